package com.google.android.gms.internal.measurement;

public final class FeatureFlagAccessor implements ValueSupplier<FeatureFlags> {
   private static final FeatureFlagAccessor INSTANCE = new FeatureFlagAccessor();
   private final ValueSupplier<FeatureFlags> supplier;

   public FeatureFlagAccessor() {
      ValueSupplier instanceSupplier = ValueSuppliers.ofInstance(new FeatureFlagsImpl());
      this.supplier = ValueSuppliers.wrap(instanceSupplier);
   }

   public static boolean isEnabled() {
      return INSTANCE.get().isEnabled();
   }

   public static boolean initialize() {
      INSTANCE.get().initialize();
      return true;
   }

   @Override
   public final FeatureFlags get() {
      return this.supplier.get();
   }
}
