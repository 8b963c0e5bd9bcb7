// Stand-in for Firebase Firestore's Query: filters and orders documents of the in-process store.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseFirestore db;
    final String collection;
    private final List<Filter> filters;
    private final List<String> orderFields;

    private interface Filter {
        boolean matches(Map<String, Object> doc);
    }

    Query(FirebaseFirestore db, String collection) {
        this(db, collection, new ArrayList<Filter>(), new ArrayList<String>());
    }

    private Query(FirebaseFirestore db, String collection, List<Filter> filters, List<String> orderFields) {
        this.db = db;
        this.collection = collection;
        this.filters = filters;
        this.orderFields = orderFields;
    }

    @NonNull
    public Query whereEqualTo(@NonNull String field, Object value) {
        return withFilter(doc -> doc.containsKey(field) && compare(doc.get(field), value) == 0);
    }

    /** Documents that lack the field are left out, as Firestore does. */
    @NonNull
    public Query whereNotEqualTo(@NonNull String field, Object value) {
        return withFilter(doc -> doc.containsKey(field) && compare(doc.get(field), value) != 0);
    }

    /** Ascending order by the field; like Firestore, documents without the field are left out. */
    @NonNull
    public Query orderBy(@NonNull String field) {
        List<String> orders = new ArrayList<>(orderFields);
        orders.add(field);
        List<Filter> all = new ArrayList<>(filters);
        all.add(doc -> doc.containsKey(field));
        return new Query(db, collection, all, orders);
    }

    @NonNull
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : db.documents(collection).entrySet()) {
            boolean ok = true;
            for (Filter f : filters) ok = ok && f.matches(e.getValue());
            if (ok) result.add(new QueryDocumentSnapshot(new HashMap<>(e.getValue())));
        }
        // Documents come sorted by id; a stable sort by the order fields keeps that as the tie-break.
        Comparator<QueryDocumentSnapshot> byFields = (a, b) -> {
            for (String field : orderFields) {
                int c = compare(a.data.get(field), b.data.get(field));
                if (c != 0) return c;
            }
            return 0;
        };
        result.sort(byFields);
        return Tasks.forResult(new QuerySnapshot(result));
    }

    private Query withFilter(Filter filter) {
        List<Filter> all = new ArrayList<>(filters);
        all.add(filter);
        return new Query(db, collection, all, orderFields);
    }

    /** Firestore's value order: null, booleans, numbers (by value), strings, then anything else. */
    static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a == null) return 0;
        if (a instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        // Double.compare puts NaN after every other number, while Firestore orders NaN before all
        // numbers.
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        // Firestore orders strings by UTF-8 bytes, not UTF-16 units, so characters above U+FFFF
        // can sort differently here against those from U+E000 to U+FFFF.
        if (a instanceof String) return ((String) a).compareTo((String) b);
        // Every other type, timestamps included, shares the last rank here and compares by
        // toString, while Firestore puts timestamps before strings and has its own order for the
        // rest.
        return a.toString().compareTo(b.toString());
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof String) return 3;
        return 4;
    }
}
