/*
 * Carries out one piece of the backup screen's work, picked by the type passed with the activity:
 * 0 writes and checks the backup file, 1 puts item counts on the checkbox labels, 2 redraws the
 * step indicator, 3 shares the finished file, 4 advances the progress bar, 5 closes the screen,
 * and any other value reads the counts from the database. Some types hand off to another by
 * posting a new BackupTask through runOnUiThread: the count query posts type 1 and a verified
 * backup posts type 3. All state is read from and written to fields of the activity.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import tr.com.brataro.android.activity.backup_v2.BackupV2Activity;
import tr.com.brataro.android.model.BackupOptions;

public final class BackupTask implements Runnable {
    public final int type;
    public final BackupV2Activity activity;

    public BackupTask(BackupV2Activity backupV2Activity, int i) {
        this.type = i;
        this.activity = backupV2Activity;
    }

    @Override
    public final void run() {
        int i = this.type;
        BackupV2Activity backupV2Activity = this.activity;
        switch (i) {
            case 0: {
                // Remove a previous backup file before writing a new one
                try {
                    // Errors while deleting the old file are swallowed so the new backup is still
                    // attempted.
                    File oldFile = backupV2Activity.backupFile;
                    if (oldFile != null && oldFile.exists()) {
                        backupV2Activity.backupFile.delete();
                    }
                } catch (Exception e) {
                }
                try {
                    File externalFilesDir = backupV2Activity.getExternalFilesDir(null);
                    externalFilesDir.getUsableSpace();
                    // At least 50 MB of free space is required
                    if (externalFilesDir.getUsableSpace() < 52428800L) {
                        throw new Exception(backupV2Activity.getString(R.string.backup_upload_failed));
                    }
                    // The name carries the local time only to the minute, so two backups started
                    // within the same minute get the same name.
                    String fileName = "Routin-Backup-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.getDefault())
                            .format(Calendar.getInstance().getTime()) + ".rtnb";
                    backupV2Activity.backupFile = new File(externalFilesDir, fileName);
                    BackupOptions backupOptions = new BackupOptions();
                    // Route stops are always included; the other parts follow the checkboxes.
                    backupOptions.includeStops = backupV2Activity.addressBookCheckBox.isChecked();
                    backupOptions.includeRoutes = backupV2Activity.routesCheckBox.isChecked();
                    backupOptions.includeRouteStops = true;
                    backupOptions.includeNotes = backupV2Activity.notesCheckBox.isChecked();
                    // A cloud backup ignores localOptionCheckBox, so includeRouteStopPhotos is not
                    // set here.
                    if (backupV2Activity.isCloud) {
                        backupOptions.includeStopPhotos = backupV2Activity.photosCheckBox.isChecked();
                    } else {
                        backupOptions.includeStopPhotos = backupV2Activity.photosCheckBox.isChecked();
                        backupOptions.includeRouteStopPhotos = backupV2Activity.localOptionCheckBox.isChecked();
                    }
                    new BackupWriter(backupV2Activity).writeBackup(backupV2Activity.backupFile, backupOptions);
                    // The file is checked after writing, and one that fails the check is reported
                    // as an error instead of being shared.
                    if (!BackupWriter.verify(backupV2Activity.backupFile)) {
                        throw new Exception(backupV2Activity.getString(R.string.backup_failed));
                    }
                    backupV2Activity.runOnUiThread(new BackupTask(backupV2Activity, 3));
                } catch (Exception e) {
                    // Printing the trace is itself guarded, then the message goes to showError;
                    // String.valueOf shows a null message, as from a NullPointerException, as the
                    // text null.
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                    }
                    // Every failure here, including low space, ends up as the screen's error with
                    // the exception's message.
                    backupV2Activity.showError(String.valueOf(e.getMessage()));
                }
                return;
            }
            case 1:
                // Each label gets its count in brackets, so a route count of 12 gives the routes
                // text followed by (12). The default case fills these fields: failureCount holds
                // the route count, successCount the stop count, uploadCount the stop photo count
                // and skipCount the route stop photo count.
                backupV2Activity.routesCheckBox.setText(((Object) backupV2Activity.getText(R.string.routes)) + " (" + backupV2Activity.failureCount + ")");
                backupV2Activity.addressBookCheckBox.setText(((Object) backupV2Activity.getText(R.string.address_book)) + " (" + backupV2Activity.successCount + ")");
                backupV2Activity.photosCheckBox.setText(((Object) backupV2Activity.getText(R.string.photos)) + " (" + backupV2Activity.uploadCount + ")");
                backupV2Activity.localOptionCheckBox.setText(((Object) backupV2Activity.getText(R.string.local_backup)) + " (" + backupV2Activity.skipCount + ")");
                String.valueOf(backupV2Activity.skipCount);
                String.valueOf(backupV2Activity.uploadCount);
                return;
            case 2: {
                // Hide the steps that do not apply and update the number shown on the last step
                try {
                    // For a cloud backup the info step is always hidden, and with photos unchecked
                    // the third child step is hidden as well and the total shown becomes 3.
                    if (backupV2Activity.isCloud) {
                        backupV2Activity.findViewById(R.id.backup_info).setVisibility(View.GONE);
                        if (!backupV2Activity.photosCheckBox.isChecked()) {
                            backupV2Activity.progressLayout.getChildAt(2).setVisibility(View.GONE);
                            ViewGroup stepsLayout = backupV2Activity.progressLayout;
                            ((TextView) ((ViewGroup) ((ViewGroup) stepsLayout.getChildAt(stepsLayout.getChildCount() - 1))
                                    .getChildAt(0)).getChildAt(1)).setText("3");
                        }
                    } else {
                        // A local backup starts from 5 steps, drops to 4 without photos and loses
                        // one more without the local option; photos checked with the local option
                        // unchecked gives 4.
                        int stepCount;
                        if (!backupV2Activity.photosCheckBox.isChecked()) {
                            backupV2Activity.findViewById(R.id.backup_spinner).setVisibility(View.GONE);
                            stepCount = 4;
                        } else {
                            stepCount = 5;
                        }
                        if (!backupV2Activity.localOptionCheckBox.isChecked()) {
                            backupV2Activity.findViewById(R.id.backup_info).setVisibility(View.GONE);
                            stepCount--;
                        }
                        // The total goes into the second child of the first child of the last step
                        // view, so the layout must keep that nesting or the cast fails and the
                        // catch below skips the update.
                        ViewGroup stepsLayout = backupV2Activity.progressLayout;
                        ((TextView) ((ViewGroup) ((ViewGroup) stepsLayout.getChildAt(stepsLayout.getChildCount() - 1))
                                .getChildAt(0)).getChildAt(1)).setText(String.valueOf(stepCount));
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                    }
                }
                // Mark the current step
                try {
                    String.valueOf(backupV2Activity.currentStep);
                    // currentStep is 1-based, so step 3 is child index 2; a currentStep of 0 or
                    // past the child count throws and the catch leaves the indicator as it was.
                    ViewGroup step = (ViewGroup) ((ViewGroup) backupV2Activity.progressLayout.getChildAt(backupV2Activity.currentStep - 1))
                            .getChildAt(0);
                    ((ImageView) step.getChildAt(0)).setImageResource(R.drawable.ic_step_done);
                    View line = step.getChildAt(1);
                    Resources resources = backupV2Activity.getResources();
                    line.setBackground(resources.getDrawable(R.drawable.step_line_pending, null));
                } catch (Exception e) {
                }
                // Mark all steps before the current one as done
                try {
                    // Steps before the current one get the done line; with currentStep 3 that is
                    // indices 0 and 1.
                    for (int i1 = 0; i1 < backupV2Activity.currentStep - 1; i1++) {
                        ViewGroup step = (ViewGroup) ((ViewGroup) backupV2Activity.progressLayout.getChildAt(i1)).getChildAt(0);
                        ((ImageView) step.getChildAt(0)).setImageResource(R.drawable.ic_step_active);
                        View line = step.getChildAt(1);
                        Resources resources = backupV2Activity.getResources();
                        line.setBackground(resources.getDrawable(R.drawable.step_line_done, null));
                    }
                } catch (Exception e) {
                }
                return;
            }
            case 3: {
                // The step display moves to step 3 before the share chooser opens.
                backupV2Activity.showStep(3);
                File backupFile = backupV2Activity.backupFile;
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    // FileProvider turns the file into a content URI that the receiving app can
                    // read through the read permission granted on the intent.
                    Uri uri = FileProvider.getUriForFile(backupV2Activity, "tr.com.brataro.android.provider", backupFile);
                    intent.setType("application/octet-stream");
                    intent.putExtra("android.intent.extra.SUBJECT", backupFile.getName());
                    intent.putExtra("android.intent.extra.TEXT", backupFile.getName());
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_GRANT_READ_URI_PERMISSION
                    intent.addFlags(268435457);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    // A failure building or launching the chooser is only logged; the success
                    // toast and the event below still run.
                    backupV2Activity.startActivity(Intent.createChooser(intent, backupV2Activity.getString(R.string.choose_app_to_share)));
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                    }
                }
                AppUtils.showToast(backupV2Activity, "Backup completed successfully!");
                try {
                    File file = backupV2Activity.backupFile;
                    // An unset file is logged with an empty name, and any logging error is
                    // ignored.
                    PrefsHelper.logEvent(backupV2Activity, "backup", "local", file != null ? file.getName() : "");
                } catch (Exception e) {
                }
                return;
            }
            case 4:
                backupV2Activity.progressBar.incrementProgressBy(1);
                // The ratio is taken in floating point and then truncated, so a progress of 3 out
                // of 8 gives 37.5 and shows 37%.
                int progress = (int) ((((double) backupV2Activity.progressBar.getProgress()) / backupV2Activity.progressBar.getMax()) * 100.0d);
                backupV2Activity.progressText.setText(progress + "%");
                backupV2Activity.counterText.setText(backupV2Activity.progressBar.getProgress() + "/" + backupV2Activity.progressBar.getMax());
                return;
            case 5:
                backupV2Activity.finish();
                return;
            default:
                try {
                    // Each count comes from a database query; if one throws, the later counts are
                    // not read and the labels are not refreshed.
                    backupV2Activity.failureCount = backupV2Activity.database.getRouteDao().getRouteCount();
                    backupV2Activity.successCount = backupV2Activity.database.getStopDao().getStopCount();
                    backupV2Activity.retryCount = backupV2Activity.database.getRouteStopsDao().getRouteStopTotalCount();
                    backupV2Activity.skipCount = backupV2Activity.database.getRouteStopsDao().getRouteStopPhotoCount();
                    backupV2Activity.uploadCount = backupV2Activity.database.getStopDao().getStopPhotoCount();
                    // The counts are put on the labels on the UI thread by type 1 once all five
                    // are read.
                    backupV2Activity.runOnUiThread(new BackupTask(backupV2Activity, 1));
                } catch (Exception e) {
                }
                return;
        }
    }
}
