package com.zenralia.sciencefacts;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zenralia.sciencefacts.Screens.idle;
import static com.zenralia.sciencefacts.Screens.open;
import static com.zenralia.sciencefacts.Screens.page;
import static com.zenralia.sciencefacts.Screens.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensAtTheGivenFactAndPagesOn() {
        MainActivity activity = open(4);
        FirstFragment page = page(activity);
        assertEquals("4", text(page, R.id.textView3));
        assertEquals("Astronomy", text(page, R.id.textView4));
        assertEquals("A day on Venus is longer than its year.", text(page, R.id.factText));
        assertEquals(4, Constants.currentFactNumber);

        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        idle();
        assertEquals("5", text(page(activity), R.id.textView3));
        assertEquals(5, Constants.currentFactNumber);
    }
}
