/*
 * Binds fragment_pre_payment to a submit button, two layout sections, price and subject text
 * views, five AppEditText inputs and an included toolbar wrapped as a ToolbarBinding. inflate
 * hands the new tree to bind. bind checks eleven ids in order and binds the toolbar as soon as it
 * is found. It throws with the resource name of the first missing id; otherwise the final fields
 * are fixed to that one view tree.
 */
package com.mellalor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellalor.R;
import com.mellalor.custom.AppEditText;

public final class FragmentPrePaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout lytContent;

  @NonNull
  public final LinearLayout lytPrice;

  /**
   * A nested binding, made by ToolbarBinding.bind from the view under R.id.toolbar instead of a
   * direct view reference.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The five input fields are typed AppEditText. Each view under those ids must be that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppEditText txtAddress;

  @NonNull
  public final AppEditText txtAmount;

  @NonNull
  public final AppEditText txtMobile;

  @NonNull
  public final AppEditText txtMonth;

  @NonNull
  public final AppEditText txtName;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtSubject;

  private FragmentPrePaymentBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout lytContent, @NonNull LinearLayout lytPrice,
      @NonNull ToolbarBinding toolbar, @NonNull AppEditText txtAddress,
      @NonNull AppEditText txtAmount, @NonNull AppEditText txtMobile, @NonNull AppEditText txtMonth,
      @NonNull AppEditText txtName, @NonNull TextView txtPrice, @NonNull TextView txtSubject) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.lytContent = lytContent;
    this.lytPrice = lytPrice;
    this.toolbar = toolbar;
    this.txtAddress = txtAddress;
    this.txtAmount = txtAmount;
    this.txtMobile = txtMobile;
    this.txtMonth = txtMonth;
    this.txtName = txtName;
    this.txtPrice = txtPrice;
    this.txtSubject = txtSubject;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_pre_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrePaymentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.lytContent;
      LinearLayout lytContent = rootView.findViewById(id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.lytPrice;
      LinearLayout lytPrice = rootView.findViewById(id);
      if (lytPrice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs before the five inputs and two text views are checked. Any
      // exception it raises therefore surfaces even if a later id such as txtAddress is also
      // missing.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txtAddress;
      AppEditText txtAddress = rootView.findViewById(id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      AppEditText txtAmount = rootView.findViewById(id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtMobile;
      AppEditText txtMobile = rootView.findViewById(id);
      if (txtMobile == null) {
        break missingId;
      }

      id = R.id.txtMonth;
      AppEditText txtMonth = rootView.findViewById(id);
      if (txtMonth == null) {
        break missingId;
      }

      id = R.id.txtName;
      AppEditText txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtSubject;
      TextView txtSubject = rootView.findViewById(id);
      if (txtSubject == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, after all eleven checks pass.
      return new FragmentPrePaymentBinding((FrameLayout) rootView, btnSubmit, lytContent, lytPrice,
          binding_toolbar, txtAddress, txtAmount, txtMobile, txtMonth, txtName, txtPrice,
          txtSubject);
    }
    // Reached only by a break. For example, if txtMobile is the first id not found, id equals
    // R.id.txtMobile and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
