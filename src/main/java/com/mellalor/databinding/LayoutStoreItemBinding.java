/*
 * Gives typed access to the views of one store product tile. inflate creates the tile from
 * layout_store_item and passes its root to bind, and a caller that already holds a root can call
 * bind itself. bind looks up the eight children by id and builds the binding only if every lookup
 * succeeds, so no instance holds a null view; a missing view ends in an exception instead. Every
 * field is final and is set once by the private constructor, which only bind calls.
 */
package com.mellalor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellalor.R;

/**
 * Binding for layout_store_item, one product tile. lytControls holds the admin edit and delete
 * buttons and starts gone; the adapter shows it for admins.
 */
public final class LayoutStoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnEdit;

  /**
   * Picture slot of the tile; this class only exposes it and puts no image into it.
   */
  @NonNull
  public final ImageView imgPic;

  /**
   * Wraps the edit and delete buttons so their visibility can be switched together by changing
   * this one view.
   */
  @NonNull
  public final LinearLayout lytControls;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPrice;

  private LayoutStoreItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuy,
      @NonNull ImageButton btnDelete, @NonNull ImageButton btnEdit, @NonNull ImageView imgPic,
      @NonNull LinearLayout lytControls, @NonNull TextView txtDescription,
      @NonNull TextView txtName, @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.imgPic = imgPic;
    this.lytControls = lytControls;
    this.txtDescription = txtDescription;
    this.txtName = txtName;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no ViewGroup to build layout params from, so the layout_*
    // attributes on the tile's root are ignored until some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind gets the layout root; attaching, when asked, is a
    // separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labelled block skips the return and reaches the error path, with id
    // still set to the lookup that failed. The lookups run in the order below, so if imgPic and
    // txtName were both missing, the message would name imgPic.
    missingId: {
      id = R.id.btnBuy;
      Button btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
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

      id = R.id.imgPic;
      ImageView imgPic = rootView.findViewById(id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.lytControls;
      LinearLayout lytControls = rootView.findViewById(id);
      if (lytControls == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new LayoutStoreItemBinding((LinearLayout) rootView, btnBuy, btnDelete, btnEdit, imgPic,
          lytControls, txtDescription, txtName, txtPrice);
    }
    // getResourceName turns the numeric id into a readable "package:id/name" string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
