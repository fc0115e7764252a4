/*
 * Stand-in for Google Play services' PendingResult (play-services-base, not served here). The stand-in
 * APIs answer from local data, so the result is ready when the call returns: await() gives it at once,
 * and setResultCallback delivers it to the callback through the main thread's message queue.
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
