/*
 * Pages through facts from FactHelper, one FirstFragment per fact, and keeps the shown fact's id
 * in Constants.currentFactNumber. onCreate builds the pager and opens the list of all facts at the
 * id carried in the intent's "id" extra. It then schedules the daily AlaramReceiver broadcast and
 * starts an anonymous Firebase sign-in. Every list change goes through showFacts, whether it comes
 * from search, category, liked, favourite or all. When sign-in completes, onAuthStateChanged fills
 * the user fields in Constants from UserPrefs, and on first run it creates and saves a user.
 */
package com.zenralia.sciencefacts;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Locale;

//The main screen: one FirstFragment page per fact
public class MainActivity extends AdmobActivity implements FirebaseAuth.AuthStateListener {

    /**
     * Holds the list the pager shows, so that the page listener can turn a position into a fact
     * id; showFacts replaces it only with a non-empty list.
     */
    private ViewPager viewPager;
    private ArrayList<NewFact> factsArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        showAds(findViewById(R.id.adView));

        viewPager = findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position indexes factsArray, which matches the adapter's list because
                // showFacts sets both of them together.
                Constants.currentFactNumber = factsArray.get(position).getFactId();
            }
        });
        // Built with this activity before the first of the static FactHelper queries below.
        new FactHelper(this);
        // Without an "id" extra the default 0 is passed, and showFacts then opens at the first
        // page unless a fact carries id 0.
        showFacts(FactHelper.getNewFacts(), null, getIntent().getIntExtra("id", 0));
        scheduleDailyFact();
        signIn();
    }

    /**
     * AlaramReceiver posts a fact notification once a day.
     */
    private void scheduleDailyFact() {
        // Request code 0 with the same explicit intent gives a matching PendingIntent on each
        // onCreate, so AlarmManager replaces the earlier alarm rather than adding another one.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlaramReceiver.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The first firing is one day from now and later ones come about daily; RTC_WAKEUP wakes
        // the device, and the inexact timing lets the system shift the alarm to batch it with
        // others.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    /**
     * The sign-in completes later; until then the progress dialog shows, and the slow-internet
     * message ends it if the user does not come in time.
     */
    private void signIn() {
        // The dialog is shown before the listener is added, so the dismissal in onAuthStateChanged
        // comes after it; the wait is the timeout after which the slow-internet message ends it.
        ShowAuthDialog.showAuthProgressDialog(this, this, Constants.waitShortPeriodForNoInternetInMilliSec,
                getString(R.string.databaseDownloadHeader), getString(R.string.databaseDownloadMessage));
        Constants.mFirebaseAuth = FirebaseAuth.getInstance();
        // Firebase calls the listener once on registration with the current state, so a user who
        // is already signed in reaches onAuthStateChanged without a new sign-in.
        Constants.mFirebaseAuth.addAuthStateListener(this);
        if (Constants.mFirebaseAuth.getCurrentUser() == null) {
            // The outcome of the anonymous sign-in arrives through the listener, not through the
            // returned task.
            Constants.mFirebaseAuth.signInAnonymously();
        }
    }

    /**
     * Once the user is known: the user saved in UserPrefs, or a new one saved there and created
     * in Firebase.
     */
    @Override
    public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        Constants.mFirebaseUser = firebaseAuth.getCurrentUser();
        // A null user means sign-in has not finished yet; returning keeps the listener registered
        // for the next change.
        if (Constants.mFirebaseUser == null) {
            return;
        }
        // The listener is removed first, so the user set-up below runs once per sign-in even if
        // the auth state changes again.
        firebaseAuth.removeAuthStateListener(this);
        ShowAuthDialog.dismissAuthProgressDialog();
        UserPrefs userPrefs = new UserPrefs(this);
        String userId = userPrefs.getUser();
        // An empty saved id means no user has been stored yet; a saved id that finds no User also
        // leads to creating one.
        User user = userId.isEmpty() ? null : userPrefs.getUser(userId);
        if (user == null) {
            // The Firebase uid serves as both the local id and the Firebase user id, and the name
            // and nickname start as "Anonymous".
            user = new User(Constants.mFirebaseUser.getUid(), "Anonymous", true);
            user.setFirebaseUserId(Constants.mFirebaseUser.getUid());
            user.setUserNickName("Anonymous");
            // Stores the country code of the device locale, for example "US" for en_US, or an
            // empty string when the locale has no country.
            user.setUserLocation(Locale.getDefault().getCountry());
            userPrefs.saveUser(user);
            CreateUserInFirebase createUser = new CreateUserInFirebase();
            // Hands the new user's name, location and id, along with the two literal strings, to
            // the task that writes the user to Firebase; only a first-run user reaches this.
            createUser.setContext("", "userToken", user.getUserName(), user.getUserLocation(), user.getId());
            createUser.execute();
        }
        // Set on both paths, so once sign-in completes Constants hold the current user.
        Constants.mUserId = user.getId();
        Constants.mUserName = user.getUserName();
        Constants.mUserNickName = user.getUserNickName();
        Constants.mLocation = user.getUserLocation();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the click, and any other id goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.action_search:
                askSearchText();
                return true;
            case R.id.action_categories:
                askCategory();
                return true;
            case R.id.action_liked:
                // The liked, favourite and all lists pass 0 as the fact id, so they open at their
                // first page.
                showFacts(FactHelper.getNewLikeFacts(), null, 0);
                return true;
            case R.id.action_favorites:
                showFacts(FactHelper.getNewFavoriteFacts(), null, 0);
                return true;
            case R.id.action_all:
                showFacts(FactHelper.getNewFacts(), null, 0);
                return true;
            case R.id.action_share:
                shareFact();
                return true;
            case R.id.action_about:
                startActivity(new Intent(this, AboutUs.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void askSearchText() {
        // Declared final so that the OK listener can read what was typed at the moment the button
        // is pressed.
        final EditText searchText = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.search)
                .setView(searchText)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = searchText.getText().toString();
                        // The typed text goes both to the query and to each page, where the search
                        // test shows the match underlined; cancel leaves the current list as it
                        // is.
                        showFacts(FactHelper.getNewFactsForFactText(text), text, 0);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void askCategory() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.categories)
                .setItems(R.array.categoryNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the 0-based list position, while category ids start at 1:
                        // picking Astronomy at position 3 queries category 4.
                        showFacts(FactHelper.getNewFactsForFactCategory(which + 1), null, 0);
                    }
                })
                .show();
    }

    private void shareFact() {
        // instantiateItem with the current position returns the fragment the adapter already holds
        // for it, so this reads the page on screen rather than building a new one.
        FirstFragment page = (FirstFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, page.getShownFact().getFactTwitterText());
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }

    /**
     * Shows one page per fact, opening at the fact with the given id, or at the first one. With no
     * facts a short message says so, and the pages shown stay.
     */
    private void showFacts(final ArrayList<NewFact> facts, final String searchText, int factId) {
        // An empty result leaves factsArray and the current adapter untouched, so the user keeps
        // the pages already shown.
        if (facts.isEmpty()) {
            Boast.showText(this, getString(R.string.noFactsFound));
            return;
        }
        factsArray = facts;
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                FirstFragment page = FirstFragment.newInstance(position);
                // Each page gets the whole list plus its own fact id, and pages are built only as
                // the pager needs them.
                page.setfactsArray(facts, facts.get(position).getFactId());
                // The search criteria are null for every list except a search, where they carry
                // the typed text.
                page.setFactSearchCriteria(searchText);
                return page;
            }

            @Override
            public int getCount() {
                return facts.size();
            }
        });
        // index stays 0 when no fact matches, and with duplicate ids the last match wins; for a
        // list with ids 4 and 5 and factId 5, index becomes 1.
        int index = 0;
        for (int i = 0; i < facts.size(); i++) {
            if (facts.get(i).getFactId() == factId) {
                index = i;
            }
        }
        // Passing false jumps to the page without the scrolling animation.
        viewPager.setCurrentItem(index, false);
        // The number is set here as well as in the page listener, so it matches the opened page
        // right after the list changes.
        Constants.currentFactNumber = facts.get(index).getFactId();
    }
}
