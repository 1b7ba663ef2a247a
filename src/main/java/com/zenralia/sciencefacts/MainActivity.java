package com.zenralia.sciencefacts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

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

    /**
     * Shows one page per fact, opening at the fact with the given id, or at the first one.
     */
    private void showFacts(final ArrayList<NewFact> facts, final String searchText, int factId) {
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
