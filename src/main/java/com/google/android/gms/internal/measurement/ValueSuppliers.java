package com.google.android.gms.internal.measurement;

import unnamed.ValueSupplier;

/** Suppliers of a fixed instance and memoising wrappers. */
public final class ValueSuppliers {
    private ValueSuppliers() {
    }

    public static <T> ValueSupplier<T> ofInstance(T instance) {
        // Returns the same instance on every get, null included.
        return () -> instance;
    }

    /** Asks the delegate once, on the first get, and answers that value from then on. */
    public static <T> ValueSupplier<T> wrap(ValueSupplier<T> delegate) {
        return new ValueSupplier<T>() {
            // done is set only after the delegate returns, so a throwing delegate is asked again
            // on the next get. A null result is cached like any other value.
            private volatile boolean done;
            private T value;

            @Override
            public synchronized T get() {
                if (!done) {
                    value = delegate.get();
                    done = true;
                }
                return value;
            }
        };
    }
}
