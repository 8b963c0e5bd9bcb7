/*
 * Runs a Google sign-in, then signs into Firebase with the Google ID token and saves the user's
 * name and email through App.updateUser. The sign-in button launches the Google account picker
 * through an activity-result launcher. Its result gives an account whose token becomes a Firebase
 * credential. A successful Firebase sign-in saves the user, signs the Google client out, reports
 * success and closes the screen. An optional EventListener, read from the starting intent, hears
 * onLoginSuccess, or onLoginFailure when the user backs out. Failures at any step only show a
 * toast and leave the screen open.
 */
package com.mellalor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.mellalor.R;
import com.mellalor.databinding.ActivityGoogleLoginBinding;
import com.mellalor.helpers.App;
import com.mellalor.models.User;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import java.io.Serializable;

public class GoogleLogin extends AppCompatActivity {

    private ActivityGoogleLoginBinding binding;

    GoogleSignInClient googleSignInClient;
    private FirebaseAuth firebaseAuth;

    /**
     * This is registered in a field initializer because result launchers must be registered before
     * the activity reaches STARTED. A non-OK result code, as when the picker is dismissed, and an
     * ApiException from the returned task both end in the error toast.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if(result.getResultCode() == RESULT_OK) {
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                    try{
                        GoogleSignInAccount account = task.getResult(ApiException.class);
                        firebaseAuthWithGoogle(account);
                    } catch (ApiException e){
                        onSignInError();
                    }
                }else{
                    onSignInError();
                }
            });

    EventListener eventListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityGoogleLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if(getIntent()!=null){
            // The listener comes from the "eventListener" extra, which is why the interface is
            // Serializable. Without that extra it stays null and no callbacks fire.
            eventListener = (EventListener) getIntent().getSerializableExtra("eventListener");
        }

        handleEvents();
        configureGoogleClient();
    }

    void handleEvents(){
        binding.txtCancel.setOnClickListener(view -> {
            onBackPressed();
        });

        binding.btnGoogleLogin.setOnClickListener(view -> {
            signIn();
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving by Back or by the Cancel text counts as a failed login for the listener.
        if(eventListener!=null){
            eventListener.onLoginFailure();
        }
        super.onBackPressed();
    }

    private void configureGoogleClient() {
        // requestIdToken with the web client id makes account.getIdToken() return the token that
        // Firebase needs below.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, signInOptions);
        firebaseAuth = FirebaseAuth.getInstance();
    }

    private void signIn(){
        Intent signingIntent = googleSignInClient.getSignInIntent();
        activityResultLauncher.launch(signingIntent);
    }

    private void onSignIn(FirebaseUser firebaseUser){
        try{
            String name = firebaseUser.getDisplayName();
            String email = firebaseUser.getEmail();
            User user = new User();
            user.name = name;
            user.email = email;
            App.updateUser(GoogleLogin.this, user);
            // Signing the Google client out after saving makes the next sign-in show the account
            // chooser instead of reusing this account.
            googleSignInClient.signOut();
            if(eventListener!=null){
                eventListener.onLoginSuccess();
            }
            finish();
        } catch (Exception e){
            onSignInError();
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        // The second argument is the access token; only the ID token is passed.
        AuthCredential authCredential = GoogleAuthProvider.getCredential(account.getIdToken(),null);
        firebaseAuth.signInWithCredential(authCredential).addOnCompleteListener(this,new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if(task.isSuccessful()){
                    FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
                    onSignIn(firebaseUser);
                }else{
                    onSignInError();
                }
            }
        });

    }

    private void onSignInError(){
        Toast.makeText(this, "Sign in failed", Toast.LENGTH_LONG).show();
    }

    public interface EventListener extends Serializable {
        void onLoginSuccess();
        void onLoginFailure();
    }
}
