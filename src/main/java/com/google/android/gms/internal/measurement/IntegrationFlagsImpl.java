/*
 * Exposes one boolean flag, built once in the static initializer under the measurement package
 * with default false. isEnabled returns the flag's current value, and isActive always returns
 * true.
 */
package com.google.android.gms.internal.measurement;

public final class IntegrationFlagsImpl implements ToggleFlagsProvider {
    public static final Flag<Boolean> DISABLE_FIREBASE_INSTANCE_ID;

    @Override
    public final boolean isEnabled() {
        return IntegrationFlagsImpl.DISABLE_FIREBASE_INSTANCE_ID.get().booleanValue();
    }

    static {
        DISABLE_FIREBASE_INSTANCE_ID = new FlagFactory(PackageFlags.forPackage("com.google.android.gms.measurement")).createBooleanFlag("measurement.integration.disable_firebase_instance_id", false);
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
