package com.zenralia.sciencefacts;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

//The main screen: one FirstFragment page per fact
public class MainActivity extends AdmobActivity {

    private ViewPager viewPager;
    private ArrayList<NewFact> factsArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        showAds((AdView) findViewById(R.id.adView));

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Constants.currentFactNumber = factsArray.get(position).getFactId();
            }
        });
        new FactHelper(this);
        showFacts(FactHelper.getNewFacts(), null, getIntent().getIntExtra("id", 0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                askSearchText();
                return true;
            case R.id.action_categories:
                askCategory();
                return true;
            case R.id.action_liked:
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
        final EditText searchText = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.search)
                .setView(searchText)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = searchText.getText().toString();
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
                        showFacts(FactHelper.getNewFactsForFactCategory(which + 1), null, 0);
                    }
                })
                .show();
    }

    private void shareFact() {
        FirstFragment page = (FirstFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, page.getTwitterText().getFactTwitterText());
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }

    /**
     * Shows one page per fact, opening at the fact with the given id, or at the first one. With no
     * facts a short message says so, and the pages shown stay.
     */
    private void showFacts(final ArrayList<NewFact> facts, final String searchText, int factId) {
        if (facts.isEmpty()) {
            Boast.showText(this, getString(R.string.noFactsFound));
            return;
        }
        factsArray = facts;
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                FirstFragment page = FirstFragment.newInstance(position);
                page.setfactsArray(facts, facts.get(position).getFactId());
                page.setFactSearchCriteria(searchText);
                return page;
            }

            @Override
            public int getCount() {
                return facts.size();
            }
        });
        int index = 0;
        for (int i = 0; i < facts.size(); i++) {
            if (facts.get(i).getFactId() == factId) {
                index = i;
            }
        }
        viewPager.setCurrentItem(index, false);
        Constants.currentFactNumber = facts.get(index).getFactId();
    }
}
