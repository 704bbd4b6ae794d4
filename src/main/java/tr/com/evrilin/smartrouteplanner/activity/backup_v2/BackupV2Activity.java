/*
 * Lets the user pick which data to back up, either to the cloud or to a local file depending on
 * the "isCloud" intent extra, and runs the backup as a chain of steps. startBackup first obtains a
 * token through ApiManager when none is held. It then switches the screen to its processing state
 * and calls BackupController.uploadNextPage on a new thread. Each later step reports back as an
 * EventBundle carrying action "backup", an "ordinal" and a "success" flag. onEventBundle maps each
 * ordinal to the next controller call and sends any failure back to the option screen.
 */
package tr.com.evrilin.smartrouteplanner.activity.backup_v2;

import android.os.Bundle;
import android.os.Handler;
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

import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.activity.backup_v2.manager.BackupController;
import tr.com.evrilin.smartrouteplanner.activity.backup_v2.manager.BackupWorker;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.model.EventBundle;

import unnamed.ApiManager;
import unnamed.BackupClickListener;
import unnamed.BackupRunnable;
import unnamed.BackupTokenCallback;
import unnamed.BundleRunnable;
import unnamed.Prefs;
import unnamed.Utils;
import unnamed.cn0;
import unnamed.ej0;
import unnamed.fc1;
import unnamed.g83;
import unnamed.qv0;
import unnamed.vk;

public class BackupV2Activity extends vk {

    // Constants
    private static final int STEP_INITIAL = 1;

    // Views
    public Button startButton;
    public CheckBox contactsCheckBox, addressBookCheckBox, routesCheckBox, photosCheckBox, stopPhotosCheckBox, routeStopPhotosCheckBox;
    public TextView linkText, emailText, photosHint, addressBookText, routesText;
    public LinearLayout contactsLayout, routesLayout, photosLayout, emailLayout;
    public ProgressBar progressBar;

    // State
    public boolean isCloud;
    /**
     * An empty value makes startBackup request a token and return instead of starting the backup.
     */
    public String token = "";
    /**
     * Built once in onCreate from a configured fc1 instance.
     */
    public cn0 client;
    public int stepCount = 1;
    /**
     * Starts at 1 and grows by one for each successful ordinal 1 event, just before the next page
     * upload is requested.
     */
    public int pageNumber = 1;
    public DB database;
    public BackupController backupController;
    /**
     * These counts feed refreshCounts, which shows only addressBookCount and routeCount on screen.
     */
    public int addressBookCount = 0;
    public int routeCount = 0;
    public int photoCount = 0;
    public int retryCount = 0;
    public int errorCount = 0;
    public final int batchSize = 50;
    /**
     * Deleted in onDestroy if it still exists; a failed delete is ignored.
     */
    public File backupFile;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);

        // Get cloud/local mode from intent
        isCloud = getIntent().getBooleanExtra("isCloud", false);
        setTitle(isCloud ? R.string.activity_backup_cloud_title : R.string.activity_backup_title);

        database = DB.getDatabase(this);
        backupController = new BackupController(this);

        // Initialize views
        startButton = findViewById(R.id.startButton);
        contactsCheckBox = findViewById(R.id.contactsCheckBox);
        linkText = findViewById(R.id.linkText);
        addressBookCheckBox = findViewById(R.id.addressBookCheckBox);
        routesCheckBox = findViewById(R.id.routesCheckBox);
        photosCheckBox = findViewById(R.id.photosCheckBox);
        routeStopPhotosCheckBox = findViewById(R.id.routeStopPhotosCheckBox);
        stopPhotosCheckBox = findViewById(R.id.stopPhotosCheckBox);

        contactsLayout = findViewById(R.id.contactsLayout);
        routesLayout = findViewById(R.id.routesLayout);
        photosLayout = findViewById(R.id.photosLayout);
        progressBar = findViewById(R.id.progressBar);

        emailText = findViewById(R.id.emailText);
        photosHint = findViewById(R.id.photoHintText);
        addressBookText = findViewById(R.id.addressBookText);
        routesText = findViewById(R.id.routesText);
        emailLayout = findViewById(R.id.emailLayout);

        // Load email preference
        emailText.setText(Prefs.getString(this, "lastMail", ""));

        // Set listeners
        startButton.setOnClickListener(v -> startBackup());

        // Each of the three photo checkboxes re-evaluates the photo hint whenever its checked
        // state changes.
        photosCheckBox.setOnCheckedChangeListener((compoundButton, b) -> updateVisibility());

        stopPhotosCheckBox.setOnCheckedChangeListener((compoundButton, b) -> updateVisibility());

        routeStopPhotosCheckBox.setOnCheckedChangeListener((compoundButton, b) -> updateVisibility());

        linkText.setOnClickListener(new BackupClickListener(this, 1));

        // The builder is fully configured before cn0 is constructed from it, so these calls must
        // stay above the constructor call.
        fc1 clientBuilder = new fc1();
        clientBuilder.e = true;
        clientBuilder.d();
        clientBuilder.c(new ej0());
        client = new cn0(clientBuilder);

        DB.runOnDbThread(new BackupRunnable(this, 6));

        // onCreate runs on the UI thread, so runOnUiThread inside setUiState lays out the initial
        // state immediately rather than queuing it.
        setUiState(STEP_INITIAL);

        // Only one stop-photo checkbox becomes visible per mode: routeStopPhotosCheckBox for cloud
        // and stopPhotosCheckBox for local. This matches the pair that updateVisibility checks.
        if (isCloud) {
            routeStopPhotosCheckBox.setVisibility(View.VISIBLE);
        } else {
            stopPhotosCheckBox.setVisibility(View.VISIBLE);
        }

        // Register for events
        try {
            // Paired with qv0.b().k(this) in onDestroy; a failure here is printed and swallowed so
            // onCreate still finishes.
            qv0.b().i(this);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Update UI state
     */
    public final void setUiState(int status) {
        // Posted to the UI thread so worker threads and event handlers can call it. 1 shows the
        // option screen, 2 the processing screen and 3 the completion text, while 4 or any other
        // value only hides linkText.
        runOnUiThread(() -> {
            if (status == STEP_INITIAL) {
                // Show main options, hide progress
                contactsLayout.setVisibility(View.VISIBLE);
                emailLayout.setVisibility(View.VISIBLE);
                routesLayout.setVisibility(View.VISIBLE);
                photosLayout.setVisibility(View.VISIBLE);
                // The hint is recomputed here because the processing state hides it
                // unconditionally.
                updateVisibility();
                refreshCounts();
                progressBar.setVisibility(View.GONE);
                startButton.setEnabled(true);

                if (isCloud) {
                    linkText.setText(R.string.backup_step_label_link);
                    linkText.setVisibility(View.VISIBLE);
                } else {
                    linkText.setText(R.string.backup_step_local);
                    linkText.setVisibility(View.VISIBLE);
                }
            } else if (status == 2) {
                // Processing state
                contactsLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.GONE);
                routesLayout.setVisibility(View.GONE);
                photosLayout.setVisibility(View.GONE);
                // Hidden regardless of the photo checkboxes while a backup runs.
                photosHint.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                startButton.setEnabled(false);
                linkText.setVisibility(View.GONE);
            } else if (status == 3) {
                // Complete state
                linkText.setText(R.string.backup_step_local_complete);
                linkText.setVisibility(View.VISIBLE);
            } else if (status == 4) {
                linkText.setVisibility(View.GONE);
            } else {
                linkText.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Update photos hint visibility
     */
    public final void updateVisibility() {

        // Cloud mode pairs photosCheckBox with routeStopPhotosCheckBox, and local mode pairs it
        // with stopPhotosCheckBox. For example, in cloud mode with only routeStopPhotosCheckBox
        // checked, the hint is shown.
        if (isCloud) {
            if (photosCheckBox.isChecked() || routeStopPhotosCheckBox.isChecked()) {
                photosHint.setVisibility(View.VISIBLE);
            } else {
                photosHint.setVisibility(View.GONE);
            }
        } else {
            if (photosCheckBox.isChecked() || stopPhotosCheckBox.isChecked()) {
                photosHint.setVisibility(View.VISIBLE);
            } else {
                photosHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refresh data counts
     */
    public final void refreshCounts() {
        // Posted to the UI thread so background steps can call it; an addressBookCount of 12
        // displays as "12 Adet".
        runOnUiThread(() -> {
            addressBookText.setText(addressBookCount + " Adet");
            routesText.setText(routeCount + " Adet");
        });
    }

    /**
     * Show error message
     */
    public final void showError(int errorCode) {
        try {
            // The message itself is produced by BackupRunnable with code 4, run on the UI thread.
            runOnUiThread(new BackupRunnable(this, 4));
        } catch (Exception ignored2) {
            try {
                ignored2.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Update progress bar
     */
    public final void updateProgress(int progress, int total) {
        try {
            runOnUiThread(() -> {
                // A zero total would divide by zero below, so the bar and the text are reset
                // instead.
                if (total == 0) {
                    progressBar.setProgress(0);
                    linkText.setText("");
                    return;
                }
                // The percentage is truncated, not rounded: 37 of 150 gives 0.2466, then 24.66,
                // shown as 24%.
                double ratio = (double) progress / (double) total;
                double percentage = ratio * 100;
                int percentInt = (int) percentage;
                linkText.setText(percentInt + "%");
                progressBar.setProgress(percentInt);
            });
        } catch (Exception ignored2) {
            try {
                ignored2.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Start backup process
     */
    public final void startBackup() {
        // No token yet: request one first
        if (token.isEmpty()) {
            ApiManager mainController = ApiManager.getInstance();
            mainController.requestToken(this, new BackupTokenCallback(1, this));
            return;
        }

        // Start backup process
        setUiState(2);
        // The first page upload runs off the UI thread; later pages are requested from
        // onEventBundle.
        new Thread(() -> backupController.uploadNextPage()).start();
    }

    @Override
    public final void onDestroy() {
        // Unregisters first, mirroring the registration in onCreate, before deleting the file and
        // calling super.
        qv0.b().k(this);
        try {
            if (backupFile != null && backupFile.exists()) {
                try {
                    backupFile.delete();
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored2) {
        }
        super.onDestroy();
    }

    /**
     * Event handler for background operations
     */
    @g83(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventBundle(EventBundle eventBundle) {
        try {
            // Events for any other action, including a missing action, are ignored.
            String action = eventBundle.data.getString("action");
            if (Objects.equals(action, "backup")) {
                // Created on the handling thread's looper and used only for the delayed finish
                // after ordinal 100.
                Handler handler = new Handler();
                refreshCounts();
                eventBundle.data.toString();
                // A missing "ordinal" key reads as 0, which matches no branch below. A missing
                // "success" key reads as false and takes the failure path.
                int ordinal = eventBundle.data.getInt("ordinal");
                if (ordinal == 2) {
                    if (eventBundle.data.getBoolean("success")) {
                        // Step 2 hands BackupWorker a fresh holder wrapping an empty JSONArray and
                        // runs it on its own thread.
                        AtomicReference<JSONArray> reference = new AtomicReference<>(new JSONArray());
                        new Thread(new BackupWorker(3, backupController, reference)).start();
                    } else {
                        // Each failed step returns to the option screen, re-enabling the start
                        // button, and shows the common error message.
                        setUiState(1);
                        int errorCode = R.string.common_error;
                        Utils.showMessage(this, getString(errorCode));
                    }
                } else if (ordinal == 3) {
                    if (eventBundle.data.getBoolean("success")) {
                        backupController.continueAfterStep3();
                    } else {
                        setUiState(1);
                        int errorCode = R.string.common_error;
                        Utils.showMessage(this, getString(errorCode));
                    }
                } else if (ordinal == 4) {
                    if (eventBundle.data.getBoolean("success")) {
                        backupController.continueAfterStep4();
                    } else {
                        setUiState(1);
                        int errorCode = R.string.common_error;
                        Utils.showMessage(this, getString(errorCode));
                    }
                } else {
                    if (ordinal == 6) {
                        if (eventBundle.data.getBoolean("success")) {
                            // Step 6 work moves to a new thread, carrying the event so the
                            // runnable can read its data.
                            new Thread(new BundleRunnable(6, this, eventBundle)).start();
                            return;
                        }
                        setUiState(1);
                        int errorCode = R.string.common_error;
                        Utils.showMessage(this, getString(errorCode));
                        return;
                    }
                    if (ordinal == 1) {
                        if (eventBundle.data.getBoolean("success")) {
                            // The page counter is advanced before uploadNextPage is called. Here
                            // the upload is invoked directly on the handling thread, unlike the
                            // first page in startBackup.
                            pageNumber++;
                            refreshCounts();
                            backupController.uploadNextPage();
                        } else {
                            setUiState(1);
                            int errorCode = R.string.common_error;
                            Utils.showMessage(this, getString(errorCode));
                        }
                    } else if (ordinal == 99) {
                        // Ordinal 99 has no success check and leaves the UI unchanged; only
                        // ordinal 100 shows completion.
                        backupController.complete();
                    } else if (ordinal == 100) {
                        // Final completion
                        setUiState(3);
                        handler.postDelayed(() -> {
                            setUiState(4);
                            finish();
                        }, 3000L);
                    }
                }
            }
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }
}
