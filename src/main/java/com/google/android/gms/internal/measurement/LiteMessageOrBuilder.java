/*
 * Contract for types that can hand out a fresh ProtoMessage builder.
 */
package com.google.android.gms.internal.measurement;

public interface LiteMessageOrBuilder {
   ProtoMessage newBuilder();
}
