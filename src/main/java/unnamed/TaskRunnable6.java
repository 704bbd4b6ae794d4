package unnamed;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

import tr.com.brataro.android.activity.BulkEditStopActivity;
import tr.com.brataro.android.activity.BuyActivity;
import tr.com.brataro.android.activity.ImportActivity;
import tr.com.brataro.android.activity.IntroActivity;
import tr.com.brataro.android.activity.backup_v2.RestoreV2Activity;
import tr.com.brataro.android.activity.backup_v2.manager.BackupSender;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.service.AlertWindowService;
import tr.com.brataro.android.service.BackgroundLocationService;

/**
 * Runs one of many small tasks chosen by kind. The payload is cast to a type fixed by that kind
 * without any check, so a kind paired with the wrong payload fails with ClassCastException when
 * run.
 */
public final class TaskRunnable6 implements Runnable {
   public final int kind;
   public final Object payload;

   public TaskRunnable6(int kind, Object payload) {
      this.kind = kind;
      this.payload = payload;
   }

   /**
    * Always creates kind 1. The service is not kept; only the stop ids are stored.
    */
   public TaskRunnable6(AlertWindowService service, long[] stopIds) {
      this.kind = 1;
      this.payload = stopIds;
   }

   // Clears the scheduled task and delivers a result that arrived in the meantime.
   private final void flushPending(){
      PendingResultHolder holder = (PendingResultHolder) this.payload;
      // The scheduled task is cleared and the pending result taken under one lock. pendingResult
      // is nulled before delivery, so a given result is delivered at most once.
      synchronized(holder.lock){
         holder.scheduledTask = null;
         PendingResult result = holder.pendingResult;
         if (result != null) {
            holder.pendingResult = null;
            holder.deliver(result);
         }
      }
   }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Activity activity = (Activity) this.payload;
                // An activity that is already finishing is not recreated.
                if (!activity.isFinishing()) {
                    Handler handler = ActivityRelauncher.mainHandler;
                    Method relaunchMethod = ActivityRelauncher.relaunchMethod;
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 28) {
                        activity.recreate();
                    } else {
                        // Before API 28 the activity is relaunched through reflection when possible.
                        if ((sdk != 26 && sdk != 27 || relaunchMethod != null)
                                && (ActivityRelauncher.stopMethod != null || ActivityRelauncher.legacyStopMethod != null)) {
                            // Getting here needs a stop method, and on API 26 and 27 also the
                            // relaunch method. Any reflection failure below is swallowed and falls
                            // through to a plain recreate().
                            try {
                                Object token = ActivityRelauncher.tokenField.get(activity);
                                if (token != null) {
                                    Object activityThread = ActivityRelauncher.mainThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        ActivityWatcher watcher = new ActivityWatcher(activity);
                                        // The watcher is registered before the relaunch. The
                                        // cleanup posted in finally gets the same application and
                                        // watcher even when the relaunch throws.
                                        application.registerActivityLifecycleCallbacks(watcher);
                                        handler.post(new FontApplier(1, watcher, token));
                                        boolean relaunch = sdk == 26 || sdk == 27;
                                        try {
                                            if (relaunch) {
                                                // The arguments are positional. Their count and
                                                // order must match the resolved relaunchMethod, or
                                                // invoke throws and the catch falls back to
                                                // recreate().
                                                relaunchMethod.invoke(activityThread, token, (Object) null, (Object) null, 0, false, (Object) null, (Object) null, false, false);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            handler.post(new FutureListener(1, application, watcher));
                                        }
                                        // Returning here skips the final recreate(), so the
                                        // activity is relaunched only once.
                                        return;
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                        // Used when reflection is unavailable, the token or thread is null, or any
                        // reflective step threw.
                        activity.recreate();
                    }
                }
                return;
            }

            case 1: {
                long[] stopIds = (long[]) this.payload;
                boolean running = AlertWindowService.running;
                Bundle bundle = new Bundle();
                bundle.putString("action", "route-stop-list-state-updated");
                // The stop ids are sent as given, all marked with state 1 in a single event.
                bundle.putLongArray("rsIds", stopIds);
                bundle.putInt("state", 1);
                AlertWindowService.sendEvent(bundle);
                return;
            }
            case 2: {
                AnimationFrameHandler frameHandler = (AnimationFrameHandler) ((AnimationFrameHandler) this.payload).dispatcher.owner;
                // One timestamp is shared by every animation in this pass so they advance in step.
                long frameTime = SystemClock.uptimeMillis();
                ArrayList callbacks = frameHandler.callbacks;
                long now = SystemClock.uptimeMillis();

                // The size is re-read on every pass. Finished animations are set to null rather
                // than removed, so indices stay valid while iterating. The nulls are compacted
                // after the loop when listDirty is set.
                for (int index = 0; index < callbacks.size(); index++) {
                    PhysicsAnimation animation = (PhysicsAnimation) callbacks.get(index);
                    if (animation != null) {
                        TimedEntryMap delayedStarts = frameHandler.delayedStartTimes;
                        Long startTime = (Long) delayedStarts.get(animation);
                        if (startTime != null) {
                            // An animation whose delayed start is still in the future is skipped
                            // for this frame. Once due, its entry is removed so it is not checked
                            // again.
                            if (startTime >= now) {
                                continue;
                            }

                            delayedStarts.remove(animation);
                        }

                        long lastFrameTime = animation.lastFrameTime;
                        // A lastFrameTime of 0 marks the first frame. That frame only records the
                        // time and applies the current value, with no physics step.
                        if (lastFrameTime == 0L) {
                            animation.lastFrameTime = frameTime;
                            animation.setPropertyValue(animation.value);
                        } else {
                            animation.lastFrameTime = frameTime;
                            float durationScale = PhysicsAnimation.getFrameHandler().durationScale;
                            // A duration scale of 0 turns the step into Integer.MAX_VALUE ms, the
                            // largest possible step. Otherwise elapsed time is divided by the
                            // scale, so 16 ms at scale 0.5 becomes a 32 ms step.
                            long deltaTime = durationScale == 0.0F ? 2147483647L : (long) ((frameTime - lastFrameTime) / durationScale);

                            boolean endRequested = animation.endRequested;
                            float pendingPosition = animation.pendingPosition;
                            boolean finished;
                            // An end request snaps straight to the target, taking any pending
                            // target first, with zero velocity.
                            if (endRequested) {
                                // Float.MAX_VALUE means no pending target.
                                if (pendingPosition != Float.MAX_VALUE) {
                                    animation.spring.finalPosition = pendingPosition;
                                    animation.pendingPosition = Float.MAX_VALUE;
                                }

                                animation.value = (float) animation.spring.finalPosition;
                                animation.velocity = 0.0F;
                                animation.endRequested = false;
                                finished = true;
                            } else {
                                SpringModel spring = animation.spring;
                                float value = animation.value;
                                float velocity = animation.velocity;
                                if (pendingPosition != Float.MAX_VALUE) {
                                    // Advance half the frame with the old target, then half with the new one.
                                    long halfDelta = deltaTime / 2L;
                                    SpringState midState = spring.updateValues(value, velocity, halfDelta);
                                    SpringModel updatedSpring = animation.spring;
                                    updatedSpring.finalPosition = animation.pendingPosition;
                                    animation.pendingPosition = Float.MAX_VALUE;
                                    SpringState endState = updatedSpring.updateValues(midState.value, midState.velocity, halfDelta);
                                    animation.value = endState.value;
                                    animation.velocity = endState.velocity;
                                } else {
                                    SpringState state = spring.updateValues(value, velocity, deltaTime);
                                    animation.value = state.value;
                                    animation.velocity = state.velocity;
                                }

                                // The value is clamped into [minValue, maxValue] before the settle
                                // test.
                                float clamped = animation.value = Math.min(animation.value = Math.max(animation.value, animation.minValue), animation.maxValue);
                                float currentVelocity = animation.velocity;
                                SpringModel currentSpring = animation.spring;
                                // The animation finishes only when both speed and distance to the
                                // target are under the spring's thresholds. It then snaps exactly
                                // onto the target.
                                if (!(Math.abs(currentVelocity) < currentSpring.velocityThreshold) || !(Math.abs(clamped - (float) currentSpring.finalPosition) < currentSpring.valueThreshold)) {
                                    finished = false;
                                } else {
                                    animation.value = (float) animation.spring.finalPosition;
                                    animation.velocity = 0.0F;
                                    finished = true;
                                }
                            }

                            // The value is clamped again because the snap above may place it
                            // outside the range.
                            animation.setPropertyValue(animation.value = Math.max(animation.value = Math.min(animation.value, animation.maxValue), animation.minValue));
                            if (finished) {
                                ArrayList endListeners = animation.endListeners;
                                animation.running = false;
                                AnimationFrameHandler ownerHandler = PhysicsAnimation.getFrameHandler();
                                ownerHandler.delayedStartTimes.remove(animation);
                                ArrayList ownerCallbacks = ownerHandler.callbacks;
                                int indexOf = ownerCallbacks.indexOf(animation);
                                if (indexOf >= 0) {
                                    // The slot is nulled instead of removed because this list may
                                    // be the one being iterated above. listDirty requests the
                                    // compaction done after the loop.
                                    ownerCallbacks.set(indexOf, null);
                                    ownerHandler.listDirty = true;
                                }

                                // Reset so a restarted animation is treated as being on its first
                                // frame.
                                animation.lastFrameTime = 0L;
                                animation.startValueSet = false;
                                for (int listenerIndex = 0; listenerIndex < endListeners.size(); listenerIndex++) {
                                    if (endListeners.get(listenerIndex) != null) {
                                        AnimationEndListener listener = (AnimationEndListener) endListeners.get(listenerIndex);
                                        float endValue = animation.value;
                                        if (endValue < 1.0F) {
                                            throw null;
                                        }

                                        throw null;
                                    }
                                }

                                // Walks backwards so each removal does not shift entries not yet
                                // visited.
                                for (int listenerIndex = endListeners.size() - 1; listenerIndex >= 0; listenerIndex--) {
                                    if (endListeners.get(listenerIndex) == null) {
                                        endListeners.remove(listenerIndex);
                                    }
                                }
                            }
                        }
                    }
                }

                if (frameHandler.listDirty) {
                    // Walks backwards for the same reason as above.
                    for (int index = callbacks.size() - 1; index >= 0; --index) {
                        if (callbacks.get(index) == null) {
                            callbacks.remove(index);
                        }
                    }

                    // On API 33 and above, the duration scale listener is dropped once no
                    // animation remains.
                    if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        frameHandler.durationScaleListener.unregister();
                    }

                    frameHandler.listDirty = false;
                }

                // A new frame is requested only while animations remain, so the loop stops by
                // itself when the list empties.
                if (callbacks.size() > 0) {
                    ResultNotifier frameScheduler = frameHandler.frameScheduler;
                    TaskRunnable6 frameRunnable = frameHandler.frameRunnable;
                    ((Choreographer) (frameScheduler.choreographer)).postFrameCallback(new FrameCallbackWrapper(frameRunnable));
                }

                return;
            }
            case 3:
                ResourceReleaser.release(((ReleaseHolder) this.payload).resource);
                return;
            case 4: {
                Bundle bundle = (Bundle) this.payload;
                int flags = BackgroundLocationService.DEFAULT_FLAGS;
                DialogUtils.postBundle(bundle, dy0.b());
                return;
            }
            case 5: {
                BulkEditStopActivity activity = (BulkEditStopActivity) this.payload;
                List<Stop> stops = activity.database.getStopDao().getAll("stopName");
                activity.runOnUiThread(new StopListTask(activity, stops, 0));
                return;
            }
            case 6: {
                ImageView view = (ImageView) this.payload;
                int flag = BuyActivity.DEFAULT_FLAG;
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotationY", new float[]{0.0F, 360.0F});
                // One full 360 degree turn about the Y axis in 500 ms.
                animator.setDuration(500L);
                animator.start();
                return;
            }
            case 7:
                ResourceReleaser.release(((ResourceOwner) this.payload).resource);
                return;
            case 8: {
                SyncJob job = (SyncJob) this.payload;
                SuspendBlock block = new SuspendBlock(job, null, 2);
                // Blocks the calling thread until the block completes.
                CoroutineStarter.runBlocking(ContextHolder.EMPTY, block);
                return;
            }
            case 9:
                ((CarouselLayoutManager) this.payload).s0();
                return;
            case 10:
                ((EndIconAnimatedDelegate) this.payload).animateToState(true);
                return;
            case 11: {
                BackupSender sender = (BackupSender) this.payload;
                // Nothing is sent once cancelled. A failure is only printed, and no callback is
                // told.
                if (!sender.cancelled) {
                    try {
                        ApiClient2.getInstance().cloudBackup(sender.activity, new JSONArray(), sender.activity.progressText, 0, -1, new MultiTypeHandler(12), new BackupRestoreCallback(sender));
                    } catch (Exception exception) {
                        String[] values = AppUtils.cameraPermissions;
                        try {
                            exception.printStackTrace();
                        } catch (Exception exception2) {
                        }
                    }
                }
                return;
            }
            case 12:
                ((RestoreV2Activity) ((RequestState) this.payload).owner).showStepOnUi(2);
                return;
            case 13: {
                OneShotAction holder = (OneShotAction) this.payload;
                Runnable action = holder.action;
                // Runs the action once and then clears it, so later runs do nothing. If the action
                // throws, it stays set.
                if (action != null) {
                    action.run();
                    holder.action = null;
                }

                return;
            }
            case 14:
                ScheduledTask.execute((ScheduledTask) this.payload);
                return;
            case 15: {
                RequestCallback callback = ((GetCredentialController) this.payload).getCallback();
                // Both credential paths report error type 4 with the same message.
                CredentialError error = new CredentialError("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", 4);
                ((MappingFunction) callback).onError(error);
                return;
            }
            case 16: {
                RequestCallback callback = ((CreateCredentialController) this.payload).getCallback();
                CredentialError error = new CredentialError("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", 4);
                ((MappingFunction) callback).onError(error);
                return;
            }
            case 17:
                ((MessageLoopHandler) this.payload).sendEmptyMessage(1);
                return;
            case 18:
                ((MessageLoopHandler) this.payload).sendEmptyMessage(1);
                return;
            case 19:
                ((CloseableSession) this.payload).close();
                return;
            case 20: {
                DelayedUpdater updater = (DelayedUpdater) this.payload;
                // The flag is set before update() so that update sees the timeout.
                updater.timeoutReached = true;
                updater.update();
                return;
            }
            case 21: {
                FocusPresenter presenter = (FocusPresenter) this.payload;
                boolean popupShowing = presenter.autoCompleteView.isPopupShowing();
                presenter.setEndIconChecked(popupShowing);
                // Recorded after the icon is synced, so the two always agree.
                presenter.popupShowing = popupShowing;
                return;
            }
            case 22: {
                DelayedNotifier notifier = (DelayedNotifier) this.payload;
                notifier.timeoutReached = true;
                notifier.update();
                return;
            }
            case 23: {
                AbstractMap callbacks = (CallbackMap) ((PendingQueueHolder) this.payload).callbacks;
                if (callbacks != null) {
                    for (QueuedCallback callback : (Collection<QueuedCallback>) callbacks.values()) {
                        callback.cancel();
                    }
                }

                return;
            }
            case 24: {
                FontMetadataLoader loader = (FontMetadataLoader) this.payload;
                // With no callback there is nobody to report to, so the font is not fetched at
                // all.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }

                try {
                    FontEntry font = loader.fetchFont();
                    int resultCode = font.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }

                    // Any non-zero result is routed through the catch below to onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }

                    RequestContext metadata;
                    try {
                        Method traceMethod = TraceHelper.traceMethod;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        OutputOpener fontsProvider = loader.fontsProvider;
                        Context context = loader.context;
                        FontEntry[] fonts = new FontEntry[]{font};
                        TypefaceBuilder builder = TypefaceFactory.impl;
                        TraceSections.begin("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = TypefaceFactory.impl.create(context, fonts, 0);
                        } finally {
                            // Closes the TypefaceCompat.createFromFontInfo section. Every
                            // beginSection needs exactly one endSection on each path, or later
                            // sections close under the wrong label.
                            Trace.endSection();
                        }

                        MappedByteBuffer buffer = e0b.c(loader.context, font.uri);
                        // A missing buffer or typeface is reported as a failure rather than passed
                        // on.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }

                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new RequestContext(typeface, MappedBufferMetadata.readMetadata(buffer));
                        } catch (Throwable error) {
                            Method createTraceMethod = TraceHelper.traceMethod;
                            Trace.endSection();
                            throw error;
                        }

                        Trace.endSection();
                    } catch (Throwable error) {
                        // Closes the buildTypeface section before reporting the failure.
                        Method buildTraceMethod = TraceHelper.traceMethod;
                        Trace.endSection();
                        throw error;
                    }

                    // Closes the buildTypeface section on the success path.
                    Trace.endSection();
                    // The callback is read under the lock, so a callback cleared concurrently
                    // drops the result. cleanUp runs after both success and failure.
                    synchronized (loader.lock) {
                        ResultCallback5 callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadata);
                        }
                    }

                    loader.cleanUp();
                    return;
                } catch (Throwable error) {
                    synchronized (loader.lock) {
                        ResultCallback5 callback = loader.callback;
                        if (callback != null) {
                            callback.onFailed(error);
                        }
                    }

                    loader.cleanUp();
                    return;
                }
            }
            case 25: {
                androidx.fragment.app.b fragment = (androidx.fragment.app.b) this.payload;
                ViewStateOwner owner = fragment.Y0;
                Bundle savedState = fragment.l0;
                owner.savedStateController.restore(savedState);
                // The saved state is cleared after restoring so it is applied only once.
                fragment.l0 = null;
                return;
            }
            case 26: {
                Iterator iterator = ((androidx.fragment.app.d) this.payload).n.iterator();
                if (iterator.hasNext()) {
                    throw DialogUtils.castError(iterator);
                }

                return;
            }
            case 27:
                flushPending();
                return;
            case 28: {
                ImportActivity activity = (ImportActivity) this.payload;
                // Advances one step per run. The subtitle shows progress over max, such as "3/10",
                // formatted in the default locale.
                int progress = activity.progressBar.getProgress() + 1;
                activity.progressBar.setProgress(progress);
                TextView subtitle = activity.textViewSubtitle;
                Locale locale = Locale.getDefault();
                Object[] formatArgs = new Object[2];
                formatArgs[0] = progress;
                formatArgs[1] = activity.progressBar.getMax();
                subtitle.setText(String.format(locale, "%d/%d", formatArgs));
                return;
            }
            default:
                ((IntroActivity) ((ClickDispatcher2) this.payload).target).introShown = false;
                return;
        }
    }
}
