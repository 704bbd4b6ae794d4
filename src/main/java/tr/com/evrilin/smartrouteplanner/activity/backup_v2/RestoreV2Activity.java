/*
 * Restores a backup either from the cloud or from a local gzip-compressed file, chosen by the
 * "isCloud" intent extra. In file mode, the default screen calls loadBackupHeader, which requests
 * a token while backupPath is empty. Otherwise it verifies the file and copies per-category counts
 * from its header into the labels and summary. onEventBundle handles "restore" events: successful
 * ordinals 3, 4 and 6 become ApiManager.downloadStep calls, with step 6 looping over photos.
 * Ordinal 99 sends statistics and recounts route stops, and ordinal 100 finishes the activity.
 */
package tr.com.evrilin.smartrouteplanner.activity.backup_v2;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.activity.backup_v2.manager.BackupReader;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.model.BackupFormat;
import tr.com.evrilin.smartrouteplanner.model.EventBundle;

import unnamed.ActivityClickListener;
import unnamed.ApiManager;
import unnamed.EventPoster;
import unnamed.PhotoStepCallback;
import unnamed.Prefs;
import unnamed.ResponseCallback;
import unnamed.RestoreController;
import unnamed.RestoreRunnable;
import unnamed.RestoreStepCallback;
import unnamed.RestoreTokenCallback;
import unnamed.UriRunnable;
import unnamed.Utils;
import unnamed.cn0;
import unnamed.ej0;
import unnamed.fc1;
import unnamed.g83;
import unnamed.qv0;
import unnamed.vk;

/**
 * RestoreV2Activity - Restore from file or cloud backup
 */
public class RestoreV2Activity extends vk {

    // UI Elements
    public Button startButton;
    public CheckBox addressBookCheckBox, routesCheckBox, stopsCheckBox, photosCheckBox, stopPhotosCheckBox, routeStopPhotosCheckBox;
    public LinearLayout contactsLayout, routesLayout, stopsLayout, photosLayout, stopPhotosLayout, emailLayout, progressLayout;
    public TextView summaryText;
    public ProgressBar loadingBar, progressBar;
    public TextView routeCountText, photoCountText;

    // Data
    public RestoreController restoreController;
    /**
     * Reads the decompressed stream opened in loadBackupHeader, first through verify and then
     * through readHeader.
     */
    public BackupReader backupReader;
    public DB database;
    public cn0 client;
    /**
     * Read by loadBackupHeader, and deleted both when reading its header fails and in onDestroy.
     */
    public File backupFile;
    public boolean isCloud;
    public SimpleDateFormat dateFormat;

    // State
    public String backupPath = "";
    /**
     * Filled from the backup header and used for checkbox labels, the summary, step text, photo
     * progress and the statistics sent at ordinal 99.
     */
    public int routeCount = 0, addressBookCount = 0, routeStopCount = 0, photoCount = 0, routeStopPhotoCount = 0;
    public int stepNumber = 1;

    // Constants
    private static final int defaultMode = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore);

        // The controller's owner is cast back to RestoreV2Activity in onEventBundle to reach
        // backupPath, the counts and the database.
        restoreController = new RestoreController(5, this);
        backupReader = new BackupReader(this);

        // A missing extra gives false, selecting file mode.
        isCloud = getIntent().getBooleanExtra("isCloud", false);
        setTitle(isCloud ? R.string.activity_restore_cloud_title : R.string.activity_restore_title);

        database = DB.getDatabase(this);

        // The builder is fully configured before cn0 is built from it.
        fc1 clientBuilder = new fc1();
        clientBuilder.e = true;
        clientBuilder.d();
        clientBuilder.c(new ej0());
        client = new cn0(clientBuilder);

        // Initialize views
        addressBookCheckBox   = findViewById(R.id.contactsCheckBox);
        routesCheckBox        = findViewById(R.id.addressBookCheckBox);
        stopsCheckBox         = findViewById(R.id.routesCheckBox);
        photosCheckBox        = findViewById(R.id.photosCheckBox);
        stopPhotosCheckBox    = findViewById(R.id.stopPhotosCheckBox);
        routeStopPhotosCheckBox = findViewById(R.id.routeStopPhotosCheckBox);

        ((TextView) findViewById(R.id.emailText)).setText(Prefs.getString(this, "lastMail", ""));

        contactsLayout = findViewById(R.id.contactsLayout);
        // Layouts follow the same shifted pairing: routesLayout holds R.id.addressBookLayout and
        // stopsLayout holds R.id.routesLayout.
        routesLayout       = findViewById(R.id.addressBookLayout);
        stopsLayout        = findViewById(R.id.routesLayout);
        photosLayout       = findViewById(R.id.photosLayout);
        stopPhotosLayout   = findViewById(R.id.routeStopPhotosLayout);
        emailLayout        = findViewById(R.id.emailLayout);

        startButton        = findViewById(R.id.startButton);
        progressBar        = findViewById(R.id.progressBar);
        routeCountText    = findViewById(R.id.addressBookText);
        photoCountText = findViewById(R.id.routesText);
        summaryText     = findViewById(R.id.backupSummaryText);
        loadingBar    = findViewById(R.id.loadingProgress);
        progressLayout = findViewById(R.id.progressLayout);

        // Button listener
        startButton.setOnClickListener(new ActivityClickListener(10, this));

        // Register for events
        try {
            // Paired with qv0.b().k(this) in onDestroy; a failure is printed and ignored.
            qv0.b().i(this);
        } catch (Exception ex) {
            try { ex.printStackTrace(); } catch (Exception ignored) {}
        }

        dateFormat = Utils.getDateFormat(this);

        // onCreate runs on the UI thread, so this layout, and in file mode loadBackupHeader, run
        // immediately, before the selectedFile handling below.
        setUiState(defaultMode);

        // A backup file passed in by the caller
        if (getIntent().getStringExtra("selectedFile") != null) {
            String filePath = getIntent().getStringExtra("selectedFile");
            if (filePath != null && !filePath.isEmpty()) {
                Uri fileUri = Uri.parse(filePath);
                loadingBar.setVisibility(View.VISIBLE);
                new Thread(new UriRunnable(5, this, fileUri)).start();
            }
        }
    }

    /**
     * Set UI state: DEFAULT (show options) or PROGRESS (show progress bar)
     */
    public final void setUiState(int mode) {
        // Only defaultMode restores the option screen; every other value, such as 4 after
        // completion, shows the progress layout.
        try {
            runOnUiThread(() -> {
                if (mode == defaultMode) {
                    // All choices are cleared on each return to the option screen;
                    // addressBookCheckBox alone starts checked, and only in cloud mode.
                    photosCheckBox.setChecked(false);
                    routesCheckBox.setChecked(false);
                    stopsCheckBox.setChecked(false);
                    addressBookCheckBox.setChecked(isCloud);
                    stopPhotosCheckBox.setChecked(false);
                    routeStopPhotosCheckBox.setChecked(false);

                    progressLayout.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.GONE);

                    startButton.setText(isCloud ? R.string.settings_restore_from_cloud : R.string.settings_restore_from_file);
                    startButton.setVisibility(View.VISIBLE);

                    if (isCloud) {
                        startButton.setEnabled(true);
                        contactsLayout.setVisibility(View.VISIBLE);
                        emailLayout.setVisibility(View.VISIBLE);
                    } else {
                        // In file mode the start button starts disabled and the category layouts
                        // stay hidden while the header is read.
                        startButton.setEnabled(false);
                        contactsLayout.setVisibility(View.GONE);
                        routesLayout.setVisibility(View.GONE);
                        stopsLayout.setVisibility(View.GONE);
                        photosLayout.setVisibility(View.GONE);
                        stopPhotosLayout.setVisibility(View.GONE);
                        emailLayout.setVisibility(View.VISIBLE);
                        // Called inside the UI-thread runnable, so opening the file and reading
                        // its header happen on the UI thread.
                        loadBackupHeader();
                    }
                    return;
                }
                // Progress mode hides the start button entirely rather than only disabling it.
                startButton.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
            });
        } catch (Exception ex) {
            try { ex.printStackTrace(); } catch (Exception ignored) {}
        }
    }

    /**
     * Update summary text with supported and unsupported data
     */
    public final void updateSummary() {
        // Builds up to three lines, each prefixed with a newline only when it is non-empty.
        runOnUiThread(() -> {
            String contactsText = "";
            // A checked address book box with a zero count still shows a "0." line; an unchecked
            // box with zero shows nothing.
            if (addressBookCount > 0) contactsText = addressBookCount + ". (kayıtlı adres)";
            else if (addressBookCheckBox.isChecked()) contactsText = "0. (kayıtlı adres)";
            if (!contactsText.isEmpty()) contactsText = "\n" + contactsText;

            String routesText = "";
            if (routeCount > 0) routesText = routeCount + ". (rota)";
            if (routeStopCount > 0) {
                // The comma is added only when a route count is already present. For example,
                // routeCount 5 and routeStopCount 20 give "5. (rota), 20. (rota durağı)".
                routesText += (routesText.isEmpty() ? (routeStopCount + ". (rota durağı)") : (", " + routeStopCount + ". (rota durağı)"));
            }
            if (!routesText.isEmpty()) routesText = "\n" + routesText;

            String photosText = "";
            if (photoCount > 0) photosText = photoCount + ". (durak fotoğrafı)";
            if (routeStopPhotoCount > 0) {
                photosText += (photosText.isEmpty() ? (routeStopPhotoCount + ". (rota durağı fotoğrafı)") : (", " + routeStopPhotoCount + ". (rota durağı fotoğrafı)"));
            }
            if (!photosText.isEmpty()) photosText = "\n" + photosText;

            summaryText.setText(contactsText + routesText + photosText);
        });
    }

    /**
     * Show current step and progress
     */
    public final void showStep(int progress) {
        try {
            runOnUiThread(() -> {
                String stepText = "";
                // Step 3 builds the list of selected categories and returns without showing the
                // loading bar. Steps 4 to 6 set fixed texts, and every value other than 3 shows
                // the loading bar.
                if (progress == 3) {

                    if (addressBookCheckBox.isChecked() && addressBookCount > 0) {
                        stepText = getString(R.string.backup_progress_address_book) + " (" + addressBookCount + ")";
                    } else if (addressBookCheckBox.isChecked() && addressBookCount == 0) {
                        stepText = getString(R.string.backup_progress_address_book) + " (0)";
                    }

                    // stopsCheckBox takes precedence over routesCheckBox and adds the route stop
                    // count; the route count appears either way.
                    if (stopsCheckBox.isChecked()) {
                        stepText = stepText + (stepText.isEmpty() ? "" : ", ") + getString(R.string.backup_progress_routes) + " (" + routeCount + ")" + " ve " + getString(R.string.backup_progress_route_stops) + " (" + routeStopCount + ")";
                    } else if (routesCheckBox.isChecked()) {
                        stepText = stepText + (stepText.isEmpty() ? "" : ", ") + getString(R.string.backup_progress_routes) + " (" + routeCount + ")";
                    }

                    // Only the first checked photo box, in this order, contributes.
                    // stopPhotosCheckBox and routeStopPhotosCheckBox both report
                    // routeStopPhotoCount.
                    if (photosCheckBox.isChecked()) {
                        stepText = stepText + (stepText.isEmpty() ? "" : ", ") + getString(R.string.backup_progress_route_stops_photos) + " (" + photoCount + ")";
                    } else if (stopPhotosCheckBox.isChecked()) {
                        stepText = stepText + (stepText.isEmpty() ? "" : ", ") + getString(R.string.backup_progress_routes_stops_photos) + " (" + routeStopPhotoCount + ")";
                    } else if (routeStopPhotosCheckBox.isChecked()) {
                        stepText = stepText + (stepText.isEmpty() ? "" : ", ") + getString(R.string.backup_progress_routes_stops_photos) + " (" + routeStopPhotoCount + ")";
                    }

                    summaryText.setText("Yükleniyor: " + stepText);
                    return;
                }
                if (progress == 4) {
                    summaryText.setText("İndiriliyor...");
                } else if (progress == 5) {
                    summaryText.setText("Yedek verileriniz aktarılıyor...");
                } else if (progress == 6) {
                    summaryText.setText("İndiriliyor...");
                }
                loadingBar.setVisibility(View.VISIBLE);
            });
        } catch (Exception ex) {
            try { ex.printStackTrace(); } catch (Exception ignored) {}
        }
    }

    public final void updateProgress(int current, int total) {
        try {
            runOnUiThread(() -> {
                // Shows the truncated percentage of current over total; for example, 3 of 12 gives
                // 25%.
                double percent = (current / (double) total) * 100;
                String progressText = ((int) percent) + "%";
                summaryText.setText(progressText);
            });
        } catch (Exception ex) {
            try { ex.printStackTrace(); } catch (Exception ignored) {}
        }
    }

    /**
     * Load backup header to get counts
     */
    public final void loadBackupHeader() {
        // Without a backupPath, a token is requested through ApiManager and no file is read in
        // this call.
        if (backupPath.isEmpty()) {
            ApiManager mainController = ApiManager.getInstance();
            mainController.requestToken(this, new RestoreTokenCallback(2, this));
            return;
        }
        try {
            // A missing file is reported through RestoreRunnable code 0 on the UI thread.
            if (backupFile == null || !backupFile.exists()) {
                runOnUiThread(new RestoreRunnable(this, 0));
                return;
            }
            // Try-with-resources closes the gzip, buffered and file streams even when verify or
            // readHeader throws.
            try (FileInputStream fileInputStream = new FileInputStream(backupFile);
                 BufferedInputStream bufferedInput = new BufferedInputStream(fileInputStream);
                 GZIPInputStream gzipInput = new GZIPInputStream(bufferedInput)) {
                // verify and readHeader consume the same decompressed stream in turn, so their
                // order matters.
                backupReader.verify(gzipInput);
                BackupFormat.BackupHeader header = backupReader.readHeader(gzipInput);
                header.toString();

                routeCount = header.routeCount;
                routeStopCount = header.routeStopCount;
                addressBookCount = header.addressBookCount;
                // The header's stop photo count becomes photoCount, which also bounds the step 6
                // photo loop.
                photoCount = header.stopPhotoCount;
                routeStopPhotoCount = header.routeStopPhotoCount;

                addressBookCheckBox.setText(getString(R.string.backup_progress_address_book) + " (" + addressBookCount + ")");
                routesCheckBox.setText(getString(R.string.backup_progress_routes) + " (" + routeCount + ")");
                photosCheckBox.setText(getString(R.string.backup_progress_route_stops_photos) + " (" + photoCount + ")");
                stopPhotosCheckBox.setText(getString(R.string.backup_progress_routes_stops_photos) + " (" + routeStopPhotoCount + ")");

                runOnUiThread(this::updateSummary);
            }
        } catch (Exception ex2) {
            try { ex2.printStackTrace(); } catch (Exception ignored) {}
            try {
                if (backupFile != null && backupFile.exists()) {
                    try { backupFile.delete(); } catch (Exception ignored) {}
                }
            } catch (Exception ignored) {}

            // Only the exact message "backup_file_different_user" selects this branch, which
            // re-enables the start button. Every other error leaves the button disabled.
            if (ex2.getMessage() != null && ex2.getMessage().equals("backup_file_different_user")) {
                runOnUiThread(() -> {
                    startButton.setEnabled(true);
                    progressBar.setVisibility(View.GONE);
                    startButton.setVisibility(View.VISIBLE);
                    loadingBar.setVisibility(View.GONE);
                    summaryText.setText("Sadece mevcut kullanıcı için olan yedek dosyalarını açabilirsiniz?");
                });
            } else {
                runOnUiThread(() -> {
                    startButton.setEnabled(false);
                    progressBar.setVisibility(View.GONE);
                    startButton.setVisibility(View.VISIBLE);
                    loadingBar.setVisibility(View.GONE);
                    summaryText.setText("Yedek dosyası içeriği boş! İçerik olmadan yedek dosyası oluşturulmaz.");
                });
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Unregisters before deleting the temporary file and calling super.
        qv0.b().k(this);
        try {
            if (backupFile != null && backupFile.exists()) {
                try { backupFile.delete(); } catch (Exception ignored) {}
            }
        } catch (Exception ignored) {}
        super.onDestroy();
    }

    @g83(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventBundle(EventBundle eventBundle) {
        final Bundle bundle = eventBundle.data;
        // Events for other actions, or with no action, are ignored.
        if (!Objects.equals(bundle.getString("action"), "restore")) return;

        // The summary is refreshed from the current counts before each step is dispatched.
        updateSummary();
        bundle.toString();

        // A missing "ordinal" reads as 0 and matches no branch. A missing "success" reads as false
        // and takes the failure path.
        int type = bundle.getInt("ordinal");
        if (type == 3) {
            if (bundle.getBoolean("success")) {
                RestoreController controller = restoreController;
                ApiManager mainController = ApiManager.getInstance();
                RestoreV2Activity restoreActivity = (RestoreV2Activity) controller.owner;
                // A successful step 3 requests download step 3 with index -1 and a
                // RestoreStepCallback with code 2.
                mainController.downloadStep(restoreActivity, restoreActivity.backupPath, 3, -1, new RestoreStepCallback(controller, 2));
            } else {
                // A failed step clears the choices, restores the option screen and shows the
                // common error.
                setUiState(defaultMode);
                Utils.showMessage(this, getString(R.string.common_error));
            }
        } else {
            if (type == 4) {
                if (bundle.getBoolean("success")) {
                    RestoreController controller = restoreController;
                    ApiManager mainController = ApiManager.getInstance();
                    RestoreV2Activity restoreActivity = (RestoreV2Activity) controller.owner;
                    // Step 4 mirrors step 3, requesting download step 4 with RestoreStepCallback
                    // code 3.
                    mainController.downloadStep(restoreActivity, restoreActivity.backupPath, 4, -1, new RestoreStepCallback(controller, 3));
                } else {
                    setUiState(defaultMode);
                    Utils.showMessage(this, getString(R.string.common_error));
                }
            } else {
                if (type == 6) {
                    if (bundle.getBoolean("success")) {
                        // The event carries the index used for the next download and the number of
                        // photos handled so far.
                        int carId = bundle.getInt("index");
                        int photoIndex = bundle.getInt("photoIndex");
                        updateProgress(photoIndex, photoCount);
                        // The loop continues only while photosCheckBox is checked and photos
                        // remain. With photoCount 3, photoIndex 2 fetches again, while photoIndex
                        // 3 ends the loop.
                        if (photosCheckBox.isChecked() && photoCount > photoIndex) {
                            RestoreController controller = restoreController;
                            AtomicInteger photoCounter = new AtomicInteger(photoIndex);
                            ApiManager mainController = ApiManager.getInstance();
                            RestoreV2Activity restoreActivity = (RestoreV2Activity) controller.owner;
                            // The AtomicInteger starts at photoIndex and is passed with carId to
                            // PhotoStepCallback for the next round.
                            mainController.downloadStep(restoreActivity, restoreActivity.backupPath, 6, carId, new PhotoStepCallback(controller, photoCounter, carId, 0));
                            return;
                        }
                        // Ending the photo loop posts an ordinal 99 restore event, which this same
                        // method then receives. An unchecked photo box leads straight here.
                        Bundle completeBundle = new Bundle();
                        completeBundle.putString("action", "restore");
                        completeBundle.putInt("ordinal", 99);
                        completeBundle.putBoolean("success", true);
                        EventPoster.post(completeBundle, qv0.b());
                        return;
                    }
                    setUiState(defaultMode);
                    Utils.showMessage(this, getString(R.string.common_error));
                    return;
                }
                if (type == 99) {
                    // Ordinal 99 does not check success; it reports restore statistics and
                    // recounts route stops.
                    RestoreV2Activity restoreActivity = (RestoreV2Activity) restoreController.owner;
                    JSONObject jsonObject = new JSONObject();

                    try {
                        JSONObject deviceInfo = new JSONObject();
                        // A failure while reading device fields is printed, and the partly filled
                        // device_info is still sent.
                        try {
                            deviceInfo.put("manufacturer", Build.BRAND);
                            deviceInfo.put("model", Build.MODEL);
                            deviceInfo.put("version", Build.VERSION.RELEASE);
                        } catch (Exception e) {
                            try { e.printStackTrace(); } catch (Exception ignored) {}
                        }

                        jsonObject.put("device_info", deviceInfo);
                        // The device is identified by the Settings.Secure android_id value.
                        jsonObject.put("device_id", Settings.Secure.getString(restoreActivity.getContentResolver(), "android_id"));
                        jsonObject.put("type", 2);
                        jsonObject.put("route_count", restoreActivity.routeCount);
                        jsonObject.put("route_stop_count", restoreActivity.routeStopCount);
                        jsonObject.put("address_book_count", restoreActivity.addressBookCount);
                        jsonObject.put("photo_count", restoreActivity.photoCount);
                        jsonObject.put("app_version", Utils.getPackageInfo(restoreActivity).versionName);
                        jsonObject.put("os_type", 1);

                        ApiManager mainController = ApiManager.getInstance();
                        // Statistics go through ApiManager.sendStats with ResponseCallback code
                        // 13.
                        mainController.sendStats(restoreActivity, jsonObject, new ResponseCallback(13));

                        // Runs right after sendStats is issued, in the same try, so an exception
                        // while building the JSON also skips the recount.
                        restoreActivity.database.getRouteDao().updateAllRouteStopCounts();
                    } catch (Exception e) {
                        try { e.printStackTrace(); } catch (Exception ignored) {}
                    }
                } else if (type == 100) {
                    // The value 4 is not defaultMode, so the screen stays in the progress layout
                    // until the delayed finish.
                    setUiState(4);
                    // After 3000 ms on the main looper, the controls are restored and the activity
                    // finishes, which runs the file cleanup in onDestroy.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        startButton.setEnabled(true);
                        progressBar.setVisibility(View.GONE);
                        startButton.setVisibility(View.VISIBLE);
                        loadingBar.setVisibility(View.GONE);
                        finish();
                    }, 3000L);
                }
            }
        }
    }
}
