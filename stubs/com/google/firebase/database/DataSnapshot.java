/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): the values of one node
 * as they were when the snapshot was taken.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** A String, Long, Double or Boolean for a leaf, a Map for a node, null where there is nothing. */
    public Object getValue() {
        return value;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String key) {
        return new DataSnapshot(value instanceof Map ? DatabaseReference.asNode(value).get(key) : null);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : DatabaseReference.asNode(value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }
}
