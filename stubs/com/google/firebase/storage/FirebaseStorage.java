// Stand-in for Firebase Storage's FirebaseStorage: a file store in a folder of the app's temp dir.
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    final File root = new File(System.getProperty("java.io.tmpdir"), "storage-standin");

    @NonNull
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage();
        return instance;
    }

    @NonNull
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
