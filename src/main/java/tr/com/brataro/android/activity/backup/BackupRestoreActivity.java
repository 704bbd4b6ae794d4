/*
 * Shows the backup and restore screen, gated on the debug flag or a positive stored
 * "credit_amount". When the gate passes, onCreate binds the four backup and restore buttons, the
 * info text and a retrieve-file link to BackupButtonListener with distinct codes, then fills a
 * history list of the latest backup and restore times. When it fails, only a full-width credit
 * dialog is shown, whose continue and cancel buttons run listener codes 0 and 1. onResume rebuilds
 * the history only when the list was bound. readFreshValue reads a preference that lapses at a
 * stored expiry time.
 */
package tr.com.brataro.android.activity.backup;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import tr.com.brataro.android.R;
import tr.com.brataro.android.model.BackupHistoryTimestamps;

import unnamed.ActionClickListener;
import unnamed.AppConstants;
import androidx.appcompat.app.AppCompatDialog;
import unnamed.AppUtils;
import unnamed.BackupButtonListener;
import unnamed.BackupHistoryReader;
import unnamed.CheckBoxClickListener;
import unnamed.DialogUtils;
import unnamed.EdgeToEdgeActivity;
import unnamed.ItemListAdapter2;
import unnamed.PrefsHelper;
import unnamed.RouteItem2;

public class BackupRestoreActivity extends EdgeToEdgeActivity {
    public static final int DEFAULT_MODE = 0;
    public Button cloudBackupButton;
    public Button cloudRestoreButton;
    public TextView infoText;
    public RecyclerView historyList;
    public Button localBackupButton;
    public Button localRestoreButton;

    // Returns the stored value while its expiry timestamp has not passed; otherwise clears both entries.
    public final String readFreshValue(String str, String str2) {
        // The expiry is stored as text holding epoch milliseconds; the "0" default means no expiry
        // was saved and counts as expired, and non-numeric text makes parseLong throw.
        long expiry = Long.parseLong(PrefsHelper.getString2(this, str2, "0"));
        // Example: expiry 1000 and current time 1500 clear both entries and return "", while
        // expiry 2000 returns the stored value.
        if (expiry == 0 || System.currentTimeMillis() > expiry) {
            PrefsHelper.putString2(this, str, "");
            PrefsHelper.putString2(this, str2, "0");
            return "";
        }
        return PrefsHelper.getString2(this, str, "");
    }

    public final void refreshHistory() {
        try {
            BackupHistoryTimestamps timestamps = BackupHistoryReader.read(this);
            // With no recorded backup or restore at all, the whole history group is hidden instead
            // of showing an empty list.
            if (timestamps.latestCloudBackup == 0 && timestamps.latestCloudRestore == 0 && timestamps.latestLocalBackup == 0 && timestamps.latestLocalRestore == 0) {
                findViewById(R.id.historyGroup).setVisibility( View.GONE);
                return;
            }
            findViewById(R.id.historyGroup).setVisibility( View.VISIBLE);
            // Times are shown in the device's default locale and time zone, for example
            // "2023-01-05 14:30".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            ArrayList arrayList = new ArrayList();
            // Only positive timestamps give a row, always in the order cloud backup, cloud
            // restore, local backup, local restore; if only a local backup exists, the list has
            // one row.
            if (timestamps.latestCloudBackup > 0) {
                arrayList.add(new RouteItem2(getString(R.string.backup_cloud), simpleDateFormat.format(new Date(timestamps.latestCloudBackup))));
            }
            if (timestamps.latestCloudRestore > 0) {
                arrayList.add(new RouteItem2(getString(R.string.backup_cloud_restore), simpleDateFormat.format(new Date(timestamps.latestCloudRestore))));
            }
            if (timestamps.latestLocalBackup > 0) {
                arrayList.add(new RouteItem2(getString(R.string.backup_local), simpleDateFormat.format(new Date(timestamps.latestLocalBackup))));
            }
            if (timestamps.latestLocalRestore > 0) {
                arrayList.add(new RouteItem2(getString(R.string.backup_local_restore), simpleDateFormat.format(new Date(timestamps.latestLocalRestore))));
            }
            // A new adapter is set on every refresh; any exception above is swallowed and leaves
            // the previous list on screen.
            historyList.setAdapter(new ItemListAdapter2(arrayList, this));
        } catch (Exception e) {
        }
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_backup_restore);
        setTitle(R.string.menu_backup_restore);
        AppUtils.loadSettings(this);
        // Either the debug flag or a positive credit count opens the full screen; otherwise only
        // the credit dialog is shown.
        if (AppConstants.isDebugBuild
                || PrefsHelper.getInt(this, "credit_amount") > 0) {
            this.cloudBackupButton = findViewById(R.id.buttonCloudBackup);
            this.cloudRestoreButton = findViewById(R.id.buttonCloudRestore);
            this.localBackupButton = findViewById(R.id.buttonLocalBackup);
            this.localRestoreButton = findViewById(R.id.buttonLocalRestore);
            this.infoText = findViewById(R.id.infoText);
            RecyclerView recyclerView = findViewById(R.id.historyList);
            this.historyList = recyclerView;
            // The list is bound here, and onResume uses this binding as its sign that the full
            // screen was built.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            this.historyList.setNestedScrollingEnabled(false);
            this.infoText.setOnClickListener(new BackupButtonListener(this, 2));
            TextView textView = findViewById(R.id.retrieveFileBtn);
            AppUtils.loadSettings(this);
            // The retrieve-file link is hidden when the debug flag is set and shown otherwise.
            textView.setVisibility(AppConstants.isDebugBuild ? View.GONE : View.VISIBLE);
            textView.setOnClickListener(new BackupButtonListener(this, 3));
            // Each button gets its own code, so the one listener class can tell the actions apart.
            this.cloudBackupButton.setOnClickListener(new BackupButtonListener(this, 4));
            this.cloudRestoreButton.setOnClickListener(new BackupButtonListener(this, 5));
            this.localBackupButton.setOnClickListener(new BackupButtonListener(this, 6));
            this.localRestoreButton.setOnClickListener(new BackupButtonListener(this, 7));
            // Runs only after historyList is set, since refreshHistory sets the adapter on it.
            refreshHistory();
            return;
        } else {
            BackupButtonListener positiveAction = new BackupButtonListener(this, 0);
            BackupButtonListener negativeAction = new BackupButtonListener(this, 1);
            // Skips the dialog when the activity is already destroyed and no dialog can be
            // attached.
            if (AppUtils.isActivityDestroyed(this)) {
                return;
            }
            AppCompatDialog dialog = new AppCompatDialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_backup_credit);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            DialogUtils.copyWindowAttributes(dialog, layoutParams);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the dialog spans the full width and is
            // as tall as its content.
            layoutParams.width = -1;
            layoutParams.height = -2;
            ((TextView) DialogUtils.applyAttributesAndFind(dialog, layoutParams, R.id.text)).setText(getString(R.string.restore_replaces_data));
            Button cancelButton = dialog.findViewById(R.id.button2);
            Button continueButton = dialog.findViewById(R.id.button1);
            continueButton.setText(getString(R.string.continue_text));
            // Continue is wired to the positive listener with code 0 and cancel to the negative
            // listener with code 1, each given the dialog as well.
            continueButton.setOnClickListener(new ActionClickListener(positiveAction,this,dialog, 22));
            cancelButton.setOnClickListener(new CheckBoxClickListener(12, dialog, negativeAction));
            Window window = dialog.getWindow();
            Objects.requireNonNull(window);
            // The full-width, wrap-height size is applied once more directly on the dialog's
            // window.
            window.setLayout(-1, -2);
            try {
                dialog.show();
                return;
            } catch (WindowManager.BadTokenException e) {
                try {
                    e.printStackTrace();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
        }


    }

    @Override
    public final void onResume() {
        super.onResume();
        // historyList is null when the credit-dialog path ran, so the history is refreshed only on
        // the full screen.
        if (this.historyList != null) {
            refreshHistory();
        }
    }
}
