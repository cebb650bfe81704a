package com.google.android.gms.measurement.internal;

/** Marks the parts built on an ManagerOwner owner. */
interface OwnedPart {
}
