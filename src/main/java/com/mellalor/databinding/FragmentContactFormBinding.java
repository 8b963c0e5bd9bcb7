package com.mellalor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellalor.R;
import com.mellalor.custom.AppEditText;

/**
 * Binding for fragment_contact_form: four AppEditText fields, a submit button and the included
 * toolbar. All are required and set once.
 */
public final class FragmentContactFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppEditText txtAddress;

  @NonNull
  public final AppEditText txtDescription;

  @NonNull
  public final AppEditText txtMobile;

  @NonNull
  public final AppEditText txtName;

  private FragmentContactFormBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ToolbarBinding toolbar, @NonNull AppEditText txtAddress,
      @NonNull AppEditText txtDescription, @NonNull AppEditText txtMobile,
      @NonNull AppEditText txtName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.toolbar = toolbar;
    this.txtAddress = txtAddress;
    this.txtDescription = txtDescription;
    this.txtMobile = txtMobile;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind gets the layout root; attaching, when asked, is a
    // separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactFormBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The included toolbar: its root carries this id, so it is found as a View and wrapped.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txtAddress;
      AppEditText txtAddress = rootView.findViewById(id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      AppEditText txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtMobile;
      AppEditText txtMobile = rootView.findViewById(id);
      if (txtMobile == null) {
        break missingId;
      }

      id = R.id.txtName;
      AppEditText txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentContactFormBinding((LinearLayout) rootView, btnSubmit, binding_toolbar,
          txtAddress, txtDescription, txtMobile, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
