/*
 * Declares two boolean queries, isEnabled and isActive, the same shape as ToggleFlagsProvider.
 */
package com.google.android.gms.internal.measurement;

public interface ToggleFlags {
    boolean isEnabled();
    boolean isActive();
}
