// Stand-in for Firebase Firestore's CollectionReference: a named collection of the in-process store.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.security.SecureRandom;

public class CollectionReference extends Query {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(FirebaseFirestore db, String collection) {
        super(db, collection);
    }

    /** A reference to a new document with a random 20-character id. */
    @NonNull
    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return new DocumentReference(db, collection, id.toString());
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        if (documentPath == null || documentPath.isEmpty())
            throw new IllegalArgumentException("Provided document path must not be empty");
        return new DocumentReference(db, collection, documentPath);
    }
}
