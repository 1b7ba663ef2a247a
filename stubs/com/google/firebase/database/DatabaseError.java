/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): the in-memory tree
 * cancels no read, so nothing makes one of these.
 */
package com.google.firebase.database;

public class DatabaseError {
}
