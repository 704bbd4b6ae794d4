/*
 * Packages one of two measurement-service calls as a GuardedTask. Kind 0 fetches conditional user
 * properties into a BundleReceiver, and kind 1 sets the current screen from activity info. The
 * constructor that is used fixes kind and what payload holds, and doWork casts payload back to
 * match. When the task is skipped, only the kind-0 receiver is told, with a null bundle, so a
 * caller waiting on it still gets an answer.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzdd;

import java.util.Objects;

public final class AppMeasurementTask extends GuardedTask {
   /**
    * 0 means payload is a BundleReceiver and 1 means it is a zzdd; doWork treats any value other
    * than 0 as the screen call.
    */
   public final int kind;
   public final Object payload;
   public final String firstArg;
   public final String secondArg;
   public final MeasurementSdk service;

   public AppMeasurementTask(MeasurementSdk service, String firstArg, String secondArg, BundleReceiver receiver) {
      super(service, true);
      this.kind = 0;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.payload = receiver;
      this.service = service;
   }

   public AppMeasurementTask(MeasurementSdk service, zzdd activityInfo, String firstArg, String secondArg) {
      super(service, true);
      this.kind = 1;
      this.payload = activityInfo;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      MeasurementSdk checked = Objects.requireNonNull(service);
      this.service = checked;
   }

   public void onSkipped() {
      if(this.kind == 0) {
         ((BundleReceiver)this.payload).receive(null);
      }

   }

   public final void doWork() {
      MeasurementSdk sdk;
      MeasurementService measurementService;
      switch(this.kind) {
      case 0:
         sdk = this.service;
         measurementService = sdk.measurementService;
         // checkNotNull throws if the sdk has no measurementService, rather than letting the call
         // run on null.
         Preconditions.checkNotNull(measurementService);
         measurementService.getConditionalUserProperties(this.firstArg, this.secondArg, (BundleReceiver)this.payload);
         return;
      default:
         sdk = this.service;
         measurementService = sdk.measurementService;
         Preconditions.checkNotNull(measurementService);
         // startTimeMillis is inherited from GuardedTask and is not set in this class.
         measurementService.setCurrentScreenByScionActivityInfo((zzdd)this.payload, this.firstArg, this.secondArg, this.startTimeMillis);
      }
   }
}
