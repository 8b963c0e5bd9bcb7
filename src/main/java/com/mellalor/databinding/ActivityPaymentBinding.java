/*
 * Wraps the activity_payment layout in typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up six required views by id and keeps them in final fields, or throws
 * naming the first id it could not find. Callers then switch between the panels and wire up the
 * buttons through the public fields. The binding itself changes no visibility and holds no other
 * state.
 */
package com.mellalor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellalor.R;

/**
 * Binding for activity_payment: three panels (in process, success, error), each with its button.
 * The layout shows the in-process panel first; the other two start gone.
 */
public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancelBack;

  @NonNull
  public final Button btnErrorBack;

  @NonNull
  public final Button btnSuccessBack;

  @NonNull
  public final LinearLayout lytError;

  @NonNull
  public final LinearLayout lytProcess;

  @NonNull
  public final LinearLayout lytSuccess;

  /**
   * Private, so bind is the only way in, and bind calls this only after every lookup has returned
   * a non-null view.
   */
  private ActivityPaymentBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancelBack,
      @NonNull Button btnErrorBack, @NonNull Button btnSuccessBack, @NonNull LinearLayout lytError,
      @NonNull LinearLayout lytProcess, @NonNull LinearLayout lytSuccess) {
    this.rootView = rootView;
    this.btnCancelBack = btnCancelBack;
    this.btnErrorBack = btnErrorBack;
    this.btnSuccessBack = btnSuccessBack;
    this.lytError = lytError;
    this.lytProcess = lytProcess;
    this.lytSuccess = lytSuccess;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root comes back unattached, and the caller must add getRoot() to a
    // window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind gets the layout root; attaching, when asked, is a
    // separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id still set to the lookup that failed and skips the return;
    // for a layout without lytError, the message names lytError.
    missingId: {
      id = R.id.btnCancelBack;
      Button btnCancelBack = rootView.findViewById(id);
      if (btnCancelBack == null) {
        break missingId;
      }

      id = R.id.btnErrorBack;
      Button btnErrorBack = rootView.findViewById(id);
      if (btnErrorBack == null) {
        break missingId;
      }

      id = R.id.btnSuccessBack;
      Button btnSuccessBack = rootView.findViewById(id);
      if (btnSuccessBack == null) {
        break missingId;
      }

      id = R.id.lytError;
      LinearLayout lytError = rootView.findViewById(id);
      if (lytError == null) {
        break missingId;
      }

      id = R.id.lytProcess;
      LinearLayout lytProcess = rootView.findViewById(id);
      if (lytProcess == null) {
        break missingId;
      }

      id = R.id.lytSuccess;
      LinearLayout lytSuccess = rootView.findViewById(id);
      if (lytSuccess == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new ActivityPaymentBinding((FrameLayout) rootView, btnCancelBack, btnErrorBack,
          btnSuccessBack, lytError, lytProcess, lytSuccess);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
