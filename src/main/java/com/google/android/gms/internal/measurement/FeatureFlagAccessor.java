/*
 * Gives static access to one shared ToggleFlagsProvider. INSTANCE wraps a supplier holding a
 * single IntegrationFlagsImpl, and both static methods query it through get().
 */
package com.google.android.gms.internal.measurement;

import unnamed.ValueSupplier;

public final class FeatureFlagAccessor implements ValueSupplier<ToggleFlagsProvider> {
   private static final FeatureFlagAccessor INSTANCE = new FeatureFlagAccessor();
   private final ValueSupplier<ToggleFlagsProvider> supplier;

   /**
    * Each new instance builds its own IntegrationFlagsImpl; the static methods only ever use
    * INSTANCE.
    */
   public FeatureFlagAccessor() {
      ValueSupplier instanceSupplier = ValueSuppliers.ofInstance(new IntegrationFlagsImpl());
      this.supplier = ValueSuppliers.wrap(instanceSupplier);
   }

   public static boolean isEnabled() {
      return INSTANCE.get().isEnabled();
   }

   public static boolean initialize() {
      // The isActive result is discarded, so this returns true in every case.
      INSTANCE.get().isActive();
      return true;
   }

   @Override
   public final ToggleFlagsProvider get() {
      return this.supplier.get();
   }
}
