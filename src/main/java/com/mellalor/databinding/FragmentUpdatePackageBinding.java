/*
 * Holds references to the views of a form layout: four AppEditText inputs, a Button and the
 * toolbar. inflate inflates R.layout.fragment_update_package and delegates to bind. bind resolves
 * each child by id and wraps the toolbar in a ToolbarBinding. The first missing id stops the
 * lookup and is reported by name in a NullPointerException. The instance keeps the FrameLayout
 * root and its children for as long as that view tree is used.
 */
package com.mellalor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellalor.R;
import com.mellalor.custom.AppEditText;

public final class FragmentUpdatePackageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Typed as AppEditText; the view findViewById returns for R.id.txtData is assigned to this type
   * in bind, so the layout element must be an AppEditText or a subclass, or a ClassCastException
   * follows.
   */
  @NonNull
  public final AppEditText txtData;

  @NonNull
  public final AppEditText txtName;

  @NonNull
  public final AppEditText txtPrice;

  @NonNull
  public final AppEditText txtValidity;

  private FragmentUpdatePackageBinding(@NonNull FrameLayout rootView, @NonNull Button btnSave,
      @NonNull ToolbarBinding toolbar, @NonNull AppEditText txtData, @NonNull AppEditText txtName,
      @NonNull AppEditText txtPrice, @NonNull AppEditText txtValidity) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.toolbar = toolbar;
    this.txtData = txtData;
    this.txtName = txtName;
    this.txtPrice = txtPrice;
    this.txtValidity = txtValidity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdatePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdatePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root itself, not the parent, is returned and passed to bind;
    // attaching happens through addView only when asked for.
    View root = inflater.inflate(R.layout.fragment_update_package, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdatePackageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block carries the id of the first view
    // not found to the code after it.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Bound immediately after its lookup succeeds, before any of the AppEditText fields are
      // checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txtData;
      AppEditText txtData = rootView.findViewById(id);
      if (txtData == null) {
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

      id = R.id.txtValidity;
      AppEditText txtValidity = rootView.findViewById(id);
      if (txtValidity == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose root has another type throws
      // ClassCastException.
      return new FragmentUpdatePackageBinding((FrameLayout) rootView, btnSave, binding_toolbar,
          txtData, txtName, txtPrice, txtValidity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
