/*
 * Wraps a layout with a RelativeLayout root holding an EditText and a TextView, exposed as txtBox
 * and txtTitle. inflate inflates R.layout.layout_app_edit_text and calls bind. bind finds txtBox
 * first, then txtTitle, and throws NullPointerException naming the first one that is missing.
 */
package com.mellalor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellalor.R;

public final class LayoutAppEditTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText txtBox;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; bind is the only caller and has already checked both children for null.
   */
  private LayoutAppEditTextBinding(@NonNull RelativeLayout rootView, @NonNull EditText txtBox,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtBox = txtBox;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself is handed to bind; a non-null parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.layout_app_edit_text, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppEditTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves the missing view's id for the
    // message below.
    missingId: {
      id = R.id.txtBox;
      EditText txtBox = rootView.findViewById(id);
      if (txtBox == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutAppEditTextBinding((RelativeLayout) rootView, txtBox, txtTitle);
    }
    // If both views are missing, only txtBox is reported, because the first break ends the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
