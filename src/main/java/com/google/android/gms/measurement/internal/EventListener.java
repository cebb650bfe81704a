/*
 * Callback that receives one event as its origin, name and parameter Bundle.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String origin, String name, Bundle params);
}
