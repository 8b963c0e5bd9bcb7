/*
 * Binds fragment_month_selector_bottom to a done button, a cancel text view, a content container
 * and twelve AppCheckBox fields named for the months. Instances come only from inflate or bind.
 * bind finds each required id under the root and stops at the first absent one, throwing with its
 * resource name. Otherwise it passes all fifteen views and the root to the private constructor.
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
import com.mellalor.custom.AppCheckBox;

public final class FragmentMonthSelectorBottomBinding implements ViewBinding {
  /**
   * The root reference, reachable from outside only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final LinearLayout lytContent;

  /**
   * Each month field is typed AppCheckBox. The view under that id must be that custom class, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCheckBox txtApril;

  @NonNull
  public final AppCheckBox txtAugust;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final AppCheckBox txtDecember;

  @NonNull
  public final AppCheckBox txtFebruary;

  @NonNull
  public final AppCheckBox txtJanuary;

  @NonNull
  public final AppCheckBox txtJuly;

  @NonNull
  public final AppCheckBox txtJune;

  @NonNull
  public final AppCheckBox txtMarch;

  @NonNull
  public final AppCheckBox txtMay;

  @NonNull
  public final AppCheckBox txtNovember;

  @NonNull
  public final AppCheckBox txtOctober;

  @NonNull
  public final AppCheckBox txtSeptember;

  private FragmentMonthSelectorBottomBinding(@NonNull FrameLayout rootView, @NonNull Button btnDone,
      @NonNull LinearLayout lytContent, @NonNull AppCheckBox txtApril,
      @NonNull AppCheckBox txtAugust, @NonNull TextView txtCancel,
      @NonNull AppCheckBox txtDecember, @NonNull AppCheckBox txtFebruary,
      @NonNull AppCheckBox txtJanuary, @NonNull AppCheckBox txtJuly, @NonNull AppCheckBox txtJune,
      @NonNull AppCheckBox txtMarch, @NonNull AppCheckBox txtMay, @NonNull AppCheckBox txtNovember,
      @NonNull AppCheckBox txtOctober, @NonNull AppCheckBox txtSeptember) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.lytContent = lytContent;
    this.txtApril = txtApril;
    this.txtAugust = txtAugust;
    this.txtCancel = txtCancel;
    this.txtDecember = txtDecember;
    this.txtFebruary = txtFebruary;
    this.txtJanuary = txtJanuary;
    this.txtJuly = txtJuly;
    this.txtJune = txtJune;
    this.txtMarch = txtMarch;
    this.txtMay = txtMay;
    this.txtNovember = txtNovember;
    this.txtOctober = txtOctober;
    this.txtSeptember = txtSeptember;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthSelectorBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthSelectorBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still lets the inflater derive layout
    // params, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_month_selector_bottom, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthSelectorBottomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups follow alphabetical field order, not calendar order. If txtAugust and txtMay are
      // both missing, the error names txtAugust, because it is checked first.
      id = R.id.btnDone;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.lytContent;
      LinearLayout lytContent = rootView.findViewById(id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.txtApril;
      AppCheckBox txtApril = rootView.findViewById(id);
      if (txtApril == null) {
        break missingId;
      }

      id = R.id.txtAugust;
      AppCheckBox txtAugust = rootView.findViewById(id);
      if (txtAugust == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtDecember;
      AppCheckBox txtDecember = rootView.findViewById(id);
      if (txtDecember == null) {
        break missingId;
      }

      id = R.id.txtFebruary;
      AppCheckBox txtFebruary = rootView.findViewById(id);
      if (txtFebruary == null) {
        break missingId;
      }

      id = R.id.txtJanuary;
      AppCheckBox txtJanuary = rootView.findViewById(id);
      if (txtJanuary == null) {
        break missingId;
      }

      id = R.id.txtJuly;
      AppCheckBox txtJuly = rootView.findViewById(id);
      if (txtJuly == null) {
        break missingId;
      }

      id = R.id.txtJune;
      AppCheckBox txtJune = rootView.findViewById(id);
      if (txtJune == null) {
        break missingId;
      }

      id = R.id.txtMarch;
      AppCheckBox txtMarch = rootView.findViewById(id);
      if (txtMarch == null) {
        break missingId;
      }

      id = R.id.txtMay;
      AppCheckBox txtMay = rootView.findViewById(id);
      if (txtMay == null) {
        break missingId;
      }

      id = R.id.txtNovember;
      AppCheckBox txtNovember = rootView.findViewById(id);
      if (txtNovember == null) {
        break missingId;
      }

      id = R.id.txtOctober;
      AppCheckBox txtOctober = rootView.findViewById(id);
      if (txtOctober == null) {
        break missingId;
      }

      id = R.id.txtSeptember;
      AppCheckBox txtSeptember = rootView.findViewById(id);
      if (txtSeptember == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all fifteen lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view error.
      return new FragmentMonthSelectorBottomBinding((FrameLayout) rootView, btnDone, lytContent,
          txtApril, txtAugust, txtCancel, txtDecember, txtFebruary, txtJanuary, txtJuly, txtJune,
          txtMarch, txtMay, txtNovember, txtOctober, txtSeptember);
    }
    // id still holds the value assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
