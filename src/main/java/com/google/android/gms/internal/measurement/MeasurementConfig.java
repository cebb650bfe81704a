/*
 * Read-only set of measurement tuning values: daily limits, intervals, cache times, batch sizes
 * and upload endpoint parts. Every method is a no-argument getter. All return long except
 * getUploadUrl, getUrlScheme and getUrlAuthority, which return String. MeasurementConfigImpl backs
 * each getter with one flag.
 */
package com.google.android.gms.internal.measurement;

public interface MeasurementConfig {
   long getMaxEventsPerDay();

   long getRetryTime();

   long getMaxConversionsPerDay();

   long getMaxBatchSize();

   long getMaxBundleSize();

   long getSamplePeriodMillis();

   long getWindowInterval();

   long getMaxEventsPerBundle();

   long getStaleDataDeletionInterval();

   long getRefreshBlacklistedConfigInterval();

   long getMaxRealtimeEventsPerDay();

   long getUploadInterval();

   long getBackoffPeriod();

   long getMaxPublicEventsPerDay();

   /**
    * The full upload URL has its own getter, separate from the scheme and authority getters.
    */
   String getUploadUrl();

   long getMaxErrorEventsPerDay();

   long getDebugUploadInterval();

   long getRetryCount();

   long getMaxBundles();

   long getMinimumDelay();

   long getIdleDisconnectMillis();

   long getRealtimeUploadInterval();

   long getMaxCurrencyTracked();

   long getAlarmMinimumInterval();

   long getFilterResultMaxCount();

   long getMaxIds();

   long getMaxStoredEventsPerApp();

   String getUrlScheme();

   String getUrlAuthority();

   long getConfigCacheTime();

   long getInitialUploadDelayTime();

   long getMaxBundlesPerIteration();

   long getMaxQueueTime();

   long getAdIdCacheTime();

   long getAttributionCacheTtl();
}
