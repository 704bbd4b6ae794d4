/*
 * Restores backed-up data from a compressed backup file or from the cloud. onCreate creates a
 * RequestState (restoreController) and a BackupRestorer, binds the views, registers on the default
 * EventBus and, when a "selectedFile" extra is present, hands its URI to a background
 * TaskRunnable2. loadBackupFile opens the file as a GZIP stream, checks its magic, reads the
 * header and turns the counts into checkbox labels; a failed read deletes the file. A cloud
 * restore moves forward through EventBundle events with action "restore": ordinals 3 and 4 issue
 * further cloudRestoreWithListener calls, ordinal 6 repeats once per photo until photoCount is
 * reached, then posts 99, which reports device info and counts to the server.
 * restoreController.cancelled is the shared stop flag; onDestroy sets it and cancels queued
 * requests, and each stage checks it before issuing another call.
 */
package tr.com.brataro.android.activity.backup_v2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.MenuItem;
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

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.backup_v2.manager.BackupRestorer;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.model.BackupFormat;
import tr.com.brataro.android.model.EventBundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import unnamed.ActionCallback2;
import unnamed.ApiClient2;
import unnamed.AppUtils;
import unnamed.CallbackDispatcher;
import unnamed.ClickDispatcher2;
import unnamed.ClickHandler3;
import unnamed.DialogUtils;
import unnamed.EdgeToEdgeActivity;
import unnamed.BackupEventCallback;
import unnamed.PrefsHelper;
import unnamed.ProgressRunnable;
import unnamed.RequestState;
import unnamed.RestoreCallback;
import unnamed.StepRunnable;
import unnamed.TaskRunnable2;
import unnamed.UiRunnable;
import unnamed.SafeTypeAdapterFactory;

public class RestoreV2Activity extends EdgeToEdgeActivity {

    public static final int NO_FLAGS = 0;
    public boolean isCloud;
    public Button startButton;
    public BackupRestorer mBackupReader;
    public CheckBox routesCheckBox, stopsCheckBox, addressBookCheckBox, photosCheckBox, stopPhotosCheckBox, notesCheckBox;
    public LinearLayout routeLayout, stopLayout, photoLayout, stopPhotoLayout, addressLayout, progressLayout, contentLayout;
    public ProgressBar progressBar, mLoadingProgressBar;
    public TextView progressText, mInfoTextView, counterText;
    /**
     * An empty string makes loadBackupFile fetch a backup key instead of reading a file.
     */
    public String selectedPath = "";
    /**
     * These counts are copied from the backup header in loadBackupFile, then reused for the
     * checkbox labels, the photo loop limit and the report sent at ordinal 99.
     */
    public int routeCount = 0;
    public int addressBookCount = 0;
    public int routeStopCount = 0;
    public int photoCount = 0;
    public int routeStopPhotoCount = 0;
    /**
     * tickCounter and lastTickTime are the state that throttleProgress keeps between calls.
     */
    public int tickCounter = 1;
    public long lastTickTime = 0;
    public DB database;
    public Gson requestQueue;
    /**
     * Read by onDestroy to decide whether to cancel; cleared on error and on completion.
     */
    public boolean restoreRunning = false;
    public ClickDispatcher2 backCallback;
    public SimpleDateFormat dateFormat;
    /**
     * Owned by this activity: it is deleted when reading fails and again in onDestroy.
     */
    public File backupFile;

    /**
     * Spaces progress ticks at least 600 ms apart by sleeping the caller, so it must run on a
     * worker thread, never the main thread. Example: if the last tick ended 200 ms ago, it sleeps
     * 400 ms. On the first call lastTickTime is 0, so the gap is huge and there is no sleep.
     */
    public final void throttleProgress() {
        long currentTime = System.currentTimeMillis();
        long timeSinceLastTick = currentTime - lastTickTime;

        // Son tick'ten 600ms'den az geçmişse bekle
        if (timeSinceLastTick < 600) {
            try {
                Thread.sleep(600 - timeSinceLastTick);
            } catch (InterruptedException ignored) {
                // Restores the interrupt flag so code further up the thread can still see the
                // interruption.
                Thread.currentThread().interrupt();
            }
        }

        tickCounter++;
        runOnUiThread(new UiRunnable(this, 9));

        // Taken after the post rather than before the sleep, so the next 600 ms gap is measured
        // from the end of this tick.
        lastTickTime = System.currentTimeMillis();
    }



    /**
     * Holds the cancelled flag and the owning activity; the event handlers below cast owner back
     * to RestoreV2Activity for every server call.
     */
    public RequestState restoreController;

    /**
     * Same as setStepOnUi except that StepRunnable receives 1 instead of 0 as its last argument;
     * both post to the main thread so workers can call them.
     */
    public final void showStepOnUi(int step) {
        try {
            this.runOnUiThread(new StepRunnable(this, step, 1));
        } catch (Exception ignored) {
            try {
                ignored.printStackTrace();
            } catch (Exception ignored2) {
            }
        }
    }

    public final void showErrorMessage(String message) {
        // Cleared before posting, so closing the error screen does not trigger the cancel path in
        // onDestroy.
        restoreRunning = false;
        final String fullMsg = getString(R.string.errorOccurredTitle) + "\n\n" + message;
        runOnUiThread(new TaskRunnable2(11, this, fullMsg));
    }

    public final void setStepOnUi(int step) {
        try {
            this.runOnUiThread(new StepRunnable(this, step, 0));
        } catch (Exception ignored) {
            try {
                ignored.printStackTrace();
            } catch (Exception ignored2) {
            }
        }
    }

    /**
     * Posts the index and total unchanged, e.g. (5, 20) when the fifth of twenty photos has been
     * handled.
     */
    public final void updatePhotoProgress(int index, int total) {
        try {
            this.runOnUiThread(new ProgressRunnable(this, index, total, 3));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }


    public final void loadBackupFile() {
        // With no path, CallbackDispatcher code 2 receives the fetched key and the file is not
        // touched.
        if (selectedPath.isEmpty()) {
            ApiClient2.getInstance().fetchBackupKey(this, new CallbackDispatcher(2, this));
            return;
        }


        try {
            // A missing file posts UiRunnable code 4 and returns without deleting anything.
            if (backupFile == null || !backupFile.exists()) {
                runOnUiThread(new UiRunnable(this, 4));
                return;
            }

            // The nested try-with-resources closes the GZIP, buffered and file streams in reverse
            // order, even when the header read throws.
            try (FileInputStream in = new FileInputStream(backupFile)) {
                try (BufferedInputStream buf = new BufferedInputStream(in)) {
                    try (GZIPInputStream gzip = new GZIPInputStream(buf)) {
                        // Magic kontrol
                        mBackupReader.verifyMagic(gzip);
                        // Header
                        BackupFormat.BackupHeader header = mBackupReader.readHeader(gzip);
                        header.toString();

                        // Photo counts come from the header fields stopPhotoCount and
                        // routeStopPhotoCount; note that photoCount is taken from stopPhotoCount.
                        routeCount = header.routeCount;
                        routeStopCount = header.routeStopCount;
                        addressBookCount = header.addressBookCount;
                        photoCount = header.stopPhotoCount;
                        routeStopPhotoCount = header.routeStopPhotoCount;

                        // UI
                        addressBookCheckBox.setText(getString(R.string.addressBook) + " (" + addressBookCount + ")");
                        // Each label is the string resource followed by its count in parentheses,
                        // e.g. a route count of 12 gives "<customerNotesFolder text> (12)".
                        routesCheckBox.setText(getString(R.string.customerNotesFolder) + " (" + routeCount + ")");
                        photosCheckBox.setText(getString(R.string.photos) + " (" + photoCount + ")");
                        stopPhotosCheckBox.setText(getString(R.string.routeStopPhotosFolder) + " (" + routeStopPhotoCount + ")");
                        // UiRunnable code 5 is posted only after every label has been set, so a
                        // header failure never reaches it.
                        runOnUiThread(new UiRunnable(this, 5));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the block, including a bad magic or header, lands here.
            try {
                e.printStackTrace();
            } catch (Exception ignored2) {
            }
            try {
                // The unreadable file is deleted so a later attempt cannot reuse it.
                if (backupFile != null && backupFile.exists()) {
                    backupFile.delete();
                }
            } catch (Exception ignored2) {
            }

            // The exception message "backup_file_different_user" selects UiRunnable code 6; any
            // other message, or none, selects code 7. The null check comes first so the equals
            // call cannot throw.
            if (e.getMessage() != null && e.getMessage().equals("backup_file_different_user")) {
                runOnUiThread(new UiRunnable(this, 6));
            } else {
                runOnUiThread(new UiRunnable(this, 7));
            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_new_v2);

        // Created before the EventBus registration below, because onEventBundle reads
        // restoreController as soon as events arrive.
        restoreController = new RequestState(this);
        mBackupReader = new BackupRestorer(this);

        Intent intent = getIntent();
        // Defaults to false when the extra is missing, which selects the local title and skips the
        // cancel path in onDestroy.
        isCloud = intent.getBooleanExtra("isCloud", false);
        setTitle(isCloud ? R.string.restoreCloudTitle : R.string.restoreLocalTitle);

        database = DB.getDatabase(this);
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.disableInnerClassSerialization();
        builder.setExclusionStrategies(new SafeTypeAdapterFactory());
        // Nulls are written and inner classes skipped; the field holds a Gson instance despite its
        // name.
        requestQueue = builder.create();

        addressBookCheckBox = findViewById(R.id.addressBookCheckBox);
        routesCheckBox = findViewById(R.id.routesCheckBox);
        stopsCheckBox = findViewById(R.id.stopsCheckBox);
        photosCheckBox = findViewById(R.id.photosCheckBox);
        stopPhotosCheckBox = findViewById(R.id.stopPhotosCheckBox);
        // notesCheckBox is bound to the view with id cloudOptionCheckBox.
        notesCheckBox = findViewById(R.id.cloudOptionCheckBox);
        TextView mailTextView = findViewById(R.id.lastMailText);
        mailTextView.setText(PrefsHelper.getString2(this, "lastMail", ""));

        routeLayout = findViewById(R.id.routeLayout);
        stopLayout = findViewById(R.id.stopLayout);
        photoLayout = findViewById(R.id.photoLayout);
        stopPhotoLayout = findViewById(R.id.stopPhotoLayout);
        addressLayout = findViewById(R.id.addressLayout);
        progressLayout = findViewById(R.id.progressLayout);

        startButton = findViewById(R.id.startButton);
        progressBar = findViewById(R.id.progressBar);
        progressText = findViewById(R.id.progressText);
        counterText = findViewById(R.id.counterText);
        mInfoTextView = findViewById(R.id.infoText);
        mLoadingProgressBar = findViewById(R.id.loadingProgressBar);
        contentLayout = findViewById(R.id.contentLayout);

        // ClickHandler3 code 9 decides what the start button does.
        startButton.setOnClickListener(new ClickHandler3(9, this));

        try {
            // If registration fails it is only logged, and restore events will then never arrive.
            EventBus.getDefault().register(this);
        } catch (Exception ignored) {
            try {
                ignored.printStackTrace();
            } catch (Exception ignored2) {
            }
        }

        // SimpleDateFormat için instance oluşturuyoruz
        dateFormat = AppUtils.getDateTimeFormat(this);

        // Step 1 is posted to the main thread, so it appears after onCreate returns.
        showStepOnUi(1);

        // Intent'ten selectedFile gelirse arka planda işle
        if (getIntent().getStringExtra("selectedFile") != null) {
            String filePath = getIntent().getStringExtra("selectedFile");
            // An empty string is skipped as well as null; the loading bar is shown before the
            // thread starts so the user sees activity at once.
            if (filePath != null && !filePath.isEmpty()) {
                Uri fileUri = Uri.parse(filePath);
                mLoadingProgressBar.setVisibility(View.VISIBLE);
                // TaskRunnable2 code 10 gets the parsed URI and runs on its own thread, keeping
                // file work off the main thread.
                new Thread(new TaskRunnable2(10, this, fileUri)).start();
            }
        }

        // Stored in a field so the toolbar home button can run the same back action, code 15.
        backCallback = new ClickDispatcher2(this, 15);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Sadece cloud + çalışan restore + configuration change değilse iptal et
        if (isCloud && restoreController != null && restoreRunning && !isChangingConfigurations()) {
            // The cancelled check makes cancellation happen once: the flag stops later stages, and
            // requests tagged "backup_restore_request" on the shared queue are cancelled.
            if (!restoreController.cancelled) {
                restoreController.cancelled = true;
                ApiClient2.getInstance().getRequestQueue().cancelAll("backup_restore_request");
            }
        }
        // Yedek dosyayı sil
        try {
            // The file is deleted whether or not the restore finished.
            if (backupFile != null && backupFile.exists()) {
                backupFile.delete();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the views and restoreController are read
     * on one thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventBundle(EventBundle eventBundle) {
        if (Objects.equals(eventBundle.data.getString("action"), "restore")) {
            // Every restore event posts UiRunnable code 9, the same task throttleProgress posts.
            runOnUiThread(new UiRunnable(this, 9));
            eventBundle.data.toString();
            int ordinal = eventBundle.data.getInt("ordinal");
            // Each success stage checks restoreController.cancelled before the next
            // cloudRestoreWithListener call; a failed stage shows the error, and ordinals with no
            // case are ignored. Ordinals 3 and 4 pass -1 as the index argument.
            switch (ordinal) {
                case 3:
                    if (eventBundle.data.getBoolean("success")) {
                        if (!restoreController.cancelled) {
                            ApiClient2 apiClient = ApiClient2.getInstance();
                            RestoreV2Activity activity = (RestoreV2Activity) restoreController.owner;
                            apiClient.cloudRestoreWithListener(
                                    activity,
                                    activity.selectedPath,
                                    3,
                                    -1,
                                    new RestoreCallback(restoreController, 4),
                                    new RestoreCallback(restoreController, 6)
                            );
                        }
                    } else {
                        showErrorMessage(getString(R.string.someErrorOccured));
                    }
                    break;
                case 4:
                    if (eventBundle.data.getBoolean("success")) {
                        if (!restoreController.cancelled) {
                            ApiClient2 apiClient = ApiClient2.getInstance();
                            RestoreV2Activity activity = (RestoreV2Activity) restoreController.owner;
                            apiClient.cloudRestoreWithListener(
                                    activity,
                                    activity.selectedPath,
                                    4,
                                    -1,
                                    new RestoreCallback(restoreController, 3),
                                    new RestoreCallback(restoreController, 6)
                            );
                        }
                    } else {
                        showErrorMessage(getString(R.string.someErrorOccured));
                    }
                    break;
                case 6: {
                    if (eventBundle.data.getBoolean("success")) {
                        // offset is the server-side position for the next photo request, and
                        // photoIndex is how many photos have been handled.
                        int offset = eventBundle.data.getInt("index");
                        int photoIndex = eventBundle.data.getInt("photoIndex");

                        updatePhotoProgress(photoIndex, photoCount);

                        // Example: with photoCount 20, photoIndex 20 gives false and the loop
                        // ends; with photos unchecked, the loop ends on the first pass whatever
                        // the counts.
                        boolean hasMorePhotos = photosCheckBox.isChecked() && (photoCount > photoIndex);
                        if (hasMorePhotos) {
                            if (!restoreController.cancelled) {
                                // The counter starts at the current photoIndex and goes, with the
                                // offset, to ActionCallback2, which receives the next response.
                                AtomicInteger nextPhotoIndex = new AtomicInteger(photoIndex);
                                ApiClient2 apiClient = ApiClient2.getInstance();
                                RestoreV2Activity activity = (RestoreV2Activity) restoreController.owner;
                                apiClient.cloudRestoreWithListener(
                                        activity,
                                        activity.selectedPath,
                                        6,
                                        offset,
                                        new ActionCallback2(offset, 0, restoreController, nextPhotoIndex),
                                        new RestoreCallback(restoreController, 6)
                                );
                            }
                        } else {
                            // Builds the same event shape as the server events and posts it to the
                            // default bus, so it comes back to this subscriber as ordinal 99.
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "restore");
                            bundle.putInt("ordinal", 99);
                            bundle.putBoolean("success", true);
                            DialogUtils.postEvent(bundle, EventBus.getDefault());
                        }
                    } else {
                        showErrorMessage(getString(R.string.someErrorOccured));
                    }
                    break;
                }
                case 99:
                    // Ordinal 99 checks only cancellation and ignores the success flag.
                    if (!restoreController.cancelled) {
                        JSONObject params = new JSONObject();
                        try {
                            JSONObject deviceInfo = new JSONObject();
                            // A failure filling device_info is only logged; the object is still
                            // attached and the report still goes out.
                            try {
                                deviceInfo.put("manufacturer", Build.BRAND);
                                deviceInfo.put("model", Build.MODEL);
                                deviceInfo.put("version", Build.VERSION.RELEASE);
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception ignored) {
                                }
                            }
                            params.put("device_info", deviceInfo);
                            // The device id is the ANDROID_ID value from Settings.Secure.
                            params.put("device_id", Settings.Secure.getString(((RestoreV2Activity) restoreController.owner).getContentResolver(), "android_id"));
                            params.put("type", 2);
                            params.put("route_count", ((RestoreV2Activity) restoreController.owner).routeCount);
                            params.put("route_stop_count", ((RestoreV2Activity) restoreController.owner).routeStopCount);
                            params.put("address_book_count", ((RestoreV2Activity) restoreController.owner).addressBookCount);
                            params.put("photo_count", ((RestoreV2Activity) restoreController.owner).photoCount);
                            try {
                                // The app version is optional; if reading it fails, the key is
                                // left out.
                                String versionName = AppUtils.getAppVersionName((RestoreV2Activity) restoreController.owner);
                                params.put("app_version", versionName);
                            } catch (Exception ignored) {
                            }
                            params.put("os_type", 1);

                            // BackupEventCallback code 15 handles the server reply to this report.
                            ApiClient2.getInstance().cloudProcess(
                                    (RestoreV2Activity) restoreController.owner,
                                    params,
                                    new BackupEventCallback(15)
                            );

                            ((RestoreV2Activity) restoreController.owner).database.getRouteDao().updateAllRouteStopCounts();
                        } catch (Exception e) {
                            // Any failure while building or sending the report is only logged.
                            try {
                                e.printStackTrace();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    break;
                case 100:
                    if (eventBundle.data.getBoolean("success")) {
                        // Cleared before step 4 so leaving the finished screen neither cancels
                        // requests nor counts as an interrupted restore.
                        restoreRunning = false;
                        showStepOnUi(4);
                        try {
                            // Unlike a backup entry, the restore history records selectedPath; a
                            // failure to write it is ignored.
                            PrefsHelper.appendBackupHistory(this, "restore", "cloud", selectedPath);
                        } catch (Exception ignored) {
                        }
                        // A main-looper Handler runs UiRunnable code 8 after 3000 ms, once the
                        // success step has been shown.
                        new Handler(Looper.getMainLooper()).postDelayed(new UiRunnable(this, 8), 3000);
                    } else {
                        showErrorMessage(getString(R.string.someErrorOccured));
                    }
                    break;
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button is consumed even when the callback is disabled, so the superclass
            // never handles it.
            if (backCallback.isEnabled()) backCallback.performAction();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
