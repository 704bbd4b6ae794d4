/*
 * Serves as one dialog click listener for many screens. The action code fixed at construction
 * picks a branch in onClick, and the payload, cast to the type that branch expects, is the object
 * acted on. Branches finish activities, advance backup or restore steps, forward a choice or
 * confirmation to a callback, or open the store or system settings through intents. A payload of
 * the wrong type for its action fails with ClassCastException only when the button is clicked.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import tr.com.brataro.android.activity.CaptureIntentActivity;
import tr.com.brataro.android.activity.ChooserActivity;
import tr.com.brataro.android.activity.DetailsActivity;
import tr.com.brataro.android.activity.ImportSearchActivity;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.RouteSharingActivity;
import tr.com.brataro.android.activity.ScanAddressActivity;
import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.activity.SubscriptionActivity;
import tr.com.brataro.android.activity.backup.RestoreActivity;
import tr.com.brataro.android.activity.backup_v2.BackupV2Activity;
import tr.com.brataro.android.activity.backup_v2.RestoreV2Activity;
import tr.com.brataro.android.activity.backup_v2.manager.BackupSender;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.fragment.HomeFragment;
import tr.com.brataro.android.fragment.StopFragment;

public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
    /**
     * Every code from 0 to 21 has its own branch; values outside that range reach the default,
     * which expects a DialogCancelListener2.
     */
    public final int action;
    /**
     * Its runtime type must match the cast in the branch chosen by action.
     */
    public final Object payload;

    public DialogClickHandler2(int action, Object payload) {
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 4: {
                // Finishes the activity owned by the backup sender without dismissing the dialog
                // first.
                BackupSender bm = (BackupSender) this.payload;
                bm.activity.finish();
                break;
            }
            case 5: {
                ImageSourceCallback callback = (ImageSourceCallback) this.payload;
                // Index 0 selects the camera; any other value, including the negative button codes
                // of DialogInterface, selects the gallery.
                callback.onSourceSelected(which == 0 ? ImageSource.CAMERA : ImageSource.GALLERY);
                return;
            }
            case 9: {
                TaskDispatcher taskDispatcher = (TaskDispatcher) this.payload;
                taskDispatcher.run();
                break;
            }
            case 20: {
                SubscriptionActivity theActivity = (SubscriptionActivity) this.payload;
                // Opens the store listing of the Play services package through a VIEW intent on
                // the subscription screen.
                theActivity.startActivity(
                    new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")
                    )
                );
                break;
            }
            case 21: {
                ConfirmationHandler handler = (ConfirmationHandler) this.payload;
                handler.onConfirm();
                return;
            }
            case 19: {
                final StopFragment theFragment = (StopFragment) this.payload;
                // The confirm dialog is dismissed before the progress dialog appears, and the
                // layout is set after show() because showing an AlertDialog-based dialog installs
                // its own content view, which would replace one set earlier.
                dialog.dismiss();
                ProgressDialog progress = AppUtils.createProgressDialog(theFragment.requireContext());
                progress.show();
                // progress layout resource
                progress.setContentView(R.layout.layout_progress);
                AppUtils.startLoadingAnimation(progress);
                // The delete task is posted 300 ms later through the secondary button's message
                // queue and is given the progress dialog.
                theFragment.secondaryButton.postDelayed(new StopDeleteTask2(theFragment, progress, 0), 300);
                return;
            }
            case 3: {
                // Actions 3, 18 and 6 share one shape: the payload wraps the activity in target,
                // the dialog is dismissed, then that activity is finished.
                ClickDispatcher2 parentActivityWrapper = (ClickDispatcher2) this.payload;
                dialog.dismiss();
                ((ChooserActivity) parentActivityWrapper.target).finish();
                return;
            }
            case 18: {
                ClickDispatcher2 parentActivityWrapper = (ClickDispatcher2) this.payload;
                dialog.dismiss();
                ((StopFormActivity) parentActivityWrapper.target).finish();
                return;
            }
            case 6: {
                ClickDispatcher2 parentActivityWrapper = (ClickDispatcher2) this.payload;
                dialog.dismiss();
                ((DetailsActivity) parentActivityWrapper.target).finish();
                return;
            }
            case 0: {
                BackupV2Activity backupActivity = (BackupV2Activity) this.payload;
                dialog.dismiss();
                // Moves the backup flow on to step 1 instead of closing the screen.
                backupActivity.showStep(1);
                return;
            }
            case 1: {
                ClickDispatcher2 backupActivityWrapper = (ClickDispatcher2) this.payload;
                BackupV2Activity backupActivity = (BackupV2Activity) backupActivityWrapper.target;
                // For a cloud backup a non-null manager is asked to request a restore before the
                // screen finishes; a local backup or a null manager finishes directly.
                if (backupActivity.isCloud) {
                    BackupSender backupManager = backupActivity.backupManager;
                    if (backupManager != null) backupManager.requestRestore();

                }
                backupActivity.finish();
                return;
            }
            case 12: {
                RestoreV2Activity restoreActivity = (RestoreV2Activity) this.payload;
                dialog.dismiss();
                // Cloud restores continue at step 2 and local ones at step 1.
                restoreActivity.showStepOnUi(restoreActivity.isCloud ? 2 : 1);
                return;
            }
            case 13: {
                ClickDispatcher2 restoreActivityWrapper = (ClickDispatcher2) this.payload;
                RestoreV2Activity restoreActivity = (RestoreV2Activity) restoreActivityWrapper.target;
                if (restoreActivity.isCloud) {
                    RequestState ctl = restoreActivity.restoreController;
                    if (ctl != null) {
                        // The requested flag allows the cancel of queued requests tagged
                        // backup_restore_request at most once per controller, even if this button
                        // is clicked again.
                        if (!ctl.requested) {
                            ctl.requested = true;
                            ApiClient2.getInstance().getRequestQueue().cancelAll("backup_restore_request");
                        }
                    }
                }
                restoreActivity.finish();
                return;
            }
            case 15: {
                RouteStopMapActivity activity = (RouteStopMapActivity) this.payload;
                try {
                    // Routing is stopped and a refresh posted only while navigating or navigation
                    // is active, but the stop list is updated either way. Any exception is printed
                    // and swallowed, so it never leaves onClick.
                    if(activity.navigating || activity.navigationActive){
                        activity.locationTracker.stopRouting();
                        activity.postRefresh();
                    }
                    activity.updateStopListUi();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            case 16: {
                TaskRunnable2 activity = (TaskRunnable2) this.payload;
                dialog.dismiss();
                activity.run();
                return;
            }
            case 7: {
                HomeFragment homeFragment = (HomeFragment) this.payload;
                dialog.dismiss();
                // Nothing happens once the fragment is detached, since requireContext would throw.
                if (homeFragment.isAdded()) {
                    int permission = androidx.core.content.ContextCompat.checkSelfPermission(
                            homeFragment.requireContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                    );
                    // With fine location granted the stop form opens; otherwise the app's details
                    // page in system settings is opened for this package.
                    if (permission == PackageManager.PERMISSION_GRANTED)
                        homeFragment.openStopForm();
                    else {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package",
                                homeFragment.requireContext().getPackageName(),
                                null
                        );
                        intent.setData(uri);
                        homeFragment.startActivity(intent);
                    }
                }
                return;
            }
            case 8: {
                ImportSearchActivity activity = (ImportSearchActivity) this.payload;
                dialog.dismiss();
                activity.importValidStops();
                return;
            }
            case 11: {
                final RestoreActivity theActivity = (RestoreActivity) this.payload;
                theActivity.finish();
                return;
            }
            case 2: {
                final CaptureIntentActivity parent = (CaptureIntentActivity) this.payload;
                parent.finish();
                return;
            }
            case 10: {
                final MainActivity activity = (MainActivity) this.payload;
                try {
                    // The store opens only when the launching intent has isUpdate set to true. The
                    // market scheme is tried first, and the web store page is used when no app
                    // handles it. Other exceptions are printed, and the dialog is dismissed in
                    // every case.
                    if (activity.getIntent().hasExtra("isUpdate")) {
                        boolean isUpdate = activity.getIntent().getBooleanExtra("isUpdate", false);
                        if (isUpdate) {
                            final String appPackageName = activity.getPackageName();

                            try {
                                activity.startActivity(new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + appPackageName)
                                ));
                            } catch (ActivityNotFoundException anfe) {
                                activity.startActivity(new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)
                                ));
                            }
                        }
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
                dialog.dismiss();
                return;
            }
            case 14: {
                final RouteSharingActivity activity = (RouteSharingActivity) this.payload;
                try {
                    // A failed dismissal is printed and ignored, so receiveRoute(true) still runs.
                    dialog.dismiss();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
                activity.receiveRoute(true);
                return;
            }
            case 17: {
                final ScanAddressActivity activity = (ScanAddressActivity) this.payload;
                dialog.dismiss();
                // Clears the busy flag and the analysis count, then asks the recognizer to
                // download its model only when a recognizer exists.
                activity.busy = false;
                activity.analysisCount = 0;
                if (activity.recognizerHandle != null) {
                    activity.recognizerHandle.downloadModelIfNeeded();
                }
                return;
            }
            default: {
                // Handles codes outside 0 to 21: dismisses the dialog, then passes that same
                // dialog to the wrapper's cancel handler.
                DialogCancelListener2 activityWrapper = (DialogCancelListener2) this.payload;
                dialog.dismiss();
                activityWrapper.onCancel(dialog);
                return;
            }
        }
    }
}
