/*
 * Offers three fixed log levels: error, warning and verbose. Each Level writes a message through
 * android.util.Log under the tag "FA" at its own priority, and logWithValue and logWithValues
 * append their values after a colon.
 */
package com.google.android.gms.measurement.internal;

import android.util.Log;

/** The measurement log, by level. */
public final class MeasurementLog {
    private final Level error = new Level(Log.ERROR);
    private final Level warning = new Level(Log.WARN);
    private final Level verbose = new Level(Log.VERBOSE);

    Level error() {
        return error;
    }

    Level warning() {
        return warning;
    }

    Level verbose() {
        return verbose;
    }

    /** Writes messages of one level to android.util.Log. */
    static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        void log(String message) {
            // Log.println does not consult Log.isLoggable, so every call is written out.
            Log.println(priority, "FA", message);
        }

        void logWithValue(String message, Object value) {
            log(message + ": " + value);
        }

        void logWithValues(String message, Object first, Object second) {
            // For example, logWithValues("Screen", "a", 2) writes "Screen: a, 2", and null values
            // appear as "null".
            log(message + ": " + first + ", " + second);
        }
    }
}
