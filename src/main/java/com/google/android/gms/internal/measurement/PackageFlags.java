/*
 * Keeps one flag registry per package name. forPackage creates it on the first request and returns
 * that same instance on every later request, so all factories for one package share its flags map.
 */
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The flags of one package, one instance per package name. */
public final class PackageFlags {
    private static final Map<String, PackageFlags> BY_PACKAGE = new ConcurrentHashMap<>();
    final Map<String, Flag<?>> flags = new ConcurrentHashMap<>();

    private PackageFlags() {
    }

    public static PackageFlags forPackage(String packageName) {
        // computeIfAbsent on the concurrent map makes racing first calls agree on one instance, so
        // no caller ends up with a registry that others never see.
        return BY_PACKAGE.computeIfAbsent(packageName, p -> new PackageFlags());
    }
}
