/*
 * Creates flags from a name and a default and records each one in the given package's flags under
 * its name, so every typed creator shares one registration path.
 */
package com.google.android.gms.internal.measurement;

/** Makes flags whose names are registered under one package's flags. */
public final class FlagFactory {
    private final PackageFlags packageFlags;

    public FlagFactory(PackageFlags packageFlags) {
        this.packageFlags = packageFlags;
    }

    private <T> Flag<T> create(String name, T defaultValue) {
        Flag<T> flag = new Flag<>(name, defaultValue);
        packageFlags.flags.put(name, flag);
        return flag;
    }

    /**
     * The typed creators box the default and defer to create, which does the registration.
     */
    public Flag<Long> createLongFlag(String name, long defaultValue) {
        return create(name, defaultValue);
    }

    public Flag<String> createStringFlag(String name, String defaultValue) {
        return create(name, defaultValue);
    }

    public Flag<Boolean> createBooleanFlag(String name, boolean defaultValue) {
        return create(name, defaultValue);
    }
}
