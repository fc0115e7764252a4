/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging 17.x, not served
 * here). The real push server cannot be had: no message ever arrives from outside. A message is handed
 * to the service by starting it with an intent whose extras ("title", "body", any others as data) make
 * the RemoteMessage; onStartCommand passes it to onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called for every message handed to the service. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
