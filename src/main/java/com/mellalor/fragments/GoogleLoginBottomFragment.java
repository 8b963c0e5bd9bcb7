/*
 * Signs the user in with a Google account and exchanges the Google ID token for a Firebase
 * credential. It then stores the Firebase user's name, email and photo through App.updateUser and
 * reports to an optional listener. The flow runs from the button to signIn, which launches
 * Google's sign-in intent. The activity-result callback then calls firebaseAuthWithGoogle, and on
 * success onSignIn. A failure at any stage shows a "Sign in failed" toast and leaves the sheet
 * open. onLoginFailure is called only from the cancel text.
 */
package com.mellalor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.mellalor.R;
import com.mellalor.databinding.FragmentGoogleLoginBottomBinding;
import com.mellalor.helpers.App;
import com.mellalor.models.User;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import java.io.Serializable;

public class GoogleLoginBottomFragment extends BottomSheetDialogFragment {
    private FragmentGoogleLoginBottomBinding binding;

    Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /** Android recreates the screen through this one, after which no listener is called. */
    public GoogleLoginBottomFragment() {
        this(null);
    }

    public GoogleLoginBottomFragment(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    GoogleSignInClient googleSignInClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close the sheet, so it closes only through the
        // cancel text or a completed sign-in.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGoogleLoginBottomBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        handleEvents();
        configureGoogleClient();
        return view;
    }

    void handleEvents() {
        // The bitwise OR adds the underline flag while keeping the paint flags the text already
        // had.
        binding.txtCancel.setPaintFlags(binding.txtCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.btnGoogleLogin.setOnClickListener(view -> signIn());
        binding.txtCancel.setOnClickListener(view -> {
            // Cancel dismisses first and then reports failure; the callers shown use
            // onLoginFailure to pop or leave their own screen.
            dismiss();
            if (eventListener != null)
                eventListener.onLoginFailure();
        });
    }

    private FirebaseAuth firebaseAuth;

    private void configureGoogleClient() {
        // Requesting an ID token with the web client id is what makes account.getIdToken()
        // available for the Firebase credential built later; the email is requested too.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build();

        googleSignInClient = GoogleSignIn.getClient(mContext, signInOptions);
        firebaseAuth = FirebaseAuth.getInstance();
    }


    private void signIn() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        activityResultLauncher.launch(signInIntent);
    }

    /**
     * Registered as a field initializer, during construction, because activity-result launchers
     * must be registered before the fragment is created.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
            try {
                // getResult with ApiException.class rethrows a failed Google sign-in as
                // ApiException. A picker the user backed out of arrives instead as a non-OK result
                // code in the else branch.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                onSignInError();
            }
        } else {
            onSignInError();
        }
    });


    private void onSignIn(FirebaseUser firebaseUser) {
        try {
            String name = firebaseUser.getDisplayName();
            String email = firebaseUser.getEmail();
            Uri photoUrl = firebaseUser.getPhotoUrl();
            User user = new User();
            user.name = name;
            user.email = email;
            if (photoUrl != null)
                user.pic = photoUrl.toString();
            // The user is saved through App before the Google client is signed out. Only the
            // Google sign-in client is signed out here; firebaseAuth is left signed in.
            App.updateUser(mContext, user);
            googleSignInClient.signOut();
            Toast.makeText(mContext, "Signed in as " + name, Toast.LENGTH_SHORT).show();
            dismiss();
            // The sheet is dismissed before onLoginSuccess, so the listener runs while the sheet
            // is already closing.
            if (eventListener != null)
                eventListener.onLoginSuccess();
        } catch (Exception e) {
            onSignInError();
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        // The credential is built from the Google ID token alone; the access-token argument is
        // null.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        // Passing the activity ties the completion listener to that activity's lifecycle, so the
        // listener is removed when the activity stops.
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(getActivity(), task -> {
            if (task.isSuccessful()) {
                onSignIn(firebaseAuth.getCurrentUser());
            } else {
                onSignInError();
            }
        });
    }

    /**
     * Shows only a toast. The listener is not called, so the calling screen stays as it is while
     * the user retries or cancels.
     */
    private void onSignInError() {
        Toast.makeText(mContext, "Sign in failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * The callbacks are invoked only on the instance handed to the constructor.
     */
    public interface EventListener extends Serializable {
        void onLoginSuccess();

        void onLoginFailure();
    }

    EventListener eventListener;

}
