// Stand-in for Firebase Firestore's DocumentReference: one document of the in-process store.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore db, String collection, String id) {
        this.db = db;
        this.collection = collection;
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }

    /** Stores the public fields of data as the document, replacing whatever it held. */
    @NonNull
    public Task<Void> set(@NonNull Object data) {
        if (data == null) throw new NullPointerException("Provided data must not be null.");
        Map<String, Object> fields = new HashMap<>();
        try {
            for (Field f : data.getClass().getFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) continue;
                fields.put(f.getName(), normalize(f.get(data)));
            }
        } catch (IllegalAccessException e) {
            return Tasks.forException(e);
        }
        db.documents(collection).put(id, fields);
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> delete() {
        db.documents(collection).remove(id);
        return Tasks.forResult(null);
    }

    /** Whole numbers are kept as Long and others as Double, as Firestore stores them. */
    private static Object normalize(Object value) {
        if (value instanceof Float || value instanceof Double) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Character) return value.toString();
        return value;
    }
}
