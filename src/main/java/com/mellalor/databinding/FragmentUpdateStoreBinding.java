/*
 * Holds references to the views of an edit form: three AppEditText fields, a RelativeLayout
 * holding an ImageView, three Buttons and the toolbar. inflate inflates
 * R.layout.fragment_update_store and calls bind; bind can also be given an already inflated root.
 * bind resolves the nine children in a fixed order and wraps the toolbar view in a ToolbarBinding.
 * On the first null lookup it throws NullPointerException naming that id.
 */
package com.mellalor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellalor.R;
import com.mellalor.custom.AppEditText;

/**
 * Final with a private constructor, so the static bind is the only place instances are made.
 */
public final class FragmentUpdateStoreBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAttach;

  @NonNull
  public final Button btnRemoveImage;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final RelativeLayout lytImage;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppEditText txtDescription;

  @NonNull
  public final AppEditText txtName;

  @NonNull
  public final AppEditText txtPrice;

  /**
   * Every argument has already been null-checked by bind, which is the only caller.
   */
  private FragmentUpdateStoreBinding(@NonNull FrameLayout rootView, @NonNull Button btnAttach,
      @NonNull Button btnRemoveImage, @NonNull Button btnSave, @NonNull ImageView imgPic,
      @NonNull RelativeLayout lytImage, @NonNull ToolbarBinding toolbar,
      @NonNull AppEditText txtDescription, @NonNull AppEditText txtName,
      @NonNull AppEditText txtPrice) {
    this.rootView = rootView;
    this.btnAttach = btnAttach;
    this.btnRemoveImage = btnRemoveImage;
    this.btnSave = btnSave;
    this.imgPic = imgPic;
    this.lytImage = lytImage;
    this.toolbar = toolbar;
    this.txtDescription = txtDescription;
    this.txtName = txtName;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root itself, which bind expects; attachment is
    // handled separately below.
    View root = inflater.inflate(R.layout.fragment_update_store, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateStoreBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves the failing id for the message after
    // the block.
    missingId: {
      id = R.id.btnAttach;
      Button btnAttach = rootView.findViewById(id);
      if (btnAttach == null) {
        break missingId;
      }

      id = R.id.btnRemoveImage;
      Button btnRemoveImage = rootView.findViewById(id);
      if (btnRemoveImage == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.imgPic;
      ImageView imgPic = rootView.findViewById(id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.lytImage;
      RelativeLayout lytImage = rootView.findViewById(id);
      if (lytImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped before txtDescription, txtName and txtPrice are looked up; an
      // exception from ToolbarBinding.bind ends bind here.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txtDescription;
      AppEditText txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtName;
      AppEditText txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      AppEditText txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException.
      return new FragmentUpdateStoreBinding((FrameLayout) rootView, btnAttach, btnRemoveImage,
          btnSave, imgPic, lytImage, binding_toolbar, txtDescription, txtName, txtPrice);
    }
    // Example: if imgPic is absent, the three button lookups succeed, the fourth breaks with id
    // equal to R.id.imgPic, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
