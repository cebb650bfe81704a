// Stand-in: descriptor of a local measurement dynamite module (Google Play services is not here);
// basement's DynamiteModule finds the module's local version through it.
package com.google.android.gms.dynamite.descriptors.com.google.android.gms.measurement.dynamite;

public class ModuleDescriptor {
    public static final String MODULE_ID = "com.google.android.gms.measurement.dynamite";
    public static final int MODULE_VERSION = 1;
}
