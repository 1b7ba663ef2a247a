/*
 * Checks the daily fact path end to end under Robolectric. Opening MainActivity schedules a daily
 * alarm aimed at AlaramReceiver, and firing that alarm posts a notification whose text is a real
 * fact. Tapping the notification reopens MainActivity at the same fact. Shadow managers expose the
 * scheduled alarm, the posted notifications and the started activities, and idle runs the
 * main-looper work that each step queues.
 */
package com.zenralia.sciencefacts;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static com.zenralia.sciencefacts.Screens.idle;
import static com.zenralia.sciencefacts.Screens.open;
import static com.zenralia.sciencefacts.Screens.page;
import static com.zenralia.sciencefacts.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlaramReceiverTest {

    @Test
    public void dailyAlarmPostsAFactWhoseTapOpensMainActivityAtIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // onCreate schedules the alarm, so opening any fact is enough.
        open(1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(AlaramReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Delivers the broadcast now; idle then lets the receiver's queued work post the
        // notification.
        alarms.fireAlarm(alarm);
        idle();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        PendingIntent tap = notification.contentIntent;
        int factId = shadowOf(tap).getSavedIntent().getIntExtra("id", 0);
        String factText = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        boolean found = false;
        for (NewFact fact : FactHelper.getNewFacts()) {
            // The id in the tap intent and the notification text must belong to the same fact.
            found |= fact.getFactId() == factId && fact.getFactText().equals(factText);
        }
        assertEquals(true, found);

        tap.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The page opened from the tap shows that fact's id in textView3, and the number set by
        // the page listener agrees with it.
        assertEquals(String.valueOf(factId), text(page(open(opened)), R.id.textView3));
        assertEquals(factId, Constants.currentFactNumber);
    }
}
