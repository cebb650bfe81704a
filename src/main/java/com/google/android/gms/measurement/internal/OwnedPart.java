package com.google.android.gms.measurement.internal;

/** Marks the parts built on a ManagerOwner. */
interface OwnedPart {
}
