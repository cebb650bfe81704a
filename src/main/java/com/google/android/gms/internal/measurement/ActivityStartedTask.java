/*
 * Reports one activity start to the measurement service. It captures the listener and activity
 * when built, then forwards both once the SdkTask runs execute.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.RemoteException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

final class ActivityStartedTask extends SdkTask {
   final LifecycleListener listener;
   final Activity activity;

   ActivityStartedTask(LifecycleListener listener, Activity activity) {
      super(listener.sdk, true);
      this.listener = listener;
      this.activity = activity;
   }

   @Override
   final void execute() throws RemoteException {
      // The service is read when the task runs, not when it is built, and checkNotNull throws
      // NullPointerException if none is set by then.
      MeasurementService service = this.listener.sdk.measurementService;
      Preconditions.checkNotNull(service);
      service.onActivityStarted(ObjectWrapper.wrap(this.activity), this.timestamp);
   }
}
