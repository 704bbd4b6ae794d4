/*
 * Runs one of three delayed jobs, chosen by taskType, against the target object given at
 * construction. Type 0 records engagement and usage times, type 1 starts an upload, and any other
 * type sends at most one pending trigger broadcast and then reschedules. The target must be of the
 * class the chosen branch casts to, or execute throws ClassCastException. Each branch first checks
 * that it is on the expected thread or that its object is initialized before touching shared
 * state.
 */
package unnamed;

import android.content.Intent;
import android.os.SystemClock;

public final class DelayedTask3 extends DelayedTask {
    public final int taskType;
    public final Object target;

    public DelayedTask3(Object object, CoreHost host, int i) {
        super(host);
        this.taskType = i;
        this.target = object;
    }

    @Override
    public final void execute() {
        int mode = this.taskType;
        Object object = this.target;
        switch (mode) {
            case 0 -> {
                EngagementTracker tracker = (EngagementTracker) object;
                EngagementService engagementService = (EngagementService) tracker.service;
                engagementService.checkOnWorkerThread();
                AppMeasurementCore core = (AppMeasurementCore) engagementService.core;
                // getClass only forces a NullPointerException if the clock is missing; the time
                // itself comes from SystemClock.elapsedRealtime, which keeps counting while the
                // device sleeps.
                core.clock.getClass();
                tracker.recordEngagement(SystemClock.elapsedRealtime(), false, false);
                UsageRecorder usageRecorder = core.usageRecorder;
                // The usage recorder must pass the core's registration check before its time is
                // recorded.
                AppMeasurementCore.requireRegistered(usageRecorder);
                core.clock.getClass();
                usageRecorder.recordTime(SystemClock.elapsedRealtime());
                return;
            }
            case 1 -> {
                UploadScheduler scheduler = (UploadScheduler) object;
                scheduler.checkInitialized();
                MeasurementLog log = ((AppMeasurementCore) scheduler.owner).logger;
                AppMeasurementCore.requireReady(log);
                log.verbose.log("Starting upload from DelayedRunnable");
                scheduler.uploader.startUpload();
                return;
            }
            default -> {
                MeasurementService service = (MeasurementService) object;
                service.getWorker().checkOnThread();
                // pollFirst removes the oldest queued package name, or gives null when the queue
                // is empty, in which case no broadcast is sent.
                String string = (String) service.pendingTriggerPackages.pollFirst();
                if (string != null) {
                    service.getClock().getClass();
                    service.lastTriggerNotificationTime = SystemClock.elapsedRealtime();
                    service.getLog().verbose.logValue(string, "Sending trigger URI notification to app");
                    // The broadcast reaches only the polled package, because setPackage limits it
                    // to that package.
                    Intent intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    intent.setPackage(string);
                    MeasurementService.sendBroadcast(service.host.context, intent);
                }
                // Rescheduling runs whether or not a package was polled, so an empty queue still
                // reaches scheduleTriggerNotifications.
                service.scheduleTriggerNotifications();
                return;
            }
        }
    }
}
