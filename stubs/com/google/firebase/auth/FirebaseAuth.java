// Stand-in for Firebase Auth's FirebaseAuth: signs in from a Google ID token without any server.
package com.google.firebase.auth;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Reads the claims of the credential's Google ID token (a JWT) and makes that user current.
     * The signature is not verified. A missing or unreadable token fails the task.
     */
    @NonNull
    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        try {
            String token = credential.idToken;
            if (token == null || token.isEmpty()) throw new IllegalArgumentException("No ID token");
            String[] parts = token.split("\\.", -1);
            if (parts.length != 3) throw new IllegalArgumentException("The ID token is not a JWT");
            String json = new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8);
            JsonObject claims = new Gson().fromJson(json, JsonObject.class);
            if (claims == null) throw new IllegalArgumentException("The ID token has no claims");
            currentUser = new FirebaseUser(claim(claims, "name"), claim(claims, "email"), claim(claims, "picture"));
            return Tasks.forResult(new AuthResult());
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    private static String claim(JsonObject claims, String name) {
        JsonElement value = claims.get(name);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }
}
