/*
 * Hands one Bundle from one thread to another. send stores the first bundle and releases the
 * latch, and await blocks up to a timeout and then returns whatever arrived, possibly null. cast
 * pulls the value under "r" only when it has the requested type.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Receives one Bundle from the module; a single value travels under the key "r". */
public final class ResultHolder {
    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile Bundle result;

    public void send(Bundle bundle) {
        // Once the latch has fired, later bundles are dropped, so the first result wins.
        if (latch.getCount() == 0) {
            return;
        }
        // result is written before countDown, so a waiter released by the latch sees it.
        result = bundle;
        latch.countDown();
    }

    public Bundle await(long timeoutMillis) {
        try {
            latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and falls through to return the current result, which is
            // null if nothing was sent.
            Thread.currentThread().interrupt();
        }
        return result;
    }

    public String awaitString(long timeoutMillis) {
        return cast(await(timeoutMillis), String.class);
    }

    public static <T> T cast(Bundle bundle, Class<T> type) {
        if (bundle == null) {
            return null;
        }
        Object value = bundle.get("r");
        // A missing key and a value of another type both give null; an Integer requested as
        // String, for example, gives null.
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
