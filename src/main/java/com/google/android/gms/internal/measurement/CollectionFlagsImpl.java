/*
 * Backs CollectionFlags with one boolean flag in the measurement package, defaulting to true;
 * isCollectionEnabled reads and unboxes it on every call.
 */
package com.google.android.gms.internal.measurement;

public final class CollectionFlagsImpl implements CollectionFlags {
   public static final Flag<Boolean> firebaseGlobalCollectionFlagEnabled = (new FlagFactory(
         PackageFlags.forPackage("com.google.android.gms.measurement")
      ))
      .createBooleanFlag("measurement.collection.firebase_global_collection_flag_enabled", true);

   @Override
   public final boolean isCollectionEnabled() {
      return firebaseGlobalCollectionFlagEnabled.get().booleanValue();
   }
}
