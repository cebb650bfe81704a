package com.google.android.gms.internal.measurement;

/** A message builder. */
public interface ProtoMessage {
}
