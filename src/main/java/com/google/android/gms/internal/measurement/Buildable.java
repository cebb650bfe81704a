package com.google.android.gms.internal.measurement;

/** A message that builders produce. */
public interface Buildable {
}
