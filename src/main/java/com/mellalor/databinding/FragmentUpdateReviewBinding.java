/*
 * Holds references to the views of an edit form: an ImageButton, a Button, a LinearLayout with a
 * RatingBar, the toolbar, a plain EditText, a TextView and an AppEditText. Instances are created
 * either through inflate, which inflates R.layout.fragment_update_review, or directly through bind
 * on an existing root. bind checks the eight children in a fixed order and wraps the toolbar view
 * in a ToolbarBinding. It throws NullPointerException with the resource name of the first id it
 * cannot find.
 */
package com.mellalor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellalor.R;
import com.mellalor.custom.AppEditText;

public final class FragmentUpdateReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnCaptchaRefresh;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout lytRating;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * A plain EditText, unlike txtReview, which is an AppEditText; bind relies on each layout
   * element matching its declared type here.
   */
  @NonNull
  public final EditText txtCaptcha;

  @NonNull
  public final TextView txtCaptchaView;

  @NonNull
  public final AppEditText txtReview;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private FragmentUpdateReviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnCaptchaRefresh, @NonNull Button btnSubmit,
      @NonNull LinearLayout lytRating, @NonNull RatingBar ratingBar,
      @NonNull ToolbarBinding toolbar, @NonNull EditText txtCaptcha,
      @NonNull TextView txtCaptchaView, @NonNull AppEditText txtReview) {
    this.rootView = rootView;
    this.btnCaptchaRefresh = btnCaptchaRefresh;
    this.btnSubmit = btnSubmit;
    this.lytRating = lytRating;
    this.ratingBar = ratingBar;
    this.toolbar = toolbar;
    this.txtCaptcha = txtCaptcha;
    this.txtCaptchaView = txtCaptchaView;
    this.txtReview = txtReview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; a non-null parent only provides layout
    // params at this point.
    View root = inflater.inflate(R.layout.fragment_update_review, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateReviewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out with id holding that lookup's id; the return
    // inside is reached only when all eight views were found.
    missingId: {
      id = R.id.btnCaptchaRefresh;
      ImageButton btnCaptchaRefresh = rootView.findViewById(id);
      if (btnCaptchaRefresh == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.lytRating;
      LinearLayout lytRating = rootView.findViewById(id);
      if (lytRating == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping happens as soon as the toolbar view is found, so an exception from
      // ToolbarBinding.bind surfaces before the three text views are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txtCaptcha;
      EditText txtCaptcha = rootView.findViewById(id);
      if (txtCaptcha == null) {
        break missingId;
      }

      id = R.id.txtCaptchaView;
      TextView txtCaptchaView = rootView.findViewById(id);
      if (txtCaptchaView == null) {
        break missingId;
      }

      id = R.id.txtReview;
      AppEditText txtReview = rootView.findViewById(id);
      if (txtReview == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, or it throws ClassCastException.
      return new FragmentUpdateReviewBinding((FrameLayout) rootView, btnCaptchaRefresh, btnSubmit,
          lytRating, ratingBar, binding_toolbar, txtCaptcha, txtCaptchaView, txtReview);
    }
    // Example: if lytRating is missing, the first two lookups succeed, the third returns null, the
    // break leaves id equal to R.id.lytRating, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
