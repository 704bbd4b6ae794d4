/*
 * Runs a backup of the app's data, either to the cloud or locally, chosen by the isCloud intent
 * extra. onCreate binds the option checkboxes and layouts, builds a Gson instance, registers on
 * the default EventBus and installs a back-press callback. startBackup splits by mode. A cloud
 * backup is handed to BackupSender, and its progress returns as EventBundle events with action
 * "backup", which onEventBundle advances by their "ordinal" value. A local backup either fetches a
 * backup key when no path is chosen or runs BackupTask code 0 on a new thread. backupRunning is
 * shared across these paths: showError and the final cloud event clear it, and onDestroy reads it.
 */
package tr.com.brataro.android.activity.backup_v2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.backup_v2.manager.BackupSender;
import tr.com.brataro.android.activity.backup_v2.manager.RestoreRunnable;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.model.EventBundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import unnamed.ApiClient2;
import unnamed.BackupTask;
import unnamed.CheckedChangeListener;
import unnamed.ClickDispatcher2;
import unnamed.DispatchRunnable2;
import unnamed.EdgeToEdgeActivity;
import unnamed.IndexedCallback;
import unnamed.PrefsHelper;
import unnamed.ProgressRunnable;
import unnamed.SwitchRunnable;
import unnamed.ViewClickListener;
import unnamed.SafeTypeAdapterFactory;

public class BackupV2Activity extends EdgeToEdgeActivity {

    public static final int NO_FLAGS = 0;
    public final int maxAttempts = 50;
    public int failureCount = 0;
    public int successCount = 0;
    public int retryCount = 0;
    public int uploadCount = 0;
    public int skipCount = 0;
    public int routeStopCount = 0;
    /**
     * Read once in onCreate and false when the extra is absent; it selects the branch in
     * startBackup, updateOptionsVisibility, the option box shown in onCreate and the check in
     * onDestroy.
     */
    public boolean isCloud;
    public File backupFile;
    public BackupSender backupManager;
    public DB database;
    /**
     * An empty string means no target has been chosen yet, so startBackup requests a backup key
     * instead of starting the local thread.
     */
    public String selectedPath = "";
    public Button startButton;
    public CheckBox routesCheckBox, notesCheckBox, addressBookCheckBox, photosCheckBox, cloudOptionCheckBox, localOptionCheckBox;
    public int initialStep = 1;
    /**
     * Starts at 1 and is incremented only when cloud ordinal 1 reports success, before the key is
     * sent.
     */
    public int currentStep = 1;
    public LinearLayout addressLayout, routeLayout, photoLayout, progressLayout;
    public ProgressBar progressBar;
    public TextView detailsText, progressText, counterText, lastMailText, linkText;
    /**
     * Holds the Gson instance built in onCreate, not an HTTP client.
     */
    public Gson httpClient;
    public ClickDispatcher2 backCallback;
    /**
     * onDestroy asks BackupSender for requestRestore only while this is true, so every end state
     * must clear it.
     */
    public boolean backupRunning = false;


    /**
     * Posts through runOnUiThread so workers can call it; step 1 is shown in onCreate, step 2 when
     * the local backup starts and step 3 when the cloud backup finishes.
     */
    public final void showStep(int step) {
        runOnUiThread(new DispatchRunnable2(step, this, 1));
    }



    /**
     * Touches views directly, so it must run on the main thread. Example: in cloud mode with
     * photos unchecked and the cloud option checked, detailsText becomes VISIBLE; in that mode the
     * local option box is ignored.
     */
    public final void updateOptionsVisibility() {
        if (isCloud) {
            detailsText.setVisibility((photosCheckBox.isChecked() || cloudOptionCheckBox.isChecked()) ? View.VISIBLE : View.GONE);
        } else {
            detailsText.setVisibility((photosCheckBox.isChecked() || localOptionCheckBox.isChecked()) ? View.VISIBLE : View.GONE);
        }
    }

    public final void updateView() {
        runOnUiThread(new BackupTask(this, 2));
    }

    public final void showError(String message) {
        // Cleared before the message is posted, so closing the screen after a failure does not
        // trigger requestRestore.
        backupRunning = false;
        // The message is prefixed with the error title and a blank line, e.g.
        // "<title>\n\n<message>".
        final String fullMsg = getString(R.string.errorOccurredTitle) + "\n\n" + message;
        runOnUiThread(new SwitchRunnable(6, this, fullMsg));
    }

    public final void setProgressOnUi(int percent) {
        try {
            // A failure to post is only logged, so progress reporting never throws back into the
            // worker that called it.
            runOnUiThread(new BackupTask(this, 4));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    public final void setCounts(int current, int total) {
        try {
            // Passes the counts unchanged to ProgressRunnable on the main thread, e.g. (3, 10)
            // from a worker loop.
            runOnUiThread(new ProgressRunnable(this, current, total, 0));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }


    public final void startBackup() {
        // A cloud backup is sent step by step by the backup manager (events "backup" below).
        if (isCloud) {
            backupManager.startBackup();
            return;
        }
        // With no path, IndexedCallback code 1 receives the fetched key result; otherwise step 2
        // is shown before the work starts, so the progress view is up when the thread begins
        // reporting.
        if (selectedPath.isEmpty()) {
            ApiClient2.getInstance().fetchBackupKey(this, new IndexedCallback(1, this));
        } else {
            showStep(2);
            // BackupTask code 0 runs on a plain thread, so it has to report back through the
            // runOnUiThread helpers above.
            new Thread(new BackupTask(this, 0)).start();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_new_v2);
        Intent intent = getIntent();
        isCloud = intent.getBooleanExtra("isCloud", false);
        setTitle(isCloud ? R.string.backupCloudTitle : R.string.backupLocalTitle);

        database = DB.getDatabase(this);

        backupManager = new BackupSender(this);

        // Several fields and view ids do not match by name (notesCheckBox is R.id.stopsCheckBox,
        // addressLayout is R.id.routeLayout), so check the id, not the field name, when editing
        // the layout.
        startButton = findViewById(R.id.startButton);
        addressBookCheckBox = findViewById(R.id.addressBookCheckBox);
        linkText = findViewById(R.id.linkText);
        routesCheckBox = findViewById(R.id.routesCheckBox);
        notesCheckBox = findViewById(R.id.stopsCheckBox);
        photosCheckBox = findViewById(R.id.photosCheckBox);
        cloudOptionCheckBox = findViewById(R.id.cloudOptionCheckBox);
        localOptionCheckBox = findViewById(R.id.stopPhotosCheckBox);
        addressLayout = findViewById(R.id.routeLayout);
        routeLayout = findViewById(R.id.photoLayout);
        photoLayout = findViewById(R.id.stopPhotoLayout);
        progressBar = findViewById(R.id.progressBar);
        lastMailText = findViewById(R.id.lastMailText);
        detailsText = findViewById(R.id.detailsText);
        progressText = findViewById(R.id.progressText);
        counterText = findViewById(R.id.counterText);
        progressLayout = findViewById(R.id.progressLayout);
        lastMailText.setText(PrefsHelper.getString2(this, "lastMail", ""));

        // The integer passed to each listener selects which action it dispatches back into this
        // activity.
        startButton.setOnClickListener(new ViewClickListener(this, 0));
        photosCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
        localOptionCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        cloudOptionCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
        linkText.setOnClickListener(new ViewClickListener(this, 1));

        // Nulls are written and inner classes skipped; SafeTypeAdapterFactory is passed as the
        // exclusion strategy.
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.disableInnerClassSerialization();
        builder.setExclusionStrategies(new SafeTypeAdapterFactory());
        httpClient = builder.create();

        DB.runOnDbThread(new BackupTask(this, 6));

        showStep(1);


        // Only the option box for the current mode is made visible, matching the checkbox that
        // updateOptionsVisibility reads.
        if (isCloud) {
            cloudOptionCheckBox.setVisibility(View.VISIBLE);
        } else {
            localOptionCheckBox.setVisibility(View.VISIBLE);
        }

        try {
            // A failed registration is only logged; after that no backup events reach
            // onEventBundle.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }

        // Stored in a field so the toolbar home button in onOptionsItemSelected can trigger the
        // same action.
        backCallback = new ClickDispatcher2(this, 1);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public final void onDestroy() {
        // Unregistering first stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        // isChangingConfigurations excludes rotation and similar recreations, so only a real exit
        // during a running cloud backup calls requestRestore.
        if (isCloud && backupManager != null && backupRunning && !isChangingConfigurations()) {
            backupManager.requestRestore();
        }
        super.onDestroy();
    }

    /**
     * MAIN_ORDERED delivers on the main thread through a queue, so the poster is not blocked and
     * views can be updated here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventBundle(EventBundle eventBundle) {
        try {
            // Events for other actions, such as "restore", are dropped here.
            if (!Objects.equals(eventBundle.data.getString("action"), "backup")) {
                return;
            }

            // Created on the main thread where this subscriber runs; it is used only for the
            // delayed step after ordinal 100.
            Handler handler = new Handler();
            updateView();

            eventBundle.data.toString();
            final int ordinal = eventBundle.data.getInt("ordinal");

            // Each ordinal is one stage of the cloud sequence and triggers the next call on
            // BackupSender; any stage that reports failure goes to showError, ordinal 99 ignores
            // the success flag, and unknown ordinals do nothing.
            switch (ordinal) {
                case 1:
                    if (eventBundle.data.getBoolean("success")) {
                        currentStep++;
                        updateView();
                        backupManager.sendBackupKey();
                    } else {
                        showError(getString(R.string.someErrorOccured));
                    }
                    break;

                case 2:
                    if (eventBundle.data.getBoolean("success")) {
                        try {
                            AtomicReference<JSONArray> reference = new AtomicReference<>(new JSONArray());
                            // Starts RestoreRunnable code 2 on its own thread with an empty
                            // JSONArray in a shared reference, keeping that work off the main
                            // thread.
                            new Thread(new RestoreRunnable(2, backupManager, reference)).start();
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        showError(getString(R.string.someErrorOccured));
                    }
                    break;

                case 3:
                    if (eventBundle.data.getBoolean("success")) {
                        backupManager.backupRouteStops();
                    } else {
                        showError(getString(R.string.someErrorOccured));
                    }
                    break;

                case 4:
                    if (eventBundle.data.getBoolean("success")) {
                        backupManager.continueBackup();
                    } else {
                        showError(getString(R.string.someErrorOccured));
                    }
                    break;

                case 6:
                    if (eventBundle.data.getBoolean("success")) {
                        // The whole event bundle is passed to SwitchRunnable code 8, which runs on
                        // a new thread.
                        new Thread(new SwitchRunnable(8, this, eventBundle)).start();
                    } else {
                        showError(getString(R.string.someErrorOccured));
                    }
                    break;

                case 100:
                    if (eventBundle.data.getBoolean("success")) {
                        // Cleared before step 3 is shown, so leaving the finished screen does not
                        // call requestRestore.
                        backupRunning = false;
                        showStep(3);
                        try {
                            // A failure writing the history entry is ignored so it cannot block
                            // the success path.
                            PrefsHelper.appendBackupHistory(this, "backup", "cloud", "");
                        } catch (Exception ignored) {
                        }
                        // BackupTask code 5 runs 3000 ms later, after the success step has been on
                        // screen.
                        handler.postDelayed(new BackupTask(this, 5), 3000);
                    } else {
                        showError(getString(R.string.someErrorOccured));
                    }
                    break;

                case 99:
                    backupManager.sendDeviceInfo();
                    break;
            }
        } catch (Exception e) {
            // Any exception while reading the event is only logged, and that event is dropped.
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button is consumed even when the callback is disabled, so the superclass
            // never handles it.
            if (backCallback.isEnabled()) {
                backCallback.performAction();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
