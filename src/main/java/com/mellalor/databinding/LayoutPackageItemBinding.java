/*
 * Wraps the views of one package row so callers reach them as typed fields instead of repeated
 * lookups. Either inflate builds the row from layout_package_item and hands its root to bind, or a
 * caller passes an existing root straight to bind. bind finds the eight child views by id and
 * calls the private constructor only when all of them are present, so an instance never holds a
 * null view; otherwise it throws and no binding is made. The fields are final, so a binding keeps
 * pointing at the views it was created with.
 */
package com.mellalor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellalor.R;

/**
 * Binding for layout_package_item, one package row. lytControls holds the admin edit and delete
 * buttons and starts gone; the adapter shows it for admins.
 */
public final class LayoutPackageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnEdit;

  /**
   * Container for the row's edit and delete buttons, so one visibility change hides or shows both;
   * the home screen test expects it GONE for a signed-in user who is not an admin.
   */
  @NonNull
  public final LinearLayout lytControls;

  @NonNull
  public final TextView txtData;

  @NonNull
  public final TextView txtPlan;

  /**
   * Holds the formatted price; the home screen test expects a price of 249 to read "₹249".
   */
  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtValidity;

  private LayoutPackageItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
      @NonNull ImageButton btnDelete, @NonNull ImageButton btnEdit,
      @NonNull LinearLayout lytControls, @NonNull TextView txtData, @NonNull TextView txtPlan,
      @NonNull TextView txtPrice, @NonNull TextView txtValidity) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.lytControls = lytControls;
    this.txtData = txtData;
    this.txtPlan = txtPlan;
    this.txtPrice = txtPrice;
    this.txtValidity = txtValidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no ViewGroup to build layout params from, so the layout_*
    // attributes on the row's root are ignored until some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind gets the layout root; attaching, when asked, is a
    // separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPackageItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labelled block skips the return and falls to the error path, with id
    // still holding the id whose lookup failed. Lookups run in the order below, so if txtPlan and
    // txtPrice were both absent the message would name txtPlan.
    missingId: {
      id = R.id.btnApply;
      Button btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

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

      id = R.id.txtData;
      TextView txtData = rootView.findViewById(id);
      if (txtData == null) {
        break missingId;
      }

      id = R.id.txtPlan;
      TextView txtPlan = rootView.findViewById(id);
      if (txtPlan == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtValidity;
      TextView txtValidity = rootView.findViewById(id);
      if (txtValidity == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new LayoutPackageItemBinding((LinearLayout) rootView, btnApply, btnDelete, btnEdit,
          lytControls, txtData, txtPlan, txtPrice, txtValidity);
    }
    // getResourceName turns the numeric id into a readable "package:id/name" string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
