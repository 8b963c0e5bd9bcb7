// Stand-in for Firebase Auth's GoogleAuthProvider: wraps a Google ID token as a credential.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    /** A missing token is let through here; signInWithCredential then fails. */
    @NonNull
    public static AuthCredential getCredential(@Nullable String idToken, @Nullable String accessToken) {
        return new AuthCredential(idToken, accessToken);
    }
}
