/*
 * Drives FirstFragment pages inside MainActivity to check the concept popup, the like and dislike
 * toggles, and the like counters kept in Firebase. For the toggles it checks the icons, the counts
 * and the stored status. Pages are opened at a fact id through Screens. After each click,
 * assertState compares the page's fact, its button icons and the database's liked list.
 */
package com.zenralia.sciencefacts;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static com.zenralia.sciencefacts.Screens.icon;
import static com.zenralia.sciencefacts.Screens.open;
import static com.zenralia.sciencefacts.Screens.page;
import static com.zenralia.sciencefacts.Screens.read;
import static com.zenralia.sciencefacts.Screens.runTasksAtOnce;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstFragmentTest {

    @Test
    public void conceptButtonShowsTheConceptOnlyForAFactThatHasOne() {
        // Fact 1 has a concept text, so its button is visible and the popup shows that text.
        View page = page(open(1)).getView();
        FloatingActionButton concept = (FloatingActionButton) page.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, concept.getVisibility());
        concept.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("Light travels at about 300,000 km per second, and the Sun is about 150 million km away.",
                ((TextView) popup.getContentView().findViewById(R.id.textView2)).getText().toString());

        // Fact 5 has no concept, and its button is hidden with INVISIBLE.
        View withoutConcept = page(open(5)).getView();
        assertEquals(View.INVISIBLE, withoutConcept.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void likeAndDislikeMoveTheStatusIconsAndCounts() {
        // A status that was never set reads back as null and counts as neither liked nor disliked.
        LRSLFactDatabase db = new LRSLFactDatabase(RuntimeEnvironment.getApplication());
        // Resetting both statuses first gives the click trace below a known start, with both
        // counts at zero.
        db.updateNewLikeDislikeForId(4, null);
        db.updateNewLikeDislikeForId(5, null);
        FirstFragment page = page(open(4));
        FloatingActionButton like = (FloatingActionButton) page.getView().findViewById(R.id.like);
        FloatingActionButton dislike = (FloatingActionButton) page.getView().findViewById(R.id.dislike);

        // Status "1" means liked and "0" disliked; switching moves the count from one side to the
        // other, and pressing the active button again clears the status to "" with both counts at
        // 0.
        like.performClick();
        assertState(page, "1", 1, 0, R.drawable.baseline_thumb_up_black_18dp, R.drawable.outline_thumb_down_black_18dp);
        dislike.performClick();
        assertState(page, "0", 0, 1, R.drawable.outline_thumb_up_black_18dp, R.drawable.baseline_thumb_down_black_18dp);
        like.performClick();
        assertState(page, "1", 1, 0, R.drawable.baseline_thumb_up_black_18dp, R.drawable.outline_thumb_down_black_18dp);
        like.performClick();
        assertState(page, "", 0, 0, R.drawable.outline_thumb_up_black_18dp, R.drawable.outline_thumb_down_black_18dp);
        dislike.performClick();
        assertState(page, "0", 0, 1, R.drawable.outline_thumb_up_black_18dp, R.drawable.baseline_thumb_down_black_18dp);
        dislike.performClick();
        assertState(page, "", 0, 0, R.drawable.outline_thumb_up_black_18dp, R.drawable.outline_thumb_down_black_18dp);

        // A null status counts as neither, so the first dislike on fact 5 goes straight to "0"
        // with the filled dislike icon.
        FirstFragment unset = page(open(5));
        unset.getView().findViewById(R.id.dislike).performClick();
        assertEquals("0", unset.getShownFact().getFactLikeStatus());
        assertEquals(R.drawable.baseline_thumb_down_black_18dp, icon(unset, R.id.dislike));
    }

    @Test
    public void likeAndDislikeAddToTheFactsCountsInFirebase() {
        // Runs the fragment's AsyncTasks inline, so their Firebase updates are queued before read
        // idles the looper.
        runTasksAtOnce();
        Map<String, Object> stored = new HashMap<>();
        stored.put("factId", 8);
        stored.put("factLikeCount", "3");
        stored.put("factDislikeCount", "1");
        // Clearing the facts first leaves only fact 8, stored with a like count of "3" and a
        // dislike count of "1", both as strings.
        FirebaseDatabase.getInstance().getReference().child("facts").setValue(null);
        FirebaseDatabase.getInstance().getReference().child("facts/8").setValue(stored);

        View page = page(open(8)).getView();
        // A like adds one, so "3" becomes "4" and the dislike count stays "1".
        page.findViewById(R.id.like).performClick();
        DataSnapshot fact = read("facts/8");
        assertEquals("4", fact.child("factLikeCount").getValue());
        assertEquals("1", fact.child("factDislikeCount").getValue());

        // Switching to dislike takes the like back and adds a dislike: the counts 4 and 1 become 3
        // and 2.
        page.findViewById(R.id.dislike).performClick();
        fact = read("facts/8");
        assertEquals("3", fact.child("factLikeCount").getValue());
        assertEquals("2", fact.child("factDislikeCount").getValue());
    }

    /**
     * Checks the status, both counts and both icons, then looks for fact 4 in the liked list and
     * expects it there exactly when the status is "1".
     */
    private static void assertState(FirstFragment page, String status, int likes, int dislikes, int likeIcon, int dislikeIcon) {
        NewFact shown = page.getShownFact();
        assertEquals(status, shown.getFactLikeStatus());
        assertEquals(String.valueOf(likes), shown.getFactLikeCount());
        assertEquals(String.valueOf(dislikes), shown.getFactDislikeCount());
        assertEquals(likeIcon, icon(page, R.id.like));
        assertEquals(dislikeIcon, icon(page, R.id.dislike));
        boolean storedAsLiked = false;
        for (NewFact fact : FactHelper.getNewLikeFacts()) {
            storedAsLiked |= fact.getFactId() == 4;
        }
        assertEquals(status.equals("1"), storedAsLiked);
    }
}
