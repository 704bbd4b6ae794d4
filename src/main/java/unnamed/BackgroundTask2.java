/*
 * Runnable that holds five untyped slots and lets mode choose what run does with them. Mode 0
 * decodes an encoded polyline and measures how far each item of a list lies from that route. It
 * then posts the distances, with the dialog, AtomicReference and updater, to the main looper
 * inside a DispatchRunnable5. Any other mode treats the slots as a settings screen and its views.
 * It copies six checkbox states into the search scope, reapplies the scope and switches the
 * refresh UI to its success state.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.view.View;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.SettingsActivity;

public final class BackgroundTask2 implements Runnable {
    /**
     * Only 0 is handled specially; every other value, 1 included, takes the default branch of run.
     */
    public final int mode;
    /**
     * The slots are cast in run according to mode, so the caller must pass the types that branch
     * expects or run throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public BackgroundTask2(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        Object obj = this.third;
        Object obj2 = this.fourth;
        Object obj3 = this.fifth;
        Object obj4 = this.second;
        Object obj5 = this.first;
        switch (i) {
            case 0:
                String str = (String) obj5;
                List list = (List) obj4;
                AppCompatDialog dialog = (AppCompatDialog) obj;
                AtomicReference atomicReference = (AtomicReference) obj2;
                DistanceUpdater distanceUpdater = (DistanceUpdater) obj3;
                try {
                    HashMap distances = RouteStopHelper.computeDistancesToRoute(AppUtils.decodePolyline(str), list);
                    // The computation touches no views; only the posted DispatchRunnable5, run on
                    // the main looper, receives the dialog and the updater.
                    new Handler(Looper.getMainLooper()).post(new DispatchRunnable5(dialog, atomicReference, distances, distanceUpdater, 1));
                    return;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
            // Kind 1 was a piece of Guava's ExecutionSequencer under made-up names; nothing in the app builds it.
            default:
                // This branch changes view text and visibility directly, so the Runnable must be
                // run on the UI thread when mode is not 0.
                SettingsActivity settingsActivity = (SettingsActivity) obj5;
                TextView textView = (TextView) obj4;
                TextView textView2 = (TextView) obj;
                ProgressBar progressBar = (ProgressBar) obj2;
                LinearLayout linearLayout = (LinearLayout) obj3;
                settingsActivity.initialSearchScope = false;
                // Each index pairs a checkbox id with a preference key, so both static arrays need
                // at least six entries.
                for (int i4 = 0; i4 < 6; i4++) {
                    CheckBox checkBox = settingsActivity.findViewById(SettingsActivity.searchIncludeViewIds[i4]);
                    settingsActivity.searchIncludeMap.put(SettingsActivity.searchIncludeKeys[i4], checkBox.isChecked());
                }
                settingsActivity.updateSearchScope(false);
                textView.setText(R.string.refresh_download_success);
                textView2.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                linearLayout.setClickable(true);
                AppUtils.showWarningFromRes(settingsActivity, R.string.refresh_download_reindex_success);
                return;
        }
    }
}
