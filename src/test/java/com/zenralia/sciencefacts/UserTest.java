/*
 * Robolectric tests of the stored user. One test checks that anonymous sign-in saves the user id
 * in UserPrefs and Constants and writes exactly one record under "users". A later start keeps that
 * record but resets its userLocation. The other test checks that the fact number saved when
 * ScienceFactsService's task is removed becomes the "id" extra of the next start and is shown in
 * textView3.
 */
package com.zenralia.sciencefacts;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static com.zenralia.sciencefacts.Screens.open;
import static com.zenralia.sciencefacts.Screens.page;
import static com.zenralia.sciencefacts.Screens.read;
import static com.zenralia.sciencefacts.Screens.runTasksAtOnce;
import static com.zenralia.sciencefacts.Screens.splashOpens;
import static com.zenralia.sciencefacts.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class UserTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void noUserYet() {
        runTasksAtOnce();
        // With no saved user, the app has to sign in on its next start.
        new UserPrefs(app).deleteUser("userId");
        // Setting null at the root clears the whole in-memory tree, which is shared across tests
        // for the process.
        FirebaseDatabase.getInstance().getReference().setValue(null);
    }

    @Test
    public void signInSavesTheUserAndWritesItUnderUsersOnce() {
        open(1);
        // The auth stub keeps its user for the whole process, so every open in this test gets this
        // same uid.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertFalse(Constants.mProgDialog.isShowing());
        assertEquals(uid, new UserPrefs(app).getUser());
        assertEquals(uid, Constants.mUserId);
        DataSnapshot users = read("users");
        // Exactly one child proves the record was not written twice.
        assertEquals(1, count(users));
        assertEquals(uid, users.child(uid).child("userId").getValue());
        assertEquals("Anonymous", users.child(uid).child("userNickName").getValue());

        // A record that is there already is neither written again from the saved user ...
        FirebaseDatabase.getInstance().getReference().child("users/" + uid + "/userNickName").setValue("Curie");
        open(1);
        // ... nor by CreateUserInFirebase, which finds it and only brings its location up to date.
        FirebaseDatabase.getInstance().getReference().child("users/" + uid + "/userLocation").setValue("FR");
        // With no saved user, the next open signs in again and gets the same uid back.
        new UserPrefs(app).deleteUser("userId");
        open(1);
        assertEquals(uid, new UserPrefs(app).getUser());
        users = read("users");
        assertEquals(1, count(users));
        assertEquals("Curie", users.child(uid).child("userNickName").getValue());
        // The "FR" written above is replaced, for example with "US" under a US default locale,
        // while "Curie" stays.
        assertEquals(Locale.getDefault().getCountry(), users.child(uid).child("userLocation").getValue());
    }

    @Test
    public void factNumberSavedOnTaskRemovalOpensTheNextStart() {
        // With nothing saved yet, the start carries 1; the default 0 would mean the extra is
        // missing.
        assertEquals(1, splashOpens().getIntExtra("id", 0));

        new UserPrefs(app).saveUser(new User("user-1", "Anonymous", true));
        Constants.currentFactNumber = 9;
        // A null intent is passed; only the saving of Constants.currentFactNumber is checked.
        Robolectric.buildService(ScienceFactsService.class).create().get().onTaskRemoved(null);
        assertEquals(9, new UserPrefs(app).getUser("user-1").getFactNumber());

        Intent opened = splashOpens();
        assertEquals(9, opened.getIntExtra("id", 0));
        assertEquals("9", text(page(open(opened)), R.id.textView3));
    }

    /**
     * Counts only direct children; a missing node gives 0.
     */
    private static int count(DataSnapshot snapshot) {
        int count = 0;
        for (DataSnapshot child : snapshot.getChildren()) {
            count++;
        }
        return count;
    }
}
