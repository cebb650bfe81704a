package com.google.android.gms.internal.measurement;

/** A named configuration flag; with no flag service here it answers its default. */
public final class Flag<T> {
    final String name;
    private final T defaultValue;

    Flag(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /**
     * Always answers the constructor's default, whatever the name.
     */
    public T get() {
        return defaultValue;
    }
}
