/*
 * Stand-in for the Firebase Cloud Messaging host (see FirebaseMessagingService): a message read from
 * an intent's extras. "from" is the sender, "notification.body" the notification's body, and every
 * other extra a data pair.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {

    public static final String FROM = "from";
    public static final String NOTIFICATION_BODY = "notification.body";

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }

    private final String from;
    private final Map<String, String> data = new LinkedHashMap<>();
    private final Notification notification;

    RemoteMessage(Bundle extras) {
        from = extras.getString(FROM);
        String body = extras.getString(NOTIFICATION_BODY);
        notification = body == null ? null : new Notification(body);
        for (String key : extras.keySet()) {
            if (!key.equals(FROM) && !key.equals(NOTIFICATION_BODY)) {
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }
}
