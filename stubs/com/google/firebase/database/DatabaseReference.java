/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a path in the
 * in-memory tree. Writes take effect at once; a value listener is called later on the main thread,
 * as the real service calls it.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /** Stores the value here, replacing what was there; null removes the node. */
    public void setValue(Object value) {
        Object tree = toTree(value);
        synchronized (database.root) {
            if (path.isEmpty()) {
                database.root.clear();
                if (tree instanceof Map) {
                    database.root.putAll(asNode(tree));
                }
                return;
            }
            Map<String, Object> node = database.root;
            for (String key : path.subList(0, path.size() - 1)) {
                if (!(node.get(key) instanceof Map)) {
                    node.put(key, new LinkedHashMap<String, Object>());
                }
                node = asNode(node.get(key));
            }
            if (tree == null) {
                node.remove(path.get(path.size() - 1));
            } else {
                node.put(path.get(path.size() - 1), tree);
            }
        }
    }

    /** Sets each child named by a key of the map, leaving the other children as they are. */
    public void updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            child(entry.getKey()).setValue(entry.getValue());
        }
    }

    /** Hands the listener a snapshot of this node once, on the main thread. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(read()));
            }
        });
    }

    /** A single-value listener is dropped after its one call, so there is nothing left to remove. */
    public void removeEventListener(ValueEventListener listener) {
    }

    private Object read() {
        synchronized (database.root) {
            Object value = database.root;
            for (String key : path) {
                value = value instanceof Map ? asNode(value).get(key) : null;
            }
            return copy(value);
        }
    }

    /** Deep copy, so that a snapshot keeps the values it was taken with; an empty node is no node. */
    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> node = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : asNode(value).entrySet()) {
            Object child = copy(entry.getValue());
            if (child != null) {
                node.put(entry.getKey(), child);
            }
        }
        return node.isEmpty() ? null : node;
    }

    /** A whole number is kept as a Long, a map as a node, any other object as a node of its fields. */
    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        Map<String, Object> node = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putChild(node, String.valueOf(entry.getKey()), entry.getValue());
            }
            return node;
        }
        for (Class<?> type = value.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    putChild(node, field.getName(), field.get(value));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return node;
    }

    private static void putChild(Map<String, Object> node, String key, Object value) {
        Object child = toTree(value);
        if (child != null) {
            node.put(key, child);
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asNode(Object value) {
        return (Map<String, Object>) value;
    }
}
