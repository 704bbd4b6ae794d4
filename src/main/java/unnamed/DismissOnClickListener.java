/*
 * Dismisses the dialog it was built with whenever its view is clicked. The kind value only picks
 * which switch branch runs, and every branch, including default, ends in the same dismiss call.
 * Kinds 4, 21, 22, 24 and 28 wrap that call in a try block, so an exception from dismiss is
 * printed instead of leaving onClick; the other kinds let it reach the caller. Some branches read
 * a static field of an activity class before dismissing.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.view.View;

import tr.com.brataro.android.activity.AddStopFromMapActivity;
import tr.com.brataro.android.activity.BulkEditStopActivity;
import tr.com.brataro.android.activity.CaptureIntentActivity;
import tr.com.brataro.android.activity.DedupeStopActivity;
import tr.com.brataro.android.activity.DetailsActivity;
import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.activity.ReportActivity;
import tr.com.brataro.android.activity.RouteShareCreateLinkActivity;
import tr.com.brataro.android.activity.SettingsActivity;
import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.activity.refine.RefineActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * OnClickListener that dismisses its dialog; several call sites share it.
 */
public final class DismissOnClickListener implements android.view.View.OnClickListener {
    /** Which call site created this listener. */
    public final int kind;
    /**
     * The dialog that every branch dismisses; it is set once in the constructor and never
     * replaced.
     */
    public final AppCompatDialog dialog;

    /**
     * Kind values 0 through 28 reach an explicit branch; any other value falls to default, which
     * still dismisses the dialog.
     */
    public DismissOnClickListener(AppCompatDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    /**
     * The clicked view is ignored; only kind and dialog decide what happens.
     */
    @Override public final void onClick(View _v) {
        switch (kind) {
            case 0 -> {
                dialog.dismiss();
            }
            case 1 -> {
                dialog.dismiss();
            }
            case 2 -> dialog.dismiss();
            case 3 -> {
                dialog.dismiss();
            }
            case 4 -> {
                // Reads CaptureIntentActivity.ZERO, then dismisses inside a guard that prints and
                // swallows any Exception, so a failing dismiss does not propagate out of the click
                // handler.
                int k = CaptureIntentActivity.ZERO;
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    // Ignore exceptions during dismiss
                    try { e.printStackTrace(); } catch (Exception ignore) { }
                }
            }
            case 5 -> {
                // Reads DedupeStopActivity.DEDUPE_LIMITS into a local before dismissing.
                int[] permissionList = DedupeStopActivity.DEDUPE_LIMITS;
                dialog.dismiss();
            }
            case 6 -> {
                int li = DetailsActivity.DEFAULT_ZERO;
                dialog.dismiss();
            }
            case 7 -> dialog.dismiss();
            case 8 -> dialog.dismiss();
            case 9 -> dialog.dismiss();
            case 10 -> dialog.dismiss();
            case 11 -> dialog.dismiss();
            case 12 -> dialog.dismiss();
            case 13 -> {
                // Kinds 13 and 14 behave alike: both read MapActivity.DEFAULT_MAP_MODE and then
                // dismiss.
                int dn = MapActivity.DEFAULT_MAP_MODE;
                dialog.dismiss();
            }
            case 14 -> {
                int pm = MapActivity.DEFAULT_MAP_MODE;
                dialog.dismiss();
            }
            case 15 -> dialog.dismiss();
            case 16 -> {
                // Kinds 16 and 17 both read RefineActivity.DEFAULT_MODE before dismissing.
                int v = RefineActivity.DEFAULT_MODE;
                dialog.dismiss();
            }
            case 17 -> {
                int i = RefineActivity.DEFAULT_MODE;
                dialog.dismiss();
            }
            case 18 -> {
                int i = ReportActivity.UNIT_DEFAULT;
                dialog.dismiss();
            }
            case 19 -> dialog.dismiss();
            case 20 -> {
                int i = RouteShareCreateLinkActivity.DEFAULT_FLAG;
                dialog.dismiss();
            }
            case 21 -> {
                // Kinds 21, 22, 24 and 28 use the same guarded dismiss as kind 4 but read no
                // static field first.
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    // Ignore exceptions during dismiss
                    try { e.printStackTrace(); } catch (Exception ignore) { }
                }
            }
            case 22 -> {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    // Ignore exceptions during dismiss
                    try { e.printStackTrace(); } catch (Exception ignore) { }
                }
            }
            case 23 -> dialog.dismiss();
            case 24 -> {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    // Ignore exceptions during dismiss
                    try { e.printStackTrace(); } catch (Exception ignore) { }
                }
            }
            case 25 -> {
                // Kinds 25 and 26 both read SettingsActivity.searchIncludeKeys before dismissing.
                String[] is = SettingsActivity.searchIncludeKeys;
                dialog.dismiss();
            }
            case 26 -> {
                String[] q = SettingsActivity.searchIncludeKeys;
                dialog.dismiss();
            }
            case 27 -> {
                int statusCode = StopFormActivity.initialStatus;
                dialog.dismiss();
            }
            case 28 -> {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    // Ignore exceptions during dismiss
                    try { e.printStackTrace(); } catch (Exception ignore) { }
                }
            }
            // Kinds below 0 or above 28 are handled like kind 2, with a plain dismiss.
            default -> dialog.dismiss();
        }
    }
}
