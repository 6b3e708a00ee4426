// Stand-in for Firebase Messaging's RemoteMessage: a pushed message holding its data payload. The public
// constructor lets a caller drive the push path without a push server.
package com.google.firebase.messaging;

import androidx.annotation.NonNull;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    /**
     * The real class is built from a Bundle instead.
     */
    public RemoteMessage(@NonNull Map<String, String> data) {
        this.data = data;
    }

    @NonNull
    public Map<String, String> getData() {
        return data;
    }
}
