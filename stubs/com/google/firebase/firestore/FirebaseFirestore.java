// Stand-in for Firebase Firestore's FirebaseFirestore: an in-process document store.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Collection name to its documents (id to stored fields), kept sorted by id. */
    final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();

    @NonNull
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        // Any non-empty path, slashes included, is one flat collection name here, while Firestore
        // splits the path into segments and rejects one that names a document.
        if (collectionPath == null || collectionPath.isEmpty())
            throw new IllegalArgumentException("Provided collection path must not be empty");
        return new CollectionReference(this, collectionPath);
    }

    TreeMap<String, Map<String, Object>> documents(String collection) {
        TreeMap<String, Map<String, Object>> docs = collections.get(collection);
        if (docs == null) {
            docs = new TreeMap<>();
            collections.put(collection, docs);
        }
        return docs;
    }
}
