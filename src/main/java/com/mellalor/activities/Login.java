/*
 * Entry screen for users who are not signed in. They can continue as a guest, which clears stored
 * user data. Or they can sign in with Google: the ID token is exchanged for a Firebase credential,
 * and name, email and photo URL are stored through App.updateUser. Both paths end in
 * loadLandingPage, which opens AppHome and finishes this activity so Back cannot return here. Any
 * failure in the Google or Firebase steps only shows a toast.
 */
package com.mellalor.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.mellalor.R;
import com.mellalor.databinding.ActivityLoginBinding;
import com.mellalor.helpers.App;
import com.mellalor.models.User;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

public class Login extends AppCompatActivity {

    private ActivityLoginBinding binding;

    GoogleSignInClient googleSignInClient;
    private FirebaseAuth firebaseAuth;

    /**
     * Registered as a field so it exists before the activity starts. A cancelled picker (non-OK
     * code) and an ApiException both lead to the sign-in error toast.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                        try {
                            GoogleSignInAccount account = task.getResult(ApiException.class);
                            firebaseAuthWithGoogle(account);
                        } catch (ApiException e) {
                            onSignInError();
                        }
                    }
                 else {
                    onSignInError();
                }
            });

    Dialog alertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        handleEvents();
        configureGoogleClient();
    }

    void handleEvents() {
        binding.txtguest.setOnClickListener(view -> {
            // Clearing first makes the guest path drop any user saved by an earlier login.
            App.clear(this);
            loadLandingPage();
        });


        binding.btnGoogleLogin.setOnClickListener(view -> {
            signIn();
        });
    }

    private void configureGoogleClient() {
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, signInOptions);
        firebaseAuth = FirebaseAuth.getInstance();
    }

    private void signIn() {
        Intent signingIntent = googleSignInClient.getSignInIntent();
        activityResultLauncher.launch(signingIntent);
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        AuthCredential authCredential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        firebaseAuth.signInWithCredential(authCredential).addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                // getCurrentUser is read only after success, when Firebase holds the newly
                // signed-in user.
                onSignIn(firebaseAuth.getCurrentUser());
            } else {
                onSignInError();
            }
        });

    }

    private void onSignIn(FirebaseUser firebaseUser) {
        try {
            String name = firebaseUser.getDisplayName();
            String email = firebaseUser.getEmail();
            Uri image = firebaseUser.getPhotoUrl();
            User user = new User();
            user.name = name;
            user.email = email;
            // Accounts without a photo leave pic unset instead of storing a null string.
            if (image != null) {
                user.pic = image.toString();
            }
            App.updateUser(Login.this, user);
            // finish() does not end this method, so signOut still runs after AppHome is started;
            // it makes the next sign-in ask for an account again.
            loadLandingPage();
            googleSignInClient.signOut();
        } catch (Exception e) {
            onSignInError();
        }
    }

    private void onSignInError() {
        Toast.makeText(this, "Sign in failed", Toast.LENGTH_LONG).show();
    }

    void loadLandingPage() {
        startActivity(new Intent(Login.this, AppHome.class));
        finish();
    }
}
