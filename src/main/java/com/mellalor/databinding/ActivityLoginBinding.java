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
 * Binding for activity_login: the Google sign-in button and the continue-as-guest text, both
 * required and set once.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoogleLogin;

  @NonNull
  public final TextView txtguest;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnGoogleLogin,
      @NonNull TextView txtguest) {
    this.rootView = rootView;
    this.btnGoogleLogin = btnGoogleLogin;
    this.txtguest = txtguest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind gets the layout root; attaching, when asked, is a
    // separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnGoogleLogin;
      Button btnGoogleLogin = rootView.findViewById(id);
      if (btnGoogleLogin == null) {
        break missingId;
      }

      id = R.id.txtguest;
      TextView txtguest = rootView.findViewById(id);
      if (txtguest == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, btnGoogleLogin, txtguest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
