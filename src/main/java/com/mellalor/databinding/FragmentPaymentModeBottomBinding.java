/*
 * Binds fragment_payment_mode_bottom to its FrameLayout root and two required LinearLayout views,
 * btnOffline and btnOnline. inflate passes the new tree to bind. bind returns the binding, or
 * throws naming whichever of the two ids it failed to find first.
 */
package com.mellalor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellalor.R;

public final class FragmentPaymentModeBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnOffline;

  @NonNull
  public final LinearLayout btnOnline;

  private FragmentPaymentModeBottomBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnOffline, @NonNull LinearLayout btnOnline) {
    this.rootView = rootView;
    this.btnOffline = btnOffline;
    this.btnOnline = btnOnline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentModeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentModeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or the addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_payment_mode_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentModeBottomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // btnOffline is checked before btnOnline, so when both are missing only btnOffline is named.
      id = R.id.btnOffline;
      LinearLayout btnOffline = rootView.findViewById(id);
      if (btnOffline == null) {
        break missingId;
      }

      id = R.id.btnOnline;
      LinearLayout btnOnline = rootView.findViewById(id);
      if (btnOnline == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed.
      return new FragmentPaymentModeBottomBinding((FrameLayout) rootView, btnOffline, btnOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
