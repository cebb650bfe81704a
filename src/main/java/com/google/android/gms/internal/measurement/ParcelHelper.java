package com.google.android.gms.internal.measurement;

final class ParcelHelper {}
