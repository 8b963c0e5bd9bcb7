/*
 * Binds the fragment_home layout, whose root is a DrawerLayout, to typed references for its
 * buttons, layout sections, navigation view, list and text views. inflate builds the view tree and
 * hands it to bind. bind checks each required id in a fixed order, reuses the root itself as the
 * drawer, and either constructs the binding or throws naming the first absent id. The fields are
 * final and set once in the private constructor, so a binding stays tied to the one tree it was
 * built from.
 */
package com.mellalor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellalor.R;
import com.google.android.material.navigation.NavigationView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Holds the same object as drawerLayout, because bind passes the root for both parameters.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout btnAbout;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout btnContact;

  @NonNull
  public final LinearLayout btnLogOut;

  @NonNull
  public final ImageButton btnMenu;

  /**
   * This field is not found by id: bind casts the root into it, so it and getRoot return one
   * DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final LinearLayout lytData;

  @NonNull
  public final LinearLayout lytEmpty;

  @NonNull
  public final LinearLayout lytLoading;

  @NonNull
  public final LinearLayout lytLogOut;

  @NonNull
  public final LinearLayout lytLogin;

  @NonNull
  public final LinearLayout lytProfile;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RecyclerView recData;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtLogin;

  @NonNull
  public final TextView txtName;

  private FragmentHomeBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout btnAbout,
      @NonNull ImageButton btnAdd, @NonNull ImageButton btnBack, @NonNull LinearLayout btnContact,
      @NonNull LinearLayout btnLogOut, @NonNull ImageButton btnMenu,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView imgUser,
      @NonNull LinearLayout lytData, @NonNull LinearLayout lytEmpty,
      @NonNull LinearLayout lytLoading, @NonNull LinearLayout lytLogOut,
      @NonNull LinearLayout lytLogin, @NonNull LinearLayout lytProfile,
      @NonNull NavigationView navView, @NonNull RecyclerView recData, @NonNull TextView txtEmail,
      @NonNull TextView txtLogin, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnContact = btnContact;
    this.btnLogOut = btnLogOut;
    this.btnMenu = btnMenu;
    this.drawerLayout = drawerLayout;
    this.imgUser = imgUser;
    this.lytData = lytData;
    this.lytEmpty = lytEmpty;
    this.lytLoading = lytLoading;
    this.lytLogOut = lytLogOut;
    this.lytLogin = lytLogin;
    this.lytProfile = lytProfile;
    this.navView = navView;
    this.recData = recData;
    this.txtEmail = txtEmail;
    this.txtLogin = txtLogin;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout params for the root. Attaching,
    // when requested, is done on the next line, and that step needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnAbout;
      LinearLayout btnAbout = rootView.findViewById(id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      ImageButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnContact;
      LinearLayout btnContact = rootView.findViewById(id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btnLogOut;
      LinearLayout btnLogOut = rootView.findViewById(id);
      if (btnLogOut == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageButton btnMenu = rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups. A root that is not a DrawerLayout throws
      // ClassCastException here, after the six button lookups succeed but before imgUser is
      // checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.imgUser;
      ImageView imgUser = rootView.findViewById(id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.lytData;
      LinearLayout lytData = rootView.findViewById(id);
      if (lytData == null) {
        break missingId;
      }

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

      id = R.id.lytLogOut;
      LinearLayout lytLogOut = rootView.findViewById(id);
      if (lytLogOut == null) {
        break missingId;
      }

      id = R.id.lytLogin;
      LinearLayout lytLogin = rootView.findViewById(id);
      if (lytLogin == null) {
        break missingId;
      }

      id = R.id.lytProfile;
      LinearLayout lytProfile = rootView.findViewById(id);
      if (lytProfile == null) {
        break missingId;
      }

      // The layout id is nav_view, not navView, so an error for a missing navigation view names
      // nav_view.
      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.recData;
      RecyclerView recData = rootView.findViewById(id);
      if (recData == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = rootView.findViewById(id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtLogin;
      TextView txtLogin = rootView.findViewById(id);
      if (txtLogin == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // The root reference appears twice, once as the root and once as drawerLayout.
      return new FragmentHomeBinding((DrawerLayout) rootView, btnAbout, btnAdd, btnBack,
          btnContact, btnLogOut, btnMenu, drawerLayout, imgUser, lytData, lytEmpty, lytLoading,
          lytLogOut, lytLogin, lytProfile, navView, recData, txtEmail, txtLogin, txtName);
    }
    // This line is reached only through a break, and id holds the last id tried. For example, if
    // btnAbout through lytData are found but lytEmpty is not, the message names lytEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
