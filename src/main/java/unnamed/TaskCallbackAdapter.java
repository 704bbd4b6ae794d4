package unnamed;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

import tr.com.brataro.android.activity.support.SupportDetailActivity;
import tr.com.brataro.android.model.ImportFile;
import tr.com.brataro.android.model.OcrResponse;
import tr.com.brataro.android.model.OptimizationResult;
import tr.com.brataro.android.model.ParseAddressListResponse;
import tr.com.brataro.android.model.Rewarded;
import tr.com.brataro.android.model.SyncSupportFilesResponse;

/**
 * Callback object shared by several call sites: {@code kind} selects the action
 * and {@code target} is the object the action works on.
 */
public final class TaskCallbackAdapter
        implements TaskCompleteListener, ViewRefreshListener, DataCallback, WindowInsetsListener, GuardedWork, ResultMapper, ResponseListener, ItemCallback {

    public final Object target;
    public final int kind;

    public TaskCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public Object executeTask()                  { return executeTaskForKind(); }
    @Override public void   runTask(PendingTask task)      { runTaskForKind(task); }
    @Override public void   dispatchResult(Object res)     { dispatchResultForKind(res); }
    @Override public void   onSyncResponse(Object body)    { handleSyncResponse(body); }
    @Override public InsetsHost onApplyWindowInsets(View v, InsetsHost insets) {
        return onApplyWindowInsetsForKind(v, insets);
    }

    @Override
    public void refreshContentDescription() {
        CheckableImageButton iconButton = ((IconButtonHolder) target).iconButton;
        TooltipHelper.setTooltipText(iconButton, iconButton.getContentDescription());
    }

    @Override
    public Object mapResult(PendingTask in) {
        // Adapts a task to a side-effect of counting-down a CountDownLatch.
        ((CountDownLatch) target).countDown();
        return null;
    }

    // =========== Interface implementations ============================

    private Object executeTaskForKind() {
        return switch (kind) {
            case 9 -> {
                StoreHolder closeable = (StoreHolder) target;
                LogEventDatabase delegate = (LogEventDatabase) closeable.store;
                SQLiteDatabase db = delegate.getDatabase();
                db.beginTransaction();
                try {
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + delegate.clock.getTime()).execute();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                yield null;
            }
            default -> {
                UploadCoordinator ctx = (UploadCoordinator) target;
                for (LogTarget logTarget : (Iterable<LogTarget>)
                        ((LogEventDatabase) ctx.eventStore).runQuery(new QueryFunction(6))) {
                    ((SharedComponentHolder) ctx.scheduler).scheduleJob(logTarget, 1, false);
                }
                yield null;
            }
        };
    }

    private void runTaskForKind(PendingTask task) {
        switch (kind) {
            case 13 -> IntentCompleter.complete((Intent) target);
            case 14 -> ((PendingResultHolder) target).completion.setResult(null);
            default -> ((ScheduledFuture) target).cancel(false);
        }
    }

    private void dispatchResultForKind(Object res) {
        switch (kind) {
            case 0 -> ((RewardedCallback) target).onResult((Rewarded) res);
            case 1 -> ((RefineResultCallback) target).onResult((OptimizationResult) res);
            case 2 -> ((ImportCreditCallback) target).onResult((ImportFile) res);
            case 3 -> ((ScanResultHandler) target).onImportResult((ParseAddressListResponse) res);
            default -> ((OcrCallback) target).onResult((OcrResponse) res);
        }
    }

    private InsetsHost onApplyWindowInsetsForKind(View v, InsetsHost insets) {
        InsetsDispatcher ai = (InsetsDispatcher) target;
        ArrayList list = ai.listeners;
        InsetsImpl compat = insets.impl;
        InsetsValue bars = InsetsValue.max(compat.getInsets(519), compat.getInsets(64));
        InsetsValue dispCutout = InsetsValue.max(compat.getInsetsIgnoringVisibility(519), compat.getInsetsIgnoringVisibility(64));
        if (!bars.equals(ai.lastInsets) || !dispCutout.equals(ai.lastStableInsets)) {
            ai.lastInsets = bars;
            ai.lastStableInsets = dispCutout;
            for (int i = list.size() - 1; i >= 0; i--) {
                ArrayList sets = ((InsetsListenerGroup) list.get(i)).entries;
                for (int j = sets.size() - 1; j >= 0; j--) {
                    throw DialogUtils.failAt(j, sets);
                }
            }
        }
        return insets;
    }

    private void handleSyncResponse(Object body) {
        SupportDetailActivity activity = (SupportDetailActivity) target;
        int state = SupportDetailActivity.DEFAULT_STATE;
        SyncSupportFilesResponse response = (SyncSupportFilesResponse) body;
        if (response != null && response.isSuccess()) {
            if (response.getData() == null || response.getData().isEmpty()) { }
            else if (response.getData().size() == 1) {
                // A single attachment is opened directly
                SyncSupportFilesResponse.SyncSupportFileItem syncItem =
                        (SyncSupportFilesResponse.SyncSupportFileItem) response.getData().get(0);
                String ext = syncItem.getExtension() != null
                        ? syncItem.getExtension().toLowerCase(Locale.ROOT)
                        : "";
                String fileName = syncItem.getName() != null
                        ? syncItem.getName()
                        : DialogUtils.concat("file", ext);
                boolean isImage = ext.equals(".jpg") || ext.equals(".jpeg")
                        || ext.equals(".png") || ext.equals(".gif") || ext.equals("");
                byte[] bytes = Base64.decode(syncItem.getBase64Data(), Base64.DEFAULT);
                if (!isImage) {
                    AppUtils.shareFile(activity, bytes, fileName, syncItem.getMimeType());
                } else {
                    activity.showPhotoFromBytes(fileName, bytes);
                }
            } else {
                activity.runOnUiThread(new TaskRunnable3(6, activity, response));
            }
        } else if (response != null) {
            response.getMessage();
        }
    }

    /** Keeps only frames whose focus, exposure and white balance have settled. */
    @Override
    public void onImageCaptured(ImageQueueReader imageReaderProxy) {
        ImageListenerHost outer = (ImageListenerHost) target;
        try {
            FrameFormat imageProxy = imageReaderProxy.acquireNextImage();
            if (imageProxy != null) {
                SharedComponentHolder component = outer.holder;
                TimedSource t0 = imageProxy.imageInfo();
                Object dropped = null;
                CaptureResultData cc = (t0 instanceof CaptureResultInfo) ? ((CaptureResultInfo) t0).captureResult : null;
                if (cc == null
                        || (cc.afState() != FocusState.LOCKED_FOCUSED && cc.afState() != FocusState.PASSIVE_FOCUSED)
                        || cc.aeState() != ExposureLockState.CONVERGED
                        || cc.awbState() != AutoFocusState.CONVERGED) {
                    imageProxy.close();
                    return;
                }
                // At most three frames are kept; the oldest one is pushed out
                synchronized (component.secondary) {
                    if (((ArrayDeque) component.primary).size() >= 3) {
                        dropped = component.dequeueOldest();
                    }
                    ((ArrayDeque) component.primary).addFirst(imageProxy);
                }
                if (component.tertiary != null && dropped != null) {
                    ((FrameFormat) dropped).close();
                }
            }
        } catch (IllegalStateException ignored) {
        }
    }
}
