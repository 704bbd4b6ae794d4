/*
 * Turns a back press into behavior specific to one of many activities, all from one androidx
 * OnBackPressedCallback; kind chooses which activity target is and how it reacts. Each back press
 * delivered while the callback is enabled runs performAction, which reads the target's own flags,
 * step numbers or views to decide. Branches finish the screen (often with a cancelled or custom
 * result), step back inside the screen, require a second press after a delayed task is posted, or
 * open a confirmation dialog whose positive handler receives this dispatcher. Some branches
 * instead disable the callback and re-dispatch, so the next handler or the default back action
 * runs.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.AddStopFromMapActivity;
import tr.com.brataro.android.activity.BulkEditStopActivity;
import tr.com.brataro.android.activity.CaptureIntentActivity;
import tr.com.brataro.android.activity.ChooserActivity;
import tr.com.brataro.android.activity.DedupeStopActivity;
import tr.com.brataro.android.activity.DetailsActivity;
import tr.com.brataro.android.activity.ImportSearchActivity;
import tr.com.brataro.android.activity.IntroActivity;
import tr.com.brataro.android.activity.LoginActivity;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.OptimizeActivity;
import tr.com.brataro.android.activity.ReportDataActivity;
import tr.com.brataro.android.activity.RouteShareCreateLinkActivity;
import tr.com.brataro.android.activity.RouteStartEndActivity;
import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.activity.backup_v2.BackupV2Activity;
import tr.com.brataro.android.activity.backup_v2.RestoreV2Activity;
import tr.com.brataro.android.activity.refine.RefineActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.activity.support.SupportDetailActivity;
import tr.com.brataro.android.activity.support.SupportRequestActivity;

public final class ClickDispatcher2 extends OnBackPressedCallback {
    /**
     * Selects the branch in performAction. Each value expects target to be one specific activity
     * class, and a mismatch fails with ClassCastException at that branch's cast.
     */
    public int kind;
    /**
     * The screen this callback acts on, held as Object and cast again in each branch.
     */
    public Object target;

    /** Activity targets start enabled. */
    public ClickDispatcher2(EdgeToEdgeActivity item, int i) {
        super(true);
        this.kind = i;
        this.target = item;
    }

    /**
     * Runs for every back press the dispatcher delivers while this callback is enabled.
     */
    @Override
    public void handleOnBackPressed() {
        performAction();
    }

    /**
     * Each branch ends with return, so exactly one screen's behavior runs per call. Any kind
     * without its own case, including negative values, falls to default and is cast to
     * SupportRequestActivity.
     */
    public final void performAction() {
        switch (this.kind) {
            case 0:
                AddStopFromMapActivity addStopFromMapActivity = (AddStopFromMapActivity) this.target;
                // When the screen recorded a change, the caller gets result code 103 with an empty
                // Intent. Otherwise the screen finishes with no result set, which the caller
                // receives as cancelled.
                if (addStopFromMapActivity.resultChanged) {
                    addStopFromMapActivity.setResult(103, new Intent());
                    addStopFromMapActivity.finish();
                    return;
                } else {
                    addStopFromMapActivity.finish();
                    return;
                }
            case 1:
                BackupV2Activity backupV2Activity = (BackupV2Activity) this.target;
                // While a backup runs, leaving must be confirmed first. The Yes handler is built
                // with this dispatcher, and the No button gets a DismissAction.
                if (backupV2Activity.backupRunning) {
                    AlertBuilder alertBuilder = new AlertBuilder(backupV2Activity);
                    String string = backupV2Activity.getString(R.string.warning);
                    AlertParams alertParams = (AlertParams) alertBuilder.params;
                    alertParams.title = string;
                    alertParams.message = backupV2Activity.getString(R.string.operation_cancel_confirm);
                    String string2 = backupV2Activity.getString(R.string.yes);
                    DialogClickHandler2 dialogClickHandler2 = new DialogClickHandler2(1, this);
                    alertParams.positiveButtonText = string2;
                    alertParams.positiveListener = dialogClickHandler2;
                    String string3 = backupV2Activity.getString(R.string.no);
                    DismissAction dismissAction = new DismissAction(6);
                    alertParams.negativeButtonText = string3;
                    alertParams.negativeListener = dismissAction;
                    alertBuilder.show();
                    return;
                }
                // Disabling comes first because re-dispatching while still enabled would call this
                // same callback again and loop. Once disabled, the press reaches the next enabled
                // callback or the activity's default finish. The callback then stays disabled, so
                // later presses skip it unless something re-enables it.
                setEnabled(false);
                backupV2Activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 2:
                BulkEditStopActivity bulkEditStopActivity = (BulkEditStopActivity) this.target;
                int i = BulkEditStopActivity.DEFAULT_MODE;
                bulkEditStopActivity.handleBackPress();
                return;
            case 3:
                CaptureIntentActivity captureIntentActivity = (CaptureIntentActivity) this.target;
                LinearLayout linearLayout = captureIntentActivity.findViewById(R.id.btnLookupMapRoute);
                // A missing layout or one that is not VISIBLE takes the default back press. A
                // visible one is emptied, set GONE, and the screen finishes.
                if (linearLayout == null || linearLayout.getVisibility() != View.VISIBLE) {
                    setEnabled(false);
                    captureIntentActivity.getOnBackPressedDispatcher().onBackPressed();
                    return;
                } else {
                    linearLayout.removeAllViews();
                    linearLayout.setVisibility(View.GONE);
                    captureIntentActivity.finish();
                    return;
                }
            case 4:
                ChooserActivity chooserActivity = (ChooserActivity) this.target;
                // Any exception while reading the adapter flag or building the dialog, such as a
                // null adapter, falls back to finishing the screen.
                try {
                    // Buttons -1 and -2 are AlertDialog's positive and negative slots. The OK
                    // handler receives this dispatcher, and Cancel gets a DismissAction.
                    if (chooserActivity.adapter.pendingRefresh) {
                        AlertDialog create = new AlertDialog.Builder(chooserActivity).create();
                        create.setTitle(chooserActivity.getString(R.string.warning));
                        create.setMessage(chooserActivity.getString(R.string.unsaved_changes_leave));
                        create.setButton(-1, chooserActivity.getString(R.string.ok), new DialogClickHandler2(3, this));
                        create.setButton(-2, chooserActivity.getString(R.string.cancel), new DismissAction(7));
                        create.show();
                        return;
                    }
                    chooserActivity.finish();
                    return;
                } catch (Exception unused) {
                    chooserActivity.finish();
                    return;
                }
            case 5:
                DedupeStopActivity dedupeStopActivity = (DedupeStopActivity) this.target;
                int[] limits = DedupeStopActivity.DEDUPE_LIMITS;
                // The first back press hides the content and shows emptyView. Only a press made
                // while the content is not VISIBLE finishes the screen.
                if (dedupeStopActivity.contentLayout.getVisibility() == View.VISIBLE) {
                    dedupeStopActivity.contentLayout.setVisibility(View.GONE);
                    dedupeStopActivity.emptyView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    dedupeStopActivity.finish();
                    return;
                }
            case 6:
                DetailsActivity detailsActivity = (DetailsActivity) this.target;
                // Either change flag on its own is enough to ask before leaving.
                if (detailsActivity.hasChanges || detailsActivity.hasSysChanges) {
                    AlertDialog create2 = new AlertDialog.Builder(detailsActivity).create();
                    create2.setTitle(detailsActivity.getString(R.string.warning));
                    create2.setMessage(detailsActivity.getString(R.string.unsaved_changes_leave));
                    create2.setButton(-1, detailsActivity.getString(R.string.ok), new DialogClickHandler2(6, this));
                    create2.setButton(-2, detailsActivity.getString(R.string.cancel), new DismissAction(9));
                    create2.show();
                    return;
                }
                detailsActivity.finish();
                return;
            case 8:
                ImportSearchActivity importSearchActivity = (ImportSearchActivity) this.target;
                // Step 99 goes straight to the main screen; any other step asks for confirmation
                // before exiting.
                if (importSearchActivity.importStep == 99) {
                    importSearchActivity.openMainScreen();
                    return;
                } else {
                    importSearchActivity.showExitConfirmation();
                    return;
                }
            case 9:
                IntroActivity introActivity = (IntroActivity) this.target;
                // This is a two-press exit. The first press shows a toast with
                // R.string.signed_out, sets introShown and posts a TaskRunnable6 built with this
                // dispatcher to run after 2000 ms. A press made while introShown is true finishes
                // the screen.
                if (introActivity.introShown) {
                    introActivity.finish();
                    return;
                }
                AppUtils.showToastInfo(introActivity, introActivity.getString(R.string.signed_out));
                introActivity.introShown = true;
                new Handler().postDelayed(new TaskRunnable6(29, this), 2000L);
                return;
            case 10:
                LoginActivity loginActivity = (LoginActivity) this.target;
                // Uses the same two-press pattern, keyed on pending, with a TaskRunnable posted
                // after 2000 ms.
                if (loginActivity.pending) {
                    loginActivity.finish();
                    return;
                }
                AppUtils.showToastInfo(loginActivity, loginActivity.getString(R.string.signed_out));
                loginActivity.pending = true;
                new Handler().postDelayed(new TaskRunnable(1, this), 2000L);
                return;
            case 11:
                MainActivity mainActivity = (MainActivity) this.target;
                // When lastScreen is not 1, the press calls selectTab(1, null) and the activity
                // stays open. Only with lastScreen 1 does the two-press exit apply, and its second
                // press calls finishAffinity, which closes this activity and those below it in the
                // task.
                if (mainActivity.lastScreen == 1) {
                    if (mainActivity.pendingFlag) {
                        mainActivity.finishAffinity();
                        return;
                    }
                    AppUtils.showToastInfo(mainActivity, mainActivity.getString(R.string.signed_out));
                    mainActivity.pendingFlag = true;
                    new Handler().postDelayed(new TaskRunnable(7, this), 2000L);
                    return;
                }
                mainActivity.selectTab(1, null);
                return;
            case 12:
                OptimizeActivity optimizeActivity = (OptimizeActivity) this.target;
                // 0 is Activity.RESULT_CANCELED, so the caller sees a cancel. The other
                // setResult(0) branches behave the same way.
                optimizeActivity.setResult(0);
                optimizeActivity.finish();
                return;
            case 13:
                RefineActivity refineActivity = (RefineActivity) this.target;
                // With a selection (index 0 or more), the press deselects and rebuilds the stop
                // chips and goes no further. With a negative index, nothing is selected and exit
                // goes through confirmExit.
                if (refineActivity.selectedIndex >= 0) {
                    refineActivity.clearSelection();
                    refineActivity.rebuildStopChips();
                    return;
                }
                refineActivity.confirmExit();
                return;
            case 14:
                ReportDataActivity reportDataActivity = (ReportDataActivity) this.target;
                int i2 = reportDataActivity.step;
                // Steps 2 and 3 move back one step. Step 1, or any value outside 1..3, finishes.
                // For example, step 3 calls changeStep(false), while step 1 or step 4 calls
                // finish().
                if (i2 > 1 && i2 <= 3) {
                    reportDataActivity.changeStep(false);
                    return;
                } else {
                    reportDataActivity.finish();
                    return;
                }
            case 15:
                RestoreV2Activity restoreV2Activity = (RestoreV2Activity) this.target;
                // Mirrors the backup branch, using its own handler and dismiss kinds.
                if (restoreV2Activity.restoreRunning) {
                    AlertBuilder alertBuilder2 = new AlertBuilder(restoreV2Activity);
                    String string4 = restoreV2Activity.getString(R.string.warning);
                    AlertParams alertParams2 = (AlertParams) alertBuilder2.params;
                    alertParams2.title = string4;
                    alertParams2.message = restoreV2Activity.getString(R.string.operation_cancel_confirm);
                    String string5 = restoreV2Activity.getString(R.string.yes);
                    DialogClickHandler2 dialogClickHandler22 = new DialogClickHandler2(13, this);
                    alertParams2.positiveButtonText = string5;
                    alertParams2.positiveListener = dialogClickHandler22;
                    String string6 = restoreV2Activity.getString(R.string.no);
                    DismissAction dismissAction2 = new DismissAction(19);
                    alertParams2.negativeButtonText = string6;
                    alertParams2.negativeListener = dismissAction2;
                    alertBuilder2.show();
                    return;
                }
                setEnabled(false);
                restoreV2Activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 16:
                RouteShareCreateLinkActivity routeShareCreateLinkActivity = (RouteShareCreateLinkActivity) this.target;
                routeShareCreateLinkActivity.setResult(0);
                routeShareCreateLinkActivity.finish();
                return;
            case 17:
                RouteStartEndActivity routeStartEndActivity = (RouteStartEndActivity) this.target;
                routeStartEndActivity.setResult(0);
                routeStartEndActivity.finish();
                return;
            case 18:
                RouteStopMapActivity routeStopMapActivity = (RouteStopMapActivity) this.target;
                try {
                    // Checks run in priority order: stop active navigation, then close a visible
                    // search panel, then finish. Each earlier step ends the handling of this
                    // press.
                    if (routeStopMapActivity.navigating) {
                        routeStopMapActivity.locationTracker.stopRouting();
                        return;
                    }
                    View view = routeStopMapActivity.searchPanel;
                    if (view != null && view.getVisibility() == View.VISIBLE) {
                        View view2 = routeStopMapActivity.searchCloseButton;
                        // If the panel is visible but has no close button, the press is used up
                        // and nothing changes.
                        if (view2 != null) {
                            view2.performClick();
                            return;
                        }
                        return;
                    }
                    routeStopMapActivity.finish();
                    return;
                } catch (Exception unused2) {
                    routeStopMapActivity.finish();
                    return;
                }
            case 19:
                StopFormActivity stopFormActivity = (StopFormActivity) this.target;
                // Only photoChanged triggers the discard question here.
                if (stopFormActivity.photoChanged) {
                    AlertDialog create3 = new AlertDialog.Builder(stopFormActivity).create();
                    create3.setTitle(stopFormActivity.getString(R.string.warning));
                    create3.setMessage(stopFormActivity.getString(R.string.unsaved_changes_leave));
                    create3.setButton(-1, stopFormActivity.getString(R.string.ok), new DialogClickHandler2(18, this));
                    create3.setButton(-2, stopFormActivity.getString(R.string.cancel), new DismissAction(29));
                    create3.show();
                    return;
                }
                stopFormActivity.finish();
                return;
            case 20:
                SupportDetailActivity supportDetailActivity = (SupportDetailActivity) this.target;
                // Finishes with the same cancelled result as the optimize branch.
                supportDetailActivity.setResult(0);
                supportDetailActivity.finish();
                return;
            default:
                SupportRequestActivity supportRequestActivity = (SupportRequestActivity) this.target;
                supportRequestActivity.setResult(0);
                supportRequestActivity.finish();
                return;
        }
    }
}
