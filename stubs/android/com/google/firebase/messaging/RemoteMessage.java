/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging 17.x, not served here): a
 * message made from a Bundle; its "title" and "body" entries, when present, form its notification.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {

    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    /** The notification part of the message, or null when it has neither title nor body. */
    public Notification getNotification() {
        String title = data.getString("title");
        String body = data.getString("body");
        if (title == null && body == null) {
            return null;
        }
        return new Notification(title, body);
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
