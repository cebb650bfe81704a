package com.google.android.gms.measurement.internal;

/** A conditional user property. */
final class ConditionalUserProperty {
}
