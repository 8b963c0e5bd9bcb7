/*
 * Holds references to a layout's views: a FrameLayout root, two LinearLayouts, a RecyclerView and
 * the toolbar binding. The inflate overloads inflate R.layout.fragment_store and hand the root to
 * bind. bind finds the four children in order and throws NullPointerException naming the first id
 * it cannot find.
 */
package com.mellalor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellalor.R;

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout lytEmpty;

  @NonNull
  public final LinearLayout lytLoading;

  @NonNull
  public final RecyclerView recData;

  /**
   * Wraps the included toolbar; created by ToolbarBinding.bind during bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentStoreBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout lytEmpty,
      @NonNull LinearLayout lytLoading, @NonNull RecyclerView recData,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.lytEmpty = lytEmpty;
    this.lytLoading = lytLoading;
    this.recData = recData;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of the parent, which bind
    // needs; a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the id of the missing view.
    missingId: {
      id = R.id.lytEmpty;
      LinearLayout lytEmpty = rootView.findViewById(id);
      if (lytEmpty == null) {
        break missingId;
      }

      id = R.id.lytLoading;
      LinearLayout lytLoading = rootView.findViewById(id);
      if (lytLoading == null) {
        break missingId;
      }

      id = R.id.recData;
      RecyclerView recData = rootView.findViewById(id);
      if (recData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new FragmentStoreBinding((FrameLayout) rootView, lytEmpty, lytLoading, recData,
          binding_toolbar);
    }
    // Reached only through a break; turns the numeric id into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
