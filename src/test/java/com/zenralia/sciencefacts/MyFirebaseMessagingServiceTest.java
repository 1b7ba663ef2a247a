/*
 * Checks that MyFirebaseMessagingService logs a delivered message's sender, data payload and
 * notification body under its log tag. It starts the service with a message intent and reads the
 * log back through ShadowLog.
 */
package com.zenralia.sciencefacts;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void deliveredMessageIsLogged() {
        Intent message = new Intent(RuntimeEnvironment.getApplication(), MyFirebaseMessagingService.class)
                .putExtra("from", "sender-1")
                .putExtra("fact", "9")
                .putExtra("notification.body", "A new fact");
        // The "from" and "notification.body" extras are expected to be read as the sender and the
        // body, leaving only "fact" as data, so the log shows {fact=9}.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyFirebaseMsgService")) {
            logged.add(item.msg);
        }
        // The three lines must appear in this order, with nothing else logged under the tag.
        assertEquals(Arrays.asList("From: sender-1", "Message data payload: {fact=9}", "Message Notification Body: A new fact"),
                logged);
    }
}
