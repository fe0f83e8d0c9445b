// Stand-in for Firebase's RemoteMessage (Firebase is not served here): a message with or without
// a notification part.
package com.google.firebase.messaging;

public class RemoteMessage {
    private final Notification notification;

    /** A null body makes a data-only message. */
    public RemoteMessage(String notificationBody) {
        notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
