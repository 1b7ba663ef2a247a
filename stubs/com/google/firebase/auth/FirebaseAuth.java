/*
 * Stand-in for Firebase Authentication, a sign-in service that is not rebuilt here: an anonymous
 * sign-in that completes later, on the main thread, with a generated user id kept for the process.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth firebaseAuth);
    }

    private static final FirebaseAuth instance = new FirebaseAuth();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The listener is told the current state once it is added, and again after each sign-in. */
    public void addAuthStateListener(final AuthStateListener listener) {
        listeners.add(listener);
        post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onAuthStateChanged(FirebaseAuth.this);
                }
            }
        });
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public void signInAnonymously() {
        post(new Runnable() {
            @Override
            public void run() {
                if (currentUser == null) {
                    currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
                }
                for (AuthStateListener listener : new ArrayList<>(listeners)) {
                    listener.onAuthStateChanged(FirebaseAuth.this);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
