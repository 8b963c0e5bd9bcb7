/*
 * Binds the fragment_google_login_bottom layout to typed references for its FrameLayout root and
 * three required views. Both inflate overloads end in bind. bind looks each id up under the root
 * and either builds the binding through the private constructor or throws with the name of the
 * first id it could not find.
 */
package com.mellalor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellalor.R;

public final class FragmentGoogleLoginBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout activityStart;

  @NonNull
  public final LinearLayout btnGoogleLogin;

  @NonNull
  public final TextView txtCancel;

  private FragmentGoogleLoginBottomBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout activityStart, @NonNull LinearLayout btnGoogleLogin,
      @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.activityStart = activityStart;
    this.btnGoogleLogin = btnGoogleLogin;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoogleLoginBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoogleLoginBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params for the
    // root. Attaching happens by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_google_login_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoogleLoginBottomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every break skips the return and lands on the throw, with id still holding the lookup that
    // failed. For example, if txtCancel is missing, id equals R.id.txtCancel and the message ends
    // in a name like package:id/txtCancel.
    missingId: {
      id = R.id.activity_start;
      LinearLayout activityStart = rootView.findViewById(id);
      if (activityStart == null) {
        break missingId;
      }

      id = R.id.btnGoogleLogin;
      LinearLayout btnGoogleLogin = rootView.findViewById(id);
      if (btnGoogleLogin == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = rootView.findViewById(id);
      if (txtCancel == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, even when all three
      // views were found.
      return new FragmentGoogleLoginBottomBinding((FrameLayout) rootView, activityStart,
          btnGoogleLogin, txtCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
