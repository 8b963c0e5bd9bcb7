package com.mellalor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellalor.R;

/**
 * Binding for activity_google_login: the Google sign-in button and the cancel text, both required
 * and set once.
 */
public final class ActivityGoogleLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoogleLogin;

  @NonNull
  public final TextView txtCancel;

  private ActivityGoogleLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnGoogleLogin,
      @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.btnGoogleLogin = btnGoogleLogin;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind gets the layout root; attaching, when asked, is a
    // separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_google_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnGoogleLogin;
      Button btnGoogleLogin = rootView.findViewById(id);
      if (btnGoogleLogin == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityGoogleLoginBinding((LinearLayout) rootView, btnGoogleLogin, txtCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
