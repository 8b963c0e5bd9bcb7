/*
 * Binds fragment_package to its empty and loading sections, a RecyclerView and an included
 * toolbar. The toolbar is held as its own ToolbarBinding rather than a raw view. inflate delegates
 * to bind, which checks the four ids in order and throws with the resource name of the first
 * missing one.
 */
package com.mellalor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellalor.R;

public final class FragmentPackageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout lytEmpty;

  @NonNull
  public final LinearLayout lytLoading;

  @NonNull
  public final RecyclerView recData;

  /**
   * A nested binding, built by ToolbarBinding.bind from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentPackageBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout lytEmpty,
      @NonNull LinearLayout lytLoading, @NonNull RecyclerView recData,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.lytEmpty = lytEmpty;
    this.lytLoading = lytLoading;
    this.recData = recData;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.lytEmpty;
      LinearLayout lytEmpty = rootView.findViewById(id);
      if (lytEmpty == null) {
        break missingId;
      }

      id = R.id.lytLoading;
      LinearLayout lytLoading = rootView.findViewById(id);
      if (lytLoading == null) {
        break missingId;
      }

      id = R.id.recData;
      RecyclerView recData = rootView.findViewById(id);
      if (recData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View, and only its presence is checked here. Whatever
      // the toolbar layout itself requires is left to ToolbarBinding.bind on the next line.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root must be a FrameLayout, or this cast throws ClassCastException after every lookup
      // has passed.
      return new FragmentPackageBinding((FrameLayout) rootView, lytEmpty, lytLoading, recData,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
