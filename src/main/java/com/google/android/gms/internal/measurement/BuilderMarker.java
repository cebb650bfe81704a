package com.google.android.gms.internal.measurement;

/** Marks the builders' constructors; callers pass null. */
final class BuilderMarker {
    /**
     * The private constructor has no factory, so null is the only value callers can pass.
     */
    private BuilderMarker() {
    }
}
