/*
 * Contract implemented by IntegrationFlagsImpl, which answers isEnabled from a flag and isActive
 * with true.
 */
package com.google.android.gms.internal.measurement;

public interface ToggleFlagsProvider {
    boolean isEnabled();

    boolean isActive();
}
