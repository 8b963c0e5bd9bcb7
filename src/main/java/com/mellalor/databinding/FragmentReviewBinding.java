/*
 * Holds direct references to the views of a review screen layout so callers do not have to look
 * them up repeatedly. Callers either inflate the layout through one of the inflate overloads, both
 * of which end in bind, or pass an already inflated root straight to bind. bind looks up each
 * required child by id in a fixed order and stops at the first missing one, throwing an exception
 * that names it. The toolbar child is wrapped in its own ToolbarBinding rather than held as a
 * plain view. Every reference is final and set once in the private constructor, so an instance
 * always reflects a single inflated tree.
 */
package com.mellalor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellalor.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentReviewBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as FrameLayout
   * rather than as a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final LinearLayout lytControls;

  @NonNull
  public final LinearLayout lytEmpty;

  @NonNull
  public final LinearLayout lytLoading;

  @NonNull
  public final LinearLayout lytMyDataLoading;

  @NonNull
  public final LinearLayout lytMyReview;

  @NonNull
  public final CardView lytMyReviewData;

  @NonNull
  public final CardView lytMyReviewNoData;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView recData;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Binding for the included toolbar layout, built by ToolbarBinding.bind from the view found
   * under R.id.toolbar; the toolbar's children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txtReview;

  /**
   * Private: instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentReviewBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnDelete,
      @NonNull ImageButton btnEdit, @NonNull LinearLayout lytControls,
      @NonNull LinearLayout lytEmpty, @NonNull LinearLayout lytLoading,
      @NonNull LinearLayout lytMyDataLoading, @NonNull LinearLayout lytMyReview,
      @NonNull CardView lytMyReviewData, @NonNull CardView lytMyReviewNoData,
      @NonNull RatingBar ratingBar, @NonNull RecyclerView recData,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull ToolbarBinding toolbar,
      @NonNull TextView txtReview) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.lytControls = lytControls;
    this.lytEmpty = lytEmpty;
    this.lytLoading = lytLoading;
    this.lytMyDataLoading = lytMyDataLoading;
    this.lytMyReview = lytMyReview;
    this.lytMyReviewData = lytMyReviewData;
    this.lytMyReviewNoData = lytMyReviewNoData;
    this.ratingBar = ratingBar;
    this.recData = recData;
    this.shimmerViewContainer = shimmerViewContainer;
    this.toolbar = toolbar;
    this.txtReview = txtReview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root rather than the
    // parent, which is what bind needs. A non-null parent still supplies layout params, and
    // attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_review, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is set before each lookup, so a failed lookup breaks out with id still
    // holding the id that was not found. Reaching the return inside the block means every view was
    // found.
    missingId: {
      id = R.id.btnDelete;
      ImageButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageButton btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.lytControls;
      LinearLayout lytControls = rootView.findViewById(id);
      if (lytControls == null) {
        break missingId;
      }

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

      id = R.id.lytMyDataLoading;
      LinearLayout lytMyDataLoading = rootView.findViewById(id);
      if (lytMyDataLoading == null) {
        break missingId;
      }

      id = R.id.lytMyReview;
      LinearLayout lytMyReview = rootView.findViewById(id);
      if (lytMyReview == null) {
        break missingId;
      }

      id = R.id.lytMyReviewData;
      CardView lytMyReviewData = rootView.findViewById(id);
      if (lytMyReviewData == null) {
        break missingId;
      }

      id = R.id.lytMyReviewNoData;
      CardView lytMyReviewNoData = rootView.findViewById(id);
      if (lytMyReviewNoData == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recData;
      RecyclerView recData = rootView.findViewById(id);
      if (recData == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped here, before txtReview is checked; any exception thrown by
      // ToolbarBinding.bind propagates unchanged from this call.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txtReview;
      TextView txtReview = rootView.findViewById(id);
      if (txtReview == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a root of any other type throws
      // ClassCastException here.
      return new FragmentReviewBinding((FrameLayout) rootView, btnDelete, btnEdit, lytControls,
          lytEmpty, lytLoading, lytMyDataLoading, lytMyReview, lytMyReviewData, lytMyReviewNoData,
          ratingBar, recData, shimmerViewContainer, binding_toolbar, txtReview);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name; for
    // example, if lytEmpty is absent, id still holds R.id.lytEmpty and the message ends with the
    // app package followed by :id/lytEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
