// Stand-in for Firebase Firestore's DocumentSnapshot: a copy of one stored document's fields.
package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class DocumentSnapshot {
    final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    /** Builds a valueType with its no-arg constructor and fills its public fields from the stored ones. */
    public <T> T toObject(Class<T> valueType) {
        try {
            T obj = valueType.getDeclaredConstructor().newInstance();
            // Only public fields are filled here. Firestore's own mapper also goes through public
            // setters, which this stub never calls, so such properties keep their defaults.
            for (Field f : valueType.getFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || Modifier.isTransient(mod)) continue;
                if (!data.containsKey(f.getName())) continue;
                Object value = convert(data.get(f.getName()), f.getType());
                if (value != null || !f.getType().isPrimitive()) f.set(obj, value);
            }
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object to " + valueType.getName(), e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) return value;
        Number n = (Number) value;
        if (type == double.class || type == Double.class) return n.doubleValue();
        if (type == float.class || type == Float.class) return n.floatValue();
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == short.class || type == Short.class) return n.shortValue();
        if (type == byte.class || type == Byte.class) return n.byteValue();
        return value;
    }
}
