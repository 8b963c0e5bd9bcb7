// Stand-in for Firebase Auth's FirebaseUser: the signed-in user, from the Google ID token's claims.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * Concrete here, unlike Firebase Auth's FirebaseUser, which is an abstract class.
 */
public class FirebaseUser {
    private final String displayName;
    private final String email;
    private final String photoUrl;

    FirebaseUser(String displayName, String email, String photoUrl) {
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public Uri getPhotoUrl() {
        return photoUrl == null || photoUrl.isEmpty() ? null : Uri.parse(photoUrl);
    }
}
