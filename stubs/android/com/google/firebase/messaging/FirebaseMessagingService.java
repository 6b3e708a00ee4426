// Stand-in for Firebase Messaging's service: the base class the app's push receiver extends. There is no
// push server here; a message or a new token reaches the subclass when a caller invokes the methods.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

public class FirebaseMessagingService extends Service {

    /** Called for each incoming message. */
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
    }

    /** Called when a new registration token has been made. */
    public void onNewToken(@NonNull String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
