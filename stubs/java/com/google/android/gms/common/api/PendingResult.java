// Stand-in for Google Play services' com.google.android.gms.common.api.PendingResult.
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public abstract class PendingResult<R> {

    /** Blocks until the result is there; not on the main thread. */
    public abstract R await(long time, TimeUnit units);

    /** Delivers the result on the main looper. */
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
