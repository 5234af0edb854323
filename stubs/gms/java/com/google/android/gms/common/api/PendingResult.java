// Stand-in for Google Play services' PendingResult, written for this project: the result is ready at once.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /**
     * Returns at once; the library may block.
     */
    public R await(long time, TimeUnit unit) {
        return result;
    }

    /** Hands the result to the callback on the main thread, as the library does. */
    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
