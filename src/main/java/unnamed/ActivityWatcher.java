/*
 * Watches the activity lifecycle for one activity and, at most once, posts a QueuedAction to the
 * front of the main handler's queue. The fields carry state between callbacks: onActivityDestroyed
 * clears trackedActivity and sets destroyed, and onActivityStarted sets started. A later
 * onActivityPaused fires only if destroyed is set and the activity was never started. The paused
 * activity's token field must also be the very object held in pending, and its hash must equal the
 * one captured at construction.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * Captured at construction so a paused instance can still be matched after trackedActivity has
     * been cleared.
     */
    public final int initialHash;
    /**
     * Compared by identity with the paused activity's token field, and cleared once the action
     * fires.
     */
    public Object pending;
    public boolean started = false;
    public boolean destroyed = false;
    public boolean fired = false;
    public Activity trackedActivity;

    public ActivityWatcher(Activity activity) {
        this.trackedActivity = activity;
        this.initialHash = activity.hashCode();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (this.trackedActivity == activity) {
            this.trackedActivity = null;
            this.destroyed = true;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // A start of the tracked activity blocks firing for good, and fired keeps the action to a
        // single post.
        if (this.destroyed && !this.fired && !this.started) {
            Object expected = this.pending;
            try {
                Object token = ActivityRegistry.tokenField.get(activity);
                if (token != expected) {
                    return;
                }
                if (activity.hashCode() == this.initialHash) {
                    Object record = ActivityRegistry.recordField.get(activity);
                    // Posting at the front makes the action run before any messages already
                    // waiting on the main thread.
                    ActivityRegistry.mainHandler.postAtFrontOfQueue(new QueuedAction(1, record, token));
                    this.fired = true;
                    this.pending = null;
                }
            } catch (Throwable ignored) {
                // Any failure leaves the callback unfired
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (this.trackedActivity == activity) {
            this.started = true;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
