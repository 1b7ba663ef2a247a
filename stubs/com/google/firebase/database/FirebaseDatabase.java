/*
 * Stand-in for the Firebase Realtime Database client, which the registry does not serve: a small
 * working in-memory replacement of the database server, one tree of children for the process.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    /** The whole tree: a node is a Map of its children, a leaf a String, Long, Double or Boolean. */
    final Map<String, Object> root = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }
}
