/*
 * Wraps a layout whose LinearLayout root contains one CheckBox, exposing it as chkItem once bind
 * has confirmed it is present.
 */
package com.mellalor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellalor.R;

public final class LayoutAppCheckBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkItem;

  private LayoutAppCheckBoxBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkItem) {
    this.rootView = rootView;
    this.chkItem = chkItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching, when asked for, is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_app_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppCheckBoxBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block either returns a binding or falls through with id
    // equal to R.id.chkItem.
    missingId: {
      id = R.id.chkItem;
      CheckBox chkItem = rootView.findViewById(id);
      if (chkItem == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new LayoutAppCheckBoxBinding((LinearLayout) rootView, chkItem);
    }
    // Reached only when chkItem is missing; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
