/*
 * Stand-in for Firebase's FirebaseInstanceIdService (firebase-iid 17.x, not served here). The real Firebase
 * servers cannot be had, so nothing outside refreshes the token: starting the service (any intent) is the
 * refresh event, and onStartCommand calls onTokenRefresh.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /** Called when the instance id token has been (re)generated. */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
