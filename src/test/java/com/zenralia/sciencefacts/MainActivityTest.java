/*
 * Runs MainActivity under Robolectric through Screens and checks each user path. It covers opening
 * at a fact and paging on, the sign-in dialog timeout, and search with underlined matches. It also
 * covers the category, liked, all and favourite lists, sharing and the About screen. Menu clicks
 * go through the activity's shadow, dialogs are taken as the latest one shown, and idle runs the
 * work those clicks post before pages are read.
 */
package com.zenralia.sciencefacts;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static com.zenralia.sciencefacts.Screens.icon;
import static com.zenralia.sciencefacts.Screens.idle;
import static com.zenralia.sciencefacts.Screens.open;
import static com.zenralia.sciencefacts.Screens.page;
import static com.zenralia.sciencefacts.Screens.picture;
import static com.zenralia.sciencefacts.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensAtTheGivenFactAndPagesOn() throws InterruptedException {
        // Fact 4 opens on its own page rather than the first, so the "id" extra is honoured.
        MainActivity activity = open(4);
        FirstFragment page = page(activity);
        assertEquals("4", text(page, R.id.textView3));
        assertEquals("Astronomy", text(page, R.id.textView4));
        assertEquals("A day on Venus is longer than its year.", text(page, R.id.factText));
        assertEquals(4, Constants.currentFactNumber);
        assertNotNull(picture(page));

        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        // Paging forward one step reaches fact 5, and the page listener updates currentFactNumber.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        idle();
        assertEquals("5", text(page(activity), R.id.textView3));
        assertEquals(5, Constants.currentFactNumber);
        assertNotNull(picture(page(activity)));
    }

    @Test
    public void aSignInThatDoesNotComeInTimeEndsTheDialogWithTheSlowInternetMessage() {
        MainActivity activity = open(1);
        // Shows a second dialog with the same timeout directly, so the timer is measured from this
        // point.
        ShowAuthDialog.showAuthProgressDialog(activity, activity, Constants.waitShortPeriodForNoInternetInMilliSec,
                activity.getString(R.string.databaseDownloadHeader), activity.getString(R.string.databaseDownloadMessage));
        // One millisecond short of the timeout the dialog still shows, and the next millisecond
        // ends it with the slow-internet toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.waitShortPeriodForNoInternetInMilliSec - 1));
        assertTrue(Constants.mProgDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(Constants.mProgDialog.isShowing());
        assertEquals(activity.getString(R.string.internetSlowMessage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchShowsTheMatchingFactsUnderlinedAndKeepsThePagesWhenNoneMatch() {
        MainActivity activity = open(1);
        // Three facts match "water", and the first of them, fact 2, opens.
        search(activity, "water");
        assertEquals(3, pageCount(activity));
        TextView factText = (TextView) page(activity).getView().findViewById(R.id.factText);
        assertEquals("2", text(page(activity), R.id.textView3));
        UnderlineSpan[] underlines = ((Spanned) factText.getText()).getSpans(0, factText.length(), UnderlineSpan.class);
        assertEquals(1, underlines.length);
        assertEquals(0, ((Spanned) factText.getText()).getSpanStart(underlines[0]));
        // A single underline covers characters 0 to 5, the length of the five-letter search word,
        // at the start of the text.
        assertEquals(5, ((Spanned) factText.getText()).getSpanEnd(underlines[0]));

        // With no match the toast shows, and the three pages from the last search remain.
        search(activity, "unicorn");
        assertEquals("No facts found", ShadowToast.getTextOfLatestToast());
        assertEquals(3, pageCount(activity));
        assertEquals("2", text(page(activity), R.id.textView3));
    }

    @Test
    public void categoryShowsTheFactsOfThePickedCategory() {
        MainActivity activity = open(1);
        shadowOf(activity).clickMenuItem(R.id.action_categories);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 3 in the dialog list is Astronomy, which MainActivity turns into category 4.
        assertEquals("Astronomy", dialog.getListView().getAdapter().getItem(3));
        dialog.getListView().performItemClick(null, 3, 3);
        idle();
        assertEquals(2, pageCount(activity));
        assertEquals("4", text(page(activity), R.id.textView3));
        assertEquals("Astronomy", text(page(activity), R.id.textView4));
        // The two pages match the database's row count for category 4.
        assertEquals(2, new LRSLFactDatabase(activity).getFactsForFactCategory(4).getCount());
    }

    @Test
    public void likedFactsShowsTheLikedOnesAndAllFactsShowsEveryFact() {
        MainActivity activity = open(6);
        // Liking fact 6 leaves it as the only fact in the liked list.
        page(activity).getView().findViewById(R.id.like).performClick();
        shadowOf(activity).clickMenuItem(R.id.action_liked);
        idle();
        assertEquals(1, pageCount(activity));
        assertEquals("6", text(page(activity), R.id.textView3));

        shadowOf(activity).clickMenuItem(R.id.action_all);
        idle();
        // The all list holds every fact, 13 of them.
        assertEquals(13, pageCount(activity));
    }

    @Test
    public void favouriteButtonTogglesTheFactInFavourites() {
        MainActivity activity = open(7);
        // The first tap marks fact 7 as a favourite and switches the button to the important icon.
        page(activity).getView().findViewById(R.id.fabFavorite).performClick();
        assertEquals(R.drawable.ic_action_important, icon(page(activity), R.id.fabFavorite));
        shadowOf(activity).clickMenuItem(R.id.action_favorites);
        idle();
        assertEquals(1, pageCount(activity));
        assertEquals("7", text(page(activity), R.id.textView3));

        // A second tap removes the favourite, so the favourites list is empty and only the toast
        // shows.
        page(activity).getView().findViewById(R.id.fabFavorite).performClick();
        assertEquals(R.drawable.ic_action_not_important, icon(page(activity), R.id.fabFavorite));
        shadowOf(activity).clickMenuItem(R.id.action_favorites);
        assertEquals("No facts found", ShadowToast.getTextOfLatestToast());

        LRSLFactDatabase db = new LRSLFactDatabase(activity);
        // Both updates return 1; marking fact 3 as well checks that selectFavoriteRecordFor picks
        // out only the fact asked for.
        assertEquals(1, db.updateFavoriteNewFactForId(7, 1));
        assertEquals(1, db.updateFavoriteNewFactForId(3, 1));
        List<NewFact> seven = FactHelper.selectFavoriteRecordFor(7);
        assertEquals(1, seven.size());
        assertEquals(7, seven.get(0).getFactId());
    }

    @Test
    public void shareSendsTheShownFactsText() {
        MainActivity activity = open(3);
        shadowOf(activity).clickMenuItem(R.id.action_share);
        // The share goes through a chooser that wraps the ACTION_SEND intent carrying the text of
        // fact 3.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("An octopus has three hearts.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutOpensAboutUsWithMainActivityAsItsParent() {
        MainActivity activity = open(1);
        shadowOf(activity).clickMenuItem(R.id.action_about);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutUs.class.getName(), about.getComponent().getClassName());

        AboutUs aboutUs = Robolectric.buildActivity(AboutUs.class, about).setup().get();
        // NavUtils reads the parent that the About activity declares, which must be MainActivity.
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(aboutUs).getComponent().getClassName());
    }

    private static void search(MainActivity activity, String text) {
        shadowOf(activity).clickMenuItem(R.id.action_search);
        // The search dialog is the latest one shown, and its EditText is found by walking its view
        // tree.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the list change and page creation caused by the click finish before the caller
        // reads pages.
        idle();
    }

    /**
     * Searches depth-first and returns the first EditText under view, or null when there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The instanceof check comes first, so the cast runs only on a ViewGroup, and a plain view
        // ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int pageCount(MainActivity activity) {
        // The adapter's count is the length of the list that showFacts last accepted.
        return ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount();
    }
}
