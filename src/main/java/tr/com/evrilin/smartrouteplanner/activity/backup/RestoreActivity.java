/*
 * Restores app data from a backup file or from the cloud. A file URI arrives as intent data or
 * through onActivityResult, and detectBackupFormat sends gzip files to RestoreV2Activity. Other
 * files go to readLocalBackup, which decrypts them with the password, parses backupJson and
 * presets the checkboxes. Cloud steps run through CloudBackupService, and their results come back
 * as "restore" EventBundles to onEventBundle. There each ordinal starts the next step, until 99
 * records a history entry and 100 shows the final state. UI changes are posted to the main thread;
 * events arrive only between EventHub registration in onCreate and unregistration in onDestroy.
 */
package tr.com.evrilin.smartrouteplanner.activity.backup;

import android.content.Intent;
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
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.activity.backup_v2.RestoreV2Activity;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.model.EventBundle;

import unnamed.AppUtils;
import unnamed.BackupCrypto;
import unnamed.BaseActivity;
import unnamed.CloudBackupService;
import unnamed.EventHub;
import unnamed.EventSubscriber;
import unnamed.EventUtils;
import unnamed.HistoryCallback;
import unnamed.JsonMapper;
import unnamed.JsonMapperBuilder;
import unnamed.JsonTypeAdapter;
import unnamed.PhotoRestoreCallback;
import unnamed.Prefs;
import unnamed.ProgressRunnable;
import unnamed.RestoreCallback;
import unnamed.RestoreClickListener;
import unnamed.RestoreUiRunnable;
import unnamed.UiStateRunnable;

public class RestoreActivity extends BaseActivity {

    public static final int INITIAL_STATE = 0;


    /**
     * Backup file location, set from intent data in onCreate or from onActivityResult;
     * detectBackupFormat and readLocalBackup both read it.
     */
    public Uri fileUri;
    public DB database;
    public boolean isCloud;
    public CheckBox addressBookBox;
    public CheckBox routesBox;
    public CheckBox routeStopsBox;
    public CheckBox photosBox;
    public CheckBox settingsBox;
    public TextView messageText;
    public CheckBox resumePhotosBox;
    /**
     * Decrypted backup contents; stays null until readLocalBackup succeeds in decrypting and
     * parsing.
     */
    public JSONObject backupJson;
    public Button startButton;
    public Button cancelButton;
    public SimpleDateFormat displayDateFormat;
    public ProgressBar progressBar;
    public TextView countText;
    public TextView titleText;
    public ProgressBar loadingBar;
    public JsonMapper config;
    /**
     * Shared yyyy-MM-dd parser used by convertDateField, which switches it to strict parsing on
     * each call.
     */
    public final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * These counts go into the history record built for ordinal 99; photoCount also bounds the
     * photo resume loop for ordinal 6.
     */
    public int routeCount = 0;
    public int addressBookCount = 0;
    public int routeStopCount = 0;
    public int photoCount = 0;
    public int currentStep = 1;
    public LinearLayout addressBookRow;
    public LinearLayout routesRow;
    public LinearLayout photosRow;
    public LinearLayout routeStopsRow;
    public LinearLayout settingsRow;
    public LinearLayout deviceRow;
    public LinearLayout progressRow;
    /**
     * An empty value means no password has been given yet, so fetchBackupFile and readLocalBackup
     * ask for one instead of going on.
     */
    public String password = "";


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore);
        setTitle(getIntent().getBooleanExtra("isCloud", false) ? R.string.restore_from_cloud : R.string.restore_from_device);
        isCloud = getIntent().getBooleanExtra("isCloud", false);
        database = DB.getDatabase(this);

        // The flag is set before applyDefaults and the custom adapter is registered after it; the
        // finished mapper is kept in config.
        JsonMapperBuilder builder = new JsonMapperBuilder();
        builder.enabled = true;
        builder.applyDefaults();
        builder.registerAdapter(new JsonTypeAdapter());
        config = new JsonMapper(builder);


        addressBookBox = (CheckBox) findViewById(R.id.cb_contacts);
        routesBox = (CheckBox) findViewById(R.id.cb_routes);
        routeStopsBox = (CheckBox) findViewById(R.id.cb_routestops);
        resumePhotosBox = (CheckBox) findViewById(R.id.cb_resume_photos);
        photosBox = (CheckBox) findViewById(R.id.cb_photos);
        settingsBox = (CheckBox) findViewById(R.id.cb_settings);

        TextView emailText = (TextView) findViewById(R.id.tv_email);
        emailText.setText(Prefs.getString(this, "lastMail", ""));

        addressBookRow = (LinearLayout) findViewById(R.id.ll_contacts);
        routesRow = (LinearLayout) findViewById(R.id.ll_routes);
        photosRow = (LinearLayout) findViewById(R.id.ll_photos);
        routeStopsRow = (LinearLayout) findViewById(R.id.ll_routestops);
        settingsRow = (LinearLayout) findViewById(R.id.ll_settings);
        deviceRow = (LinearLayout) findViewById(R.id.ll_device);
        startButton = (Button) findViewById(R.id.btn_start_backup_restore);
        cancelButton = (Button) findViewById(R.id.btn_cancel_backup_restore);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        countText = (TextView) findViewById(R.id.tv_count);
        titleText = (TextView) findViewById(R.id.tv_title);
        messageText = (TextView) findViewById(R.id.tv_message);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        progressRow = (LinearLayout) findViewById(R.id.ll_progress);
        // Start and cancel share one listener class, told apart by indexes 0 and 1.
        startButton.setOnClickListener(new RestoreClickListener(this, INITIAL_STATE));
        cancelButton.setOnClickListener(new RestoreClickListener(this, 1));
        // A registration failure is only logged, so the screen still opens but cannot receive the
        // restore events handled below.
        try {
            EventHub.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        displayDateFormat = AppUtils.getDateFormat(this);

        // The initial UI state 1 is posted before any file is examined.
        updateUi(1);
        Uri intentUri = getIntent().getData();
        // When opened with a file, the route depends on its format. If detection throws, format
        // falls back to 1, so the legacy reader is tried and its own failure path closes the
        // screen.
        if (intentUri != null) {
            fileUri = intentUri;

            int format;
            try {
                format = detectBackupFormat(this, intentUri);
            } catch (Exception e) {
                AppUtils.showToast(this, R.string.error);
                format = 1;
            }

            String.valueOf(format);

            if (format == 1) {
                readLocalBackup();
            } else {
                // Any value other than 1 or 2 closes the screen with an error; format 2 passes the
                // URI as a string extra to RestoreV2Activity.
                if (format != 2) {
                    AppUtils.showToast(this, R.string.error);
                    finish();
                    return;
                }

                Intent intentObj = new Intent(this, RestoreV2Activity.class);
                intentObj.putExtra("selectedFile", fileUri.toString());
                startActivity(intentObj);
            }
        }


    }

    @Override
    public final void onDestroy() {
        // Pairs with the registration in onCreate so the hub stops delivering events to this
        // destroyed activity.
        EventHub.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * MAIN_ORDERED delivers on the main thread, queued behind current work. Only bundles whose
     * action is "restore" are handled, and the ordinal picks the step.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventBundle(EventBundle eventBundle) {


        String action = eventBundle.data.getString("action");
        if (Objects.equals(action, "restore")) {

            runOnUiThread(new RestoreUiRunnable(this, 0));
            eventBundle.data.toString();


            int ordinal = eventBundle.data.getInt("ordinal");

            // Ordinals 3 and 4 each start a download with the same step number once the previous
            // step reported success; a failure returns to state 1 with an error message.
            if (ordinal == 3) {
                if (eventBundle.data.getBoolean("success")) {

                    CloudBackupService.getInstance().downloadBackup(this, password, 3, -1, new RestoreCallback(this, 5));
                } else {
                    updateUi(1);
                    AppUtils.showMessage(this, getString(R.string.error));
                }

            } else if (ordinal == 4) {
                if (eventBundle.data.getBoolean("success")) {

                    CloudBackupService.getInstance().downloadBackup(this, password, 4, -1, new RestoreCallback(this, 1));
                } else {
                    updateUi(1);
                    AppUtils.showMessage(this, getString(R.string.error));
                }

            } else if (ordinal == 6) {
                if (eventBundle.data.getBoolean("success")) {

                    // The bundle carries the current photo position, which first updates the
                    // progress bar against photoCount.
                    int firstIndex = eventBundle.data.getInt("index");
                    int photoIndex = eventBundle.data.getInt("photoIndex");
                    updateProgress(photoIndex, photoCount);

                    // Downloading continues only while the resume box is checked and photos
                    // remain. For example, photoCount 10 with photoIndex 4 downloads more,
                    // starting the counter at 4; photoIndex 10 falls to the else branch.
                    if (resumePhotosBox.isChecked() && photoCount > photoIndex) {
                        AtomicInteger photoCounter = new AtomicInteger(photoIndex);
                        CloudBackupService.getInstance().downloadBackup(this, password, 6, firstIndex, new PhotoRestoreCallback(this, photoCounter, firstIndex, 2));
                    } else {
                        // Posting ordinal 99 through the same hub calls back into this method,
                        // which then records the restore history.
                        Bundle event = new Bundle();
                        event.putString("action", "restore");
                        event.putInt("ordinal", 99);
                        event.putBoolean("success", true);


                        EventUtils.postBundle(event, EventHub.getDefault());
                    }
                } else {
                    updateUi(1);
                    AppUtils.showMessage(this, getString(R.string.error));
                }

            } else if (ordinal == 99) {

                // Collects device details and the four counts, sends them through
                // saveRestoreHistory, then recomputes the stop counts of routes. Any exception is
                // only logged, and this branch does not change the UI.
                JSONObject historyObject = new JSONObject();
                try {
                    JSONObject deviceInfo = new JSONObject();
                    try {
                        deviceInfo.put("manufacturer", Build.BRAND);
                        deviceInfo.put("model", Build.MODEL);
                        deviceInfo.put("version", Build.VERSION.RELEASE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    historyObject.put("device_info", deviceInfo);
                    // ANDROID_ID is the per-device identifier Android provides through the secure
                    // settings.
                    String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    historyObject.put("device_id", androidId);
                    historyObject.put("type", 2);
                    historyObject.put("route_count", this.routeCount);
                    historyObject.put("route_stop_count", this.routeStopCount);
                    historyObject.put("address_book_count", this.addressBookCount);
                    historyObject.put("photo_count", this.photoCount);
                    historyObject.put("app_version", AppUtils.getPackageInfo(this).versionName);
                    historyObject.put("os_type", 1);
                    CloudBackupService.getInstance().saveRestoreHistory(this, historyObject, new HistoryCallback(25));
                    this.database.getRouteDao().updateAllRouteStopCounts();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (ordinal == 100) {
                // State 4 is shown at once, and RestoreUiRunnable index 5 runs on the main looper
                // 3000 ms later.
                updateUi(4);

                final Handler handler = new Handler(Looper.getMainLooper());

                handler.postDelayed(
                        new RestoreUiRunnable(this, 5),
                        3000);

            }

        }

    }

    // Renames legacy keys to their current names unless the sentinel key is already present
    public static void migrateKeys(JSONObject json, String sentinelKey, List oldKeys, List newKeys) {
        // Does nothing if sentinelKey already exists. Otherwise each key found in oldKeys is
        // renamed to the entry at the same index in newKeys; for example, oldKeys ["a"] and
        // newKeys ["b"] turn {"a":1} into {"b":1}.
        try {
            if (json.has(sentinelKey)) {
                return;
            }
            // The loop adds and removes keys, so it walks a snapshot of the key names instead of
            // the live keys iterator.
            ArrayList<String> keyOrder = new ArrayList<>();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                keyOrder.add(it.next());
            }
            for (String key : keyOrder) {
                int index = oldKeys.indexOf(key);
                if (index < 0) continue;
                // remove returns the old value, which is reinserted under the new name. If newKeys
                // has fewer entries than oldKeys, get throws, the exception is swallowed and
                // earlier renames are kept.
                json.put((String) newKeys.get(index), json.remove(key));
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Posts through runOnUiThread, so background callbacks can call this. States used here are 1
     * at start or on error, 2 after a file is read, 3 when restore starts and 4 when it finishes.
     */
    public final void updateUi(int state) {
        try {
            runOnUiThread(new UiStateRunnable(state, this, 7));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Without a password it asks for one, using callback index 6; otherwise it downloads step 0
     * with index -1, using callback index 7.
     */
    public final void fetchBackupFile() {
        if (password.isEmpty()) {
            CloudBackupService.getInstance().requestPassword(this, new RestoreCallback(this, 6));
        } else {
            CloudBackupService.getInstance().downloadBackup(this, password, 0, -1, new RestoreCallback(this, 7));
        }
    }

    /**
     * Shows the loading bar and hides start, then reads, decrypts and parses the backup file,
     * presetting the checkboxes from which sections exist.
     */
    public final void readLocalBackup() {
        loadingBar.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.GONE);
        // Without a password it asks for one and returns, leaving the loading bar visible and the
        // start button hidden.
        if (password.isEmpty()) {
            CloudBackupService.getInstance().requestPassword(this, new RestoreCallback(this, 2));
            return;
        }
        try {
            String content = "";
            String path;
            File file = null;
            String scheme = fileUri.getScheme();
            // A file scheme URI with a path is opened directly from disk; any other URI goes
            // through the content resolver.
            if (scheme != null && scheme.equals("file") && (path = fileUri.getPath()) != null) {
                file = new File(path);
            }
            InputStream inputStream = null;
            if (file != null) {
                inputStream = new FileInputStream(file);
            } else {
                inputStream = getContentResolver().openInputStream(fileUri);
            }
            BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder str = new StringBuilder();
            // readLine strips line breaks, so the encrypted text reaches decrypt as one string
            // with no separators.
            while (true) {
                String line = bf.readLine();
                if (line == null) {
                    break;
                }
                str.append(line);
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            // Any failure in decrypting or parsing, including a malformed photos array, shows the
            // incorrect password toast and closes the screen.
            try {
                content = BackupCrypto.decrypt(str.toString(), password);
                backupJson = new JSONObject(content);
                // Address book and routes are checked when present. Their labels get the entry
                // count, for example 12 entries adds " (12)"; if the count fails to parse, only
                // the plain label stays.
                if (backupJson.has("addressbook")) {
                    addressBookBox.setChecked(true);
                    try {
                        JSONArray arTemp = new JSONArray(backupJson.getString("addressbook"));
                        addressBookBox.setText(getString(R.string.addressbook) + " (" + arTemp.length() + ")");
                    } catch (Exception ignored) {
                    }
                }
                if (backupJson.has("routes")) {
                    routesBox.setChecked(true);
                    try {
                        JSONArray arTemp = new JSONArray(backupJson.getString("routes"));
                        routesBox.setText(getString(R.string.routes) + " (" + arTemp.length() + ")");
                    } catch (Exception ignored) {
                    }
                }

                // Photos are never pre-checked, only labelled with their count; a missing section
                // disables the box.
                if (backupJson.has("photos")) {
                    JSONArray arTemp = new JSONArray(backupJson.getString("photos"));
                    this.photosBox.setText(getString(R.string.photos) + " (" + arTemp.length() + ")");
                } else {
                    this.photosBox.setEnabled(false);
                }

                // Route stops are checked when present and disabled otherwise.
                if (backupJson.has("routestops")) {
                    this.routeStopsBox.setChecked(true);
                } else {
                    this.routeStopsBox.setEnabled(false);
                }
                // State 2 is posted only after every checkbox has been prepared.
                updateUi(2);

            } catch (Exception e3) {
                AppUtils.showToast(this, R.string.incorrect_password);
                finish();
            }
        } catch (Exception e4) {
            AppUtils.showToast(this, R.string.incorrect_password);
            finish();
        }
    }

    public final void resetUi() {
        try {
            runOnUiThread(new RestoreUiRunnable(this, 3));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts to the UI thread so download callbacks can report progress from any thread.
     */
    public final void updateProgress(int current, int total) {
        try {
            runOnUiThread(new ProgressRunnable(this, current, total, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts four base steps plus one when photos are selected, so a restore with photos starts at
     * 0 of 5. The actual work starts 500 ms later, posted on the progress bar.
     */
    public final void startRestore() {

        updateUi(3);
        int totalSteps = 4;
        if (photosBox.isChecked()) totalSteps += 1;
        updateProgress(0, totalSteps);

        progressBar.postDelayed(
                new RestoreStartRunnable(this),
                500
        );
    }

    /**
     * Peeks at two bytes with mark and reset, and try-with-resources closes both streams. Files
     * shorter than two bytes count as format 1; -117 is the signed byte value of 0x8b.
     */
    public static int detectBackupFormat(RestoreActivity activity, Uri fileUri) throws IOException {
        try (InputStream inputStream = activity.getContentResolver().openInputStream(fileUri);
             BufferedInputStream bufferedStream = new BufferedInputStream(inputStream)) {
            if (inputStream == null) {
                throw new FileNotFoundException("Unable to open URI: " + fileUri);
            }

            byte[] headerBytes = new byte[2];
            bufferedStream.mark(2);
            int bytesRead = bufferedStream.read(headerBytes);
            bufferedStream.reset();

            // A gzip header (0x1f 0x8b) marks a v2 backup
            return (bytesRead == 2 && headerBytes[0] == 31 && headerBytes[1] == -117) ? 2 : 1;
        }
    }

    /**
     * Converts a yyyy-MM-dd string field into epoch milliseconds in place; non-string values,
     * missing fields and strings without a dash are left unchanged.
     */
    public final void convertDateField(String dateFieldName, JSONObject jsonObject) {
        SimpleDateFormat dateFormat = this.isoDateFormat;

        try {
            Object dateObj = jsonObject.get(dateFieldName);
            if (dateObj instanceof String && dateObj.toString().contains("-")) {
                long timeMillis = 0;
                try {
                    // Strict parsing rejects out-of-range parts such as month 13; on any parse
                    // failure timeMillis stays 0, so the field becomes 0.
                    dateFormat.setLenient(false);
                    Date parsedDate = dateFormat.parse(dateObj.toString());
                    if (parsedDate != null) {
                        timeMillis = parsedDate.getTime();
                    }
                } catch (Exception ignored) {
                }


                // Replaces the string with a long under the same name.
                jsonObject.remove(dateFieldName);
                jsonObject.put(dateFieldName, timeMillis);
            }

        } catch (Exception ignored) {
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK, and only request code 1 is handled; any other result is
        // ignored.
        if (resultCode != -1 || requestCode != 1) return;
        fileUri = intent.getData();

        // Starts at 1, so a detection error still leads to the legacy reader after the error
        // toast.
        int format = 1;
        try {
            format = detectBackupFormat(this, fileUri);
        } catch (Exception e) {
            AppUtils.showToast(this, R.string.error);
        }

        String.valueOf(format);


        if (format == 1) {
            readLocalBackup();
        } else if (format == 2) {
            final Intent intent2 = new Intent(this, RestoreV2Activity.class);
            intent2.putExtra("selectedFile", fileUri.toString());
            startActivity(intent2);
            finish();

        } else {
            AppUtils.showToast(this, R.string.error);
            finish();
        }
    }


}
