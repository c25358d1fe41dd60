// Stand-in for Firebase's push message; rule: String extras "title"/"body" = notification, all other String extras = data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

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

    private final Map<String, String> data = new HashMap<String, String>();
    private final Notification notification;

    // no notification (null) when neither extra is there: a data-only message
    RemoteMessage(Bundle extras) {
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // Every String extra except title and body goes into the data map here, including
            // reserved keys such as from and collapse_key; Firebase's own getData leaves those
            // reserved keys out.
            if (value instanceof String && !key.equals("title") && !key.equals("body")) {
                data.put(key, (String) value);
            }
        }
        notification = extras.containsKey("title") || extras.containsKey("body")
                ? new Notification(extras.getString("title"), extras.getString("body")) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }
}
