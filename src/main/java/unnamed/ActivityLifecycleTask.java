/*
 * Runnable that applies one activity lifecycle step to a ClusterMapFragment at a given timestamp.
 * Kind 0 handles a resume and any other kind handles a pause. A pause logs the time, posts a
 * PauseTimeoutTask through the fragment's handler after 2000 ms, and keeps that task in the
 * refresh holder. A resume removes that task, may restart the resume tracker's timing, clears the
 * active and clustering flags, and records the current times when the host is enabled. Both paths
 * call checkThread and ensureHandler on the owner first.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public final class ActivityLifecycleTask implements Runnable {
    /**
     * Supplied by the creator and logged by both paths. On resume it becomes the tracker's start
     * and last times, and on pause it is passed to the PauseTimeoutTask.
     */
    public final long timestampMillis;
    public final ClusterMapFragment owner;
    public final int kind;

    /**
     * Every kind stores the same two values, and Objects.requireNonNull makes a null owner fail
     * here rather than later inside run.
     */
    public ActivityLifecycleTask(ClusterMapFragment owner, long timestampMillis, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.timestampMillis = timestampMillis;
                Objects.requireNonNull(owner);
                this.owner = owner;
                break;
            default:
                this.timestampMillis = timestampMillis;
                Objects.requireNonNull(owner);
                this.owner = owner;
                break;
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ClusterMapFragment outer = owner;
                ResumeTracker tracker = outer.clusterManager;
                outer.checkThread();
                outer.ensureHandler();
                ServiceHost host = (ServiceHost) outer.host;
                LogHub logHub = host.logHub;
                ServiceHost.requireLogHub(logHub);
                logHub.verbose.log(timestampMillis, "Activity resumed, time");
                httpResult config = host.config;
                // Decides whether the tracker restarts. With RESET_ON_RESUME set, it restarts only
                // if the config is active or clustering was on. Without that flag, it restarts if
                // the config is active or the store's active flag is set. Example: flag off,
                // config inactive and active flag false, so the labeled break skips the restart.
                resetCheck:
                {
                    if (config.getFlag(null, FeatureFlags.RESET_ON_RESUME)) {
                        if (config.isActive() || outer.clusteringEnabled) {
                            ((ClusterMapFragment) tracker.fragment).checkThread();
                            ((DelayedTask3) tracker.delayedTask).cancel();
                            tracker.startMillis = timestampMillis;
                            tracker.lastMillis = timestampMillis;
                        }
                    } else {
                        if (!config.isActive()) {
                            PreferenceStore store = host.store;
                            ServiceHost.requireStore(store);
                            if (!store.activeFlag.get()) {
                                break resetCheck;
                            }
                        }

                        ((ClusterMapFragment) tracker.fragment).checkThread();
                        ((DelayedTask3) tracker.delayedTask).cancel();
                        tracker.startMillis = timestampMillis;
                        tracker.lastMillis = timestampMillis;
                    }
                }
                // The pause path stored its timeout task in this holder, so removing it from the
                // handler here stops it if it is still queued.
                multiHolder refresh = outer.refreshTask;
                outer = (ClusterMapFragment) refresh.fragment;
                outer.checkThread();
                PauseTimeoutTask pending = (PauseTimeoutTask) refresh.pendingTask;
                if (pending != null) {
                    outer.handler.removeCallbacks(pending);
                }

                PreferenceStore store = ((ServiceHost) outer.host).store;
                ServiceHost.requireStore(store);
                // Both flags are cleared only after the reset decision above has read them; moving
                // these lines earlier would change that decision.
                store.activeFlag.set(false);
                outer.checkThread();
                outer.clusteringEnabled = false;
                UpdateRecorder recorder = owner.updateTask;
                ClusterMapFragment recorderOwner = (ClusterMapFragment) recorder.fragment;
                recorderOwner.checkThread();
                ServiceHost recorderHost = (ServiceHost) recorderOwner.host;
                boolean enabled = recorderHost.isEnabled();
                Clock clock = recorderHost.clock;
                if (enabled) {
                    clock.getClass();
                    // Records wall-clock time together with elapsedRealtime, or 0 in place of
                    // elapsedRealtime when TRACK_ELAPSED_TIME is off.
                    recorder.record(System.currentTimeMillis(), recorderHost.config.getFlag(null, FeatureFlags.TRACK_ELAPSED_TIME) ? SystemClock.elapsedRealtime() : 0L);
                }

                return;
            }
            default: {
                ClusterMapFragment outer = owner;
                outer.checkThread();
                outer.ensureHandler();
                ServiceHost host = (ServiceHost) outer.host;
                LogHub logHub = host.logHub;
                ServiceHost.requireLogHub(logHub);
                logHub.verbose.log(timestampMillis, "Activity paused, time");
                multiHolder refresh = outer.refreshTask;
                ClusterMapFragment refreshOwner = (ClusterMapFragment) refresh.fragment;
                ((ServiceHost) refreshOwner.host).clock.getClass();
                // The new task is kept in refresh.pendingTask so that a later resume can remove it
                // from the same handler before its 2000 ms delay ends.
                refreshOwner.handler.postDelayed((PauseTimeoutTask) (refresh.pendingTask = new PauseTimeoutTask(refresh, System.currentTimeMillis(), timestampMillis)), 2000L);
                if (host.config.isActive()) {
                    ((DelayedTask3) owner.clusterManager.delayedTask).cancel();
                }

            }
        }
    }
}
