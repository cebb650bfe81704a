/*
 * One-method contract reporting whether some feature is currently enabled.
 */
package com.google.android.gms.internal.measurement;

public interface EnabledState {
   boolean isEnabled();
}
