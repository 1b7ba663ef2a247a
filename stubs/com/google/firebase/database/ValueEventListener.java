/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): what a value listener
 * is called with.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
