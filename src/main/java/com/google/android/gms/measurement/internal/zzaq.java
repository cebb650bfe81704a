package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/** An event's params. */
final class zzaq {
    final Bundle Ooooooooooooooooooooooooooooooooo;

    zzaq(Bundle params) {
        this.Ooooooooooooooooooooooooooooooooo = params;
    }
}
