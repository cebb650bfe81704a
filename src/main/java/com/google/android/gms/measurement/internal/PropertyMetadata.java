package com.google.android.gms.measurement.internal;

/** Metadata sent with a conditional user property. */
final class PropertyMetadata {
}
