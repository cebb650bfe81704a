package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/** Measurement helpers: screen ids, event params and string checks. */
final class MeasurementUtils {
    /**
     * Seeded from nanoTime with the sign bit cleared, so ids start non-negative.
     */
    private final AtomicLong lastId = new AtomicLong(System.nanoTime() & Long.MAX_VALUE);

    long nextId() {
        // Atomic, so concurrent callers always get distinct ids.
        return lastId.incrementAndGet();
    }

    /** Copies the event's params (null gives an empty bundle). */
    Bundle buildEventParams(String origin, String eventName, Bundle params, List<String> reserved, boolean keepInternal) {
        return params == null ? new Bundle() : new Bundle(params);
    }

    /** Adds the engagement time "_et" to the params. */
    void addEngagementTime(Bundle params, long durationMs) {
        // A missing "_et" reads as 0, so the duration is added to any existing value.
        params.putLong("_et", params.getLong("_et") + durationMs);
    }

    static boolean stringsEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Whether the text is a decimal number: an optional minus, digits and at most one dot. */
    static boolean isNumeric(String text) {
        // Text over 310 characters is rejected before the regex runs. A leading "+" and ".5" pass,
        // but "5." does not.
        return text != null && text.length() <= 310 && text.matches("^(?:[-+]?(?:[0-9]+|[0-9]*\\.[0-9]+))$");
    }
}
