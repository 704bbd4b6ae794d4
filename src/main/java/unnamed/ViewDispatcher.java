/*
 * Runs one lifecycle step on a CallbackHost's callback, chosen by kind, and does nothing when the
 * host has no callback. Kind 0 signals ready, 1 schedules the pending task, 2 pauses then stops, 3
 * resumes, and any other kind only pauses.
 */
package unnamed;

import android.os.Handler;

public final class ViewDispatcher implements Runnable {
    public final int kind;
    public final CallbackHost target;

    public ViewDispatcher(CallbackHost target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int i;
        HostCallback pendingCallback;
        HostCallback callback;
        HostCallback resumeCallback;
        switch (this.kind) {
            case 3: {
                resumeCallback = this.target.callback;
                if (resumeCallback != null) {
                    final CallbackHost target = this.target;
                    // The started flag makes onFirstResume run only once per host; later resumes
                    // call only onResume.
                    if (!target.started) {
                        resumeCallback.onFirstResume();
                        this.target.started = true;
                    }
                    this.target.callback.onResume();
                    break;
                }
                break;
            }
            case 2: {
                callback = this.target.callback;
                if (callback != null) {
                    callback.onPause();
                    this.target.callback.onStop();
                    break;
                }
                break;
            }
            case 1: {
                pendingCallback = this.target.callback;
                if (pendingCallback != null) {
                    final PendingTask task = pendingCallback.pendingTask;
                    // Clears the cancelled mark, then removes any earlier posting before posting
                    // again, so only one delayed run stays queued, 250 ms after the latest call.
                    task.cancelled = false;
                    final Handler handler = MainThread.handler;
                    handler.removeCallbacks(task);
                    handler.postDelayed(task, 250L);
                    i = 0;
                    // A CallbackRunnable with kind 0 is posted with no delay, so it is queued
                    // ahead of the delayed task.
                    handler.post(new CallbackRunnable(pendingCallback, i));
                    break;
                }
                break;
            }
            case 0: {
                callback = this.target.callback;
                if (callback != null) {
                    callback.onReady();
                    break;
                }
                break;
            }
            default: {
                callback = this.target.callback;
                if (callback != null) {
                    callback.onPause();
                }
                break;
            }
        }
    }
}
