/*
 * Runs one of several small jobs, picked by the kind code given at construction, on a payload
 * whose type depends on that kind. The jobs post stop-state or bundle events, load stops and pass
 * them to the UI thread, spin an image, start a cloud backup, move a restore screen forward, step
 * an import progress counter, or clear an intro flag. Any kind without its own case takes the
 * intro branch. The task holds no state beyond its two final fields, and the caller decides which
 * thread runs it.
 */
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

public final class TaskRunnable6 implements Runnable {
   public final int kind;
   /**
    * Its type must match the kind, or the cast in run throws ClassCastException; kind 5, for
    * example, needs a BulkEditStopActivity.
    */
   public final Object payload;

   public TaskRunnable6(int kind, Object payload) {
      this.kind = kind;
      this.payload = payload;
   }

   /**
    * Shortcut for a kind 1 task whose payload is the stop id array.
    */
   public TaskRunnable6(AlertWindowService service, long[] stopIds) {
      this.kind = 1;
      this.payload = stopIds;
   }

    @Override
    public final void run() {
        // Kinds 0, 2, 3, 7 to 10 and 13 to 27 were library code that R8 merged into this class
        // (activity relaunch, animation frames, fragments, material text fields, fonts, credentials,
        // messaging); the app passes none of them, so they stay out.
        switch (this.kind) {
            case 1: {
                long[] stopIds = (long[]) this.payload;
                boolean running = AlertWindowService.isRunning;
                Bundle bundle = new Bundle();
                // Announces that the given route-stop ids are now in state 1; the action string
                // and the keys form the contract with whatever reads the bundle.
                bundle.putString("action", "route-stop-list-state-updated");
                bundle.putLongArray("rsIds", stopIds);
                bundle.putInt("state", 1);
                AlertWindowService.postEvent(bundle);
                return;
            }
            case 4: {
                Bundle bundle = (Bundle) this.payload;
                int flags = BackgroundLocationService.DEFAULT_FLAGS;
                // Posts the payload bundle unchanged to the default EventBus through DialogUtils.
                DialogUtils.postBundle(bundle, org.greenrobot.eventbus.EventBus.getDefault());
                return;
            }
            case 5: {
                BulkEditStopActivity activity = (BulkEditStopActivity) this.payload;
                // The query runs on whatever thread runs this task; only the finished list is
                // handed to the UI thread.
                List<Stop> stops = activity.database.getStopDao().getAll("stopName");
                activity.runOnUiThread(new StopListTask(activity, stops, 0));
                return;
            }
            case 6: {
                ImageView view = (ImageView) this.payload;
                int flag = BuyActivity.DEFAULT_FLAG;
                // One 500 ms full turn about the Y axis; it ends at 360 degrees, which looks the
                // same as the start, so it can be run again.
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotationY", new float[]{0.0F, 360.0F});
                animator.setDuration(500L);
                animator.start();
                return;
            }
            case 11: {
                BackupSender sender = (BackupSender) this.payload;
                // A cancelled sender skips the upload entirely.
                if (!sender.cancelled) {
                    try {
                        // Starts an upload for the activity's selected path with an empty JSON
                        // array, the values 0 and -1, and two callbacks, one of them tied to this
                        // sender.
                        ApiClient2.getInstance().cloudBackup(sender.activity, new JSONArray(), sender.activity.selectedPath, 0, -1, new BackupEventCallback(12), new BackupRestoreCallback(sender));
                    } catch (Exception exception) {
                        // Any failure is printed and swallowed, so the task always ends normally.
                        try {
                            exception.printStackTrace();
                        } catch (Exception exception2) {
                        }
                    }
                }
                return;
            }
            // The payload is a RequestState whose owner must be a RestoreV2Activity; that screen
            // is moved to step 2.
            case 12:
                ((RestoreV2Activity) ((RequestState) this.payload).owner).showStepOnUi(2);
                return;
            case 28: {
                ImportActivity activity = (ImportActivity) this.payload;
                // Each run adds one step; at 4 of 10 the bar becomes 5 and the subtitle reads
                // "5/10".
                int progress = activity.progressBar.getProgress() + 1;
                activity.progressBar.setProgress(progress);
                TextView subtitle = activity.textViewSubtitle;
                Locale locale = Locale.getDefault();
                Object[] formatArgs = new Object[2];
                formatArgs[0] = progress;
                formatArgs[1] = activity.progressBar.getMax();
                // Formatting with the default locale lets numbers appear in that locale's digits.
                subtitle.setText(String.format(locale, "%d/%d", formatArgs));
                return;
            }
            // Every other kind expects a ClickDispatcher2 whose target is an IntroActivity, and
            // resets its introShown flag.
            default:
                ((IntroActivity) ((ClickDispatcher2) this.payload).target).introShown = false;
                return;
        }
    }
}
