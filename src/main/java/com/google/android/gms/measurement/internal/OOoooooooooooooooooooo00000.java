package com.google.android.gms.measurement.internal;

/** Marks the parts built on an Oooooooo0o000 owner. */
interface OOoooooooooooooooooooo00000 {
}
