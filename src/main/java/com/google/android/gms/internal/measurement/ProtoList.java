package com.google.android.gms.internal.measurement;

import java.util.List;

/** A list field of a message. */
public interface ProtoList<E> extends List<E> {
}
