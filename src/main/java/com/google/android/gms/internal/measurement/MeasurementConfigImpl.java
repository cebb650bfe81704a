/*
 * Supplies measurement limits, intervals and upload endpoint settings, each as a named flag with a
 * default value. The static block builds one FlagFactory for the measurement package and creates
 * every flag through it before any getter can run, so every key shares the measurement. prefix.
 * Each MeasurementConfig getter calls get() on its flag at call time and unboxes long values with
 * longValue(). Instances hold no state of their own, so any number of them see the same static
 * flags.
 */
package com.google.android.gms.internal.measurement;

public final class MeasurementConfigImpl implements MeasurementConfig {
   public static final Flag<Long> adIdCacheTime;
   public static final Flag<Long> maxBundlesPerIteration;
   public static final Flag<Long> configCacheTime;
   public static final Flag<String> urlAuthority;
   public static final Flag<String> urlScheme;
   public static final Flag<Long> debugUploadInterval;
   public static final Flag<Long> maxCurrencyTracked;
   public static final Flag<Long> maxStoredEventsPerApp;
   public static final Flag<Long> maxExperimentIds;
   public static final Flag<Long> audienceFilterResultMaxCount;
   public static final Flag<Long> alarmManagerMinimumInterval;
   public static final Flag<Long> uploadMinimumDelay;
   public static final Flag<Long> monitoringSamplePeriodMillis;
   public static final Flag<Long> realtimeUploadInterval;
   public static final Flag<Long> refreshBlacklistedConfigInterval;
   public static final Flag<Long> serviceClientIdleDisconnectMillis;
   public static final Flag<Long> staleDataDeletionInterval;
   public static final Flag<Long> attributionCacheTtl;
   public static final Flag<Long> uploadBackoffPeriod;
   public static final Flag<Long> initialUploadDelayTime;
   public static final Flag<Long> uploadInterval;
   public static final Flag<Long> maxBundleSize;
   public static final Flag<Long> maxBundles;
   public static final Flag<Long> maxConversionsPerDay;
   public static final Flag<Long> maxErrorEventsPerDay;
   public static final Flag<Long> maxEventsPerBundle;
   public static final Flag<Long> maxEventsPerDay;
   public static final Flag<Long> maxPublicEventsPerDay;
   public static final Flag<Long> maxQueueTime;
   public static final Flag<Long> maxRealtimeEventsPerDay;
   public static final Flag<Long> maxBatchSize;
   public static final Flag<Long> retryCount;
   public static final Flag<Long> retryTime;
   public static final Flag<String> uploadUrl;
   public static final Flag<Long> windowInterval;

   static {
      // One factory creates every flag, so all keys live under the same package scope; each final
      // field must be assigned exactly once in this block.
      FlagFactory factory = new FlagFactory(PackageFlags.forPackage("com.google.android.gms.measurement"));
      adIdCacheTime = factory.createLongFlag("measurement.ad_id_cache_time", 10000L);
      maxBundlesPerIteration = factory.createLongFlag("measurement.max_bundles_per_iteration", 100L);
      // 86400000 equals the monitoringSamplePeriodMillis and staleDataDeletionInterval defaults
      // and is 24 times the uploadInterval default of 3600000.
      configCacheTime = factory.createLongFlag("measurement.config.cache_time", 86400000L);
      factory.createStringFlag("measurement.log_tag", "");
      // Scheme and authority have their own keys; uploadUrl is a separate key whose default is
      // written out whole rather than built from these two.
      urlAuthority = factory.createStringFlag("measurement.config.url_authority", "app-measurement.com");
      urlScheme = factory.createStringFlag("measurement.config.url_scheme", "https");
      // 1000 is 1/3600 of the uploadInterval default of 3600000.
      debugUploadInterval = factory.createLongFlag("measurement.upload.debug_upload_interval", 1000L);
      maxCurrencyTracked = factory.createLongFlag("measurement.lifetimevalue.max_currency_tracked", 4L);
      // This per-app storage cap defaults to 100000, the same as maxEventsPerDay.
      maxStoredEventsPerApp = factory.createLongFlag("measurement.store.max_stored_events_per_app", 100000L);
      maxExperimentIds = factory.createLongFlag("measurement.experiment.max_ids", 50L);
      audienceFilterResultMaxCount = factory.createLongFlag("measurement.audience.filter_result_max_count", 200L);
      alarmManagerMinimumInterval = factory.createLongFlag("measurement.alarm_manager.minimum_interval", 60000L);
      uploadMinimumDelay = factory.createLongFlag("measurement.upload.minimum_delay", 500L);
      // The key names milliseconds, so 86400000 here is 24 hours.
      monitoringSamplePeriodMillis = factory.createLongFlag("measurement.monitoring.sample_period_millis", 86400000L);
      realtimeUploadInterval = factory.createLongFlag("measurement.upload.realtime_upload_interval", 10000L);
      // 604800000 is 7 times 86400000 and equals the attributionCacheTtl default.
      refreshBlacklistedConfigInterval = factory.createLongFlag("measurement.upload.refresh_blacklisted_config_interval", 604800000L);
      factory.createLongFlag("measurement.config.cache_time.service", 3600000L);
      // The key names milliseconds, so 5000 here is 5 seconds.
      serviceClientIdleDisconnectMillis = factory.createLongFlag("measurement.service_client.idle_disconnect_millis", 5000L);
      factory.createStringFlag("measurement.log_tag.service", "");
      staleDataDeletionInterval = factory.createLongFlag("measurement.upload.stale_data_deletion_interval", 86400000L);
      attributionCacheTtl = factory.createLongFlag("measurement.sdk.attribution.cache.ttl", 604800000L);
      // 43200000 is half of 86400000.
      uploadBackoffPeriod = factory.createLongFlag("measurement.upload.backoff_period", 43200000L);
      initialUploadDelayTime = factory.createLongFlag("measurement.upload.initial_upload_delay_time", 15000L);
      uploadInterval = factory.createLongFlag("measurement.upload.interval", 3600000L);
      // 65536 is 2 to the 16th power, the same default as maxBatchSize.
      maxBundleSize = factory.createLongFlag("measurement.upload.max_bundle_size", 65536L);
      maxBundles = factory.createLongFlag("measurement.upload.max_bundles", 100L);
      maxConversionsPerDay = factory.createLongFlag("measurement.upload.max_conversions_per_day", 500L);
      maxErrorEventsPerDay = factory.createLongFlag("measurement.upload.max_error_events_per_day", 1000L);
      maxEventsPerBundle = factory.createLongFlag("measurement.upload.max_events_per_bundle", 1000L);
      maxEventsPerDay = factory.createLongFlag("measurement.upload.max_events_per_day", 100000L);
      // 50000 is half of the maxEventsPerDay default of 100000.
      maxPublicEventsPerDay = factory.createLongFlag("measurement.upload.max_public_events_per_day", 50000L);
      // 2419200000 is 28 times 86400000 and exceeds Integer.MAX_VALUE (2147483647), so it must be
      // a long literal.
      maxQueueTime = factory.createLongFlag("measurement.upload.max_queue_time", 2419200000L);
      // A default of 10 sits far below the 100000 general daily event limit.
      maxRealtimeEventsPerDay = factory.createLongFlag("measurement.upload.max_realtime_events_per_day", 10L);
      maxBatchSize = factory.createLongFlag("measurement.upload.max_batch_size", 65536L);
      retryCount = factory.createLongFlag("measurement.upload.retry_count", 6L);
      // 1800000 is half of the uploadInterval default; retryCount above defaults to 6.
      retryTime = factory.createLongFlag("measurement.upload.retry_time", 1800000L);
      uploadUrl = factory.createStringFlag("measurement.upload.url", "https://app-measurement.com/a");
      // Defaults to the same 3600000 as uploadInterval.
      windowInterval = factory.createLongFlag("measurement.upload.window_interval", 3600000L);
   }

   @Override
   public final long getMaxEventsPerDay() {
      return maxEventsPerDay.get().longValue();
   }

   @Override
   public final long getRetryTime() {
      return retryTime.get().longValue();
   }

   @Override
   public final long getMaxConversionsPerDay() {
      return maxConversionsPerDay.get().longValue();
   }

   @Override
   public final long getMaxBatchSize() {
      return maxBatchSize.get().longValue();
   }

   @Override
   public final long getMaxBundleSize() {
      return maxBundleSize.get().longValue();
   }

   /**
    * Reads monitoringSamplePeriodMillis; several getters below also read fields with different
    * names, so match each getter by the field it reads.
    */
   @Override
   public final long getSamplePeriodMillis() {
      return monitoringSamplePeriodMillis.get().longValue();
   }

   @Override
   public final long getWindowInterval() {
      return windowInterval.get().longValue();
   }

   @Override
   public final long getMaxEventsPerBundle() {
      return maxEventsPerBundle.get().longValue();
   }

   @Override
   public final long getStaleDataDeletionInterval() {
      return staleDataDeletionInterval.get().longValue();
   }

   @Override
   public final long getRefreshBlacklistedConfigInterval() {
      return refreshBlacklistedConfigInterval.get().longValue();
   }

   @Override
   public final long getMaxRealtimeEventsPerDay() {
      return maxRealtimeEventsPerDay.get().longValue();
   }

   @Override
   public final long getUploadInterval() {
      return uploadInterval.get().longValue();
   }

   /**
    * Reads uploadBackoffPeriod.
    */
   @Override
   public final long getBackoffPeriod() {
      return uploadBackoffPeriod.get().longValue();
   }

   @Override
   public final long getMaxPublicEventsPerDay() {
      return maxPublicEventsPerDay.get().longValue();
   }

   /**
    * Returns the flag's String as is, with no unboxing step.
    */
   @Override
   public final String getUploadUrl() {
      return uploadUrl.get();
   }

   @Override
   public final long getMaxErrorEventsPerDay() {
      return maxErrorEventsPerDay.get().longValue();
   }

   @Override
   public final long getDebugUploadInterval() {
      return debugUploadInterval.get().longValue();
   }

   @Override
   public final long getRetryCount() {
      return retryCount.get().longValue();
   }

   @Override
   public final long getMaxBundles() {
      return maxBundles.get().longValue();
   }

   /**
    * Reads uploadMinimumDelay, which defaults to 500.
    */
   @Override
   public final long getMinimumDelay() {
      return uploadMinimumDelay.get().longValue();
   }

   /**
    * Reads serviceClientIdleDisconnectMillis.
    */
   @Override
   public final long getIdleDisconnectMillis() {
      return serviceClientIdleDisconnectMillis.get().longValue();
   }

   @Override
   public final long getRealtimeUploadInterval() {
      return realtimeUploadInterval.get().longValue();
   }

   @Override
   public final long getMaxCurrencyTracked() {
      return maxCurrencyTracked.get().longValue();
   }

   /**
    * Reads alarmManagerMinimumInterval, which defaults to 60000.
    */
   @Override
   public final long getAlarmMinimumInterval() {
      return alarmManagerMinimumInterval.get().longValue();
   }

   /**
    * Reads audienceFilterResultMaxCount, which defaults to 200.
    */
   @Override
   public final long getFilterResultMaxCount() {
      return audienceFilterResultMaxCount.get().longValue();
   }

   /**
    * Reads maxExperimentIds, which defaults to 50.
    */
   @Override
   public final long getMaxIds() {
      return maxExperimentIds.get().longValue();
   }

   @Override
   public final long getMaxStoredEventsPerApp() {
      return maxStoredEventsPerApp.get().longValue();
   }

   /**
    * The scheme and authority getters return Strings unchanged, like getUploadUrl.
    */
   @Override
   public final String getUrlScheme() {
      return urlScheme.get();
   }

   @Override
   public final String getUrlAuthority() {
      return urlAuthority.get();
   }

   @Override
   public final long getConfigCacheTime() {
      return configCacheTime.get().longValue();
   }

   @Override
   public final long getInitialUploadDelayTime() {
      return initialUploadDelayTime.get().longValue();
   }

   @Override
   public final long getMaxBundlesPerIteration() {
      return maxBundlesPerIteration.get().longValue();
   }

   /**
    * The long return type is needed because the default is beyond int range.
    */
   @Override
   public final long getMaxQueueTime() {
      return maxQueueTime.get().longValue();
   }

   @Override
   public final long getAdIdCacheTime() {
      return adIdCacheTime.get().longValue();
   }

   @Override
   public final long getAttributionCacheTtl() {
      // Default 604800000, the same as refreshBlacklistedConfigInterval.
      return attributionCacheTtl.get().longValue();
   }
}
