/*
 * Restores app data from a backup, either a local file or the cloud. A picked or launched file URI
 * is sniffed by its first two bytes. Gzip data is handed to RestoreV2Activity; anything else is
 * read, decrypted with passphrase into backupJson and summarized in the checkboxes, after which
 * the restore button posts the package's RestoreTask. A cloud restore is a chain of ApiClient2
 * requests linked by EventBus events whose action is "restore": onEventBundle maps each ordinal to
 * the next request, ordinal 99 sends a usage report and ordinal 100 shows the last stage.
 * RestoreTask and CloudRestoreTask read this screen's public fields, which onCreate sets up.
 */
package tr.com.brataro.android.activity.backup;

import android.app.Activity;
import android.content.ContentResolver;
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
import java.text.DateFormat;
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

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.backup_v2.RestoreV2Activity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.model.EventBundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ActionCallback2;
import unnamed.ApiClient2;
import unnamed.AppUtils;
import unnamed.BackupCodec;
import unnamed.DialogUtils;
import unnamed.DispatchRunnable2;
import unnamed.EdgeToEdgeActivity;
import unnamed.IntPairRunnable;
import unnamed.PrefsHelper;
import unnamed.RestoreResultCallback;
import unnamed.RestoreTask;
import unnamed.SafeTypeAdapterFactory;

public class RestoreActivity extends EdgeToEdgeActivity {


    public TextView fileNameView, fileInfoView, statusView;
    public ProgressBar progressBar, spinner;

    /**
     * Day pattern used by convertDateField, which also switches it to strict parsing for all later
     * uses.
     */
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    public Uri fileUri;
    /**
     * Stays null until loadBackupFile decodes a file; the restore button opens the file picker
     * while it is null.
     */
    public JSONObject backupJson;
    public static final int defaultValue = 0x0;

    /**
     * phase starts at 1 and is raised by CloudRestoreTask steps 0 and 1. routeStopCount /
     * routeCount sets that task's refresh interval, and all four counts go into the ordinal 99
     * report.
     */
    public int routeCount = 0, addressBookCount = 0, routeStopCount = 0, photoCount = 0, phase = 1;

    public DB database;
    public Gson gson;
    public CheckBox addressBookBox, routesBox, notesBox, stopPhotosBox, photosBox, extraBox;
    public LinearLayout addressBookRow, routesRow, routeStopsRow, photosRow, notesRow, progressRow, cloudRow;
    public Button restoreButton, cancelButton;
    public SimpleDateFormat timeFormat;
    /**
     * Taken from the "isCloud" intent extra, false when absent; it picks the title, the button
     * action and RestoreTask's branch.
     */
    public boolean isCloud;
    /**
     * Empty means no key yet: restoreFromCloud, loadBackupFile and RestoreTask.run each request
     * fetchBackupKey instead of going on while it is empty.
     */
    public String passphrase = "";

    /**
     * Returns 2 when the stream starts with the gzip magic bytes and 1 otherwise. A URI that can't
     * be opened throws, which both callers turn into an error toast and type 1.
     */
    public static int detectFileType(RestoreActivity context, Uri uri) throws IOException {
        int i;
        ContentResolver cr = context.getContentResolver();
        InputStream inputStream = cr.openInputStream(uri);
        try (BufferedInputStream bis = new BufferedInputStream(inputStream)) {
            if (inputStream == null) throw new FileNotFoundException("Unable to open URI: " + uri);
            byte[] bytes = new byte[2];
            bis.mark(2);
            // read may return fewer than two bytes, or -1 for an empty stream, and any count but 2
            // gives type 1.
            i = bis.read(bytes);
            bis.reset();
            // gzip magic bytes mark the newer backup format
            if (i != 2 || bytes[0] != 0x1F || bytes[1] != (byte) 0x8B) return 1;
        } finally {
            if (inputStream != null) inputStream.close();
        }
        return 2;
    }

    /**
     * Renames keys of json in place using two parallel lists: a key found at index k of from gets
     * the name at index k of to, keeping its value. If json already has the key sensor, nothing is
     * renamed. Example: from [a, b] and to [x, y] turn {a:1, c:2} into {x:1, c:2}. Any exception,
     * such as to being shorter than from, stops the renaming and leaves keys already moved under
     * their new names.
     */
    public static void renameKeys(JSONObject json, String sensor, List from, List to) {
        try {
            if (!json.has(sensor)) {
                // Keys are copied first so that the puts and removes below don't change the object
                // while its key iterator is in use.
                List sKeys = new ArrayList();
                Iterator sKeysIterator = json.keys();
                while (sKeysIterator.hasNext()) {
                    String key = (String) sKeysIterator.next();
                    sKeys.add(key);
                }
                for (Object item : sKeys) {
                    String endString = (String) item;
                    // A key that is not in from keeps its name.
                    if (from.indexOf(endString) < 0) continue;
                    json.put((String) to.get(from.indexOf(endString)), json.remove(endString));
                }
            }
        } catch (Exception ignored) {
        }
    }

    public final void setStage(int id) {
        try {
            // Posts DispatchRunnable2 to the UI thread. Stages passed here are 1 at start and
            // after a failed cloud step, 2 after a file loads, 3 when restore starts and 4 when it
            // ends.
            runOnUiThread(new DispatchRunnable2(id, this, 0xD));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no passphrase it only requests the key (callback tag 8); otherwise it asks for cloud
     * step 0 with index -1 (callback tag 1).
     */
    public final void restoreFromCloud() {
        if (passphrase.isEmpty()) {
            ApiClient2.getInstance().fetchBackupKey(this, new RestoreResultCallback(this, 8));
        } else {
            ApiClient2.getInstance().cloudRestore(this, passphrase, 0, -1, new RestoreResultCallback(this, 1));
        }
    }

    public final void loadBackupFile() {
        spinner.setVisibility(View.VISIBLE);
        restoreButton.setVisibility(View.GONE);

        // The spinner stays visible and the button hidden while the key request (callback tag 0)
        // is out.
        if (passphrase.isEmpty()) {
            ApiClient2.getInstance().fetchBackupKey(this, new RestoreResultCallback(this, 0));
            return;
        }

        try {
            File file = null;
            String fileScheme = fileUri.getScheme();
            // file: URIs are opened directly from their path; every other scheme, and a file URI
            // without a path, goes through the ContentResolver.
            if (fileScheme != null && fileScheme.equals(ContentResolver.SCHEME_FILE)) {
                String filePath = fileUri.getPath();
                if (filePath != null) {
                    file = new File(filePath);
                }
            }

            InputStream is;
            if (file != null) {
                is = new FileInputStream(file);
            } else {
                is = getContentResolver().openInputStream(fileUri);
            }

            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            // Lines are joined with no separator, so line breaks in the file are dropped before
            // decryption.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String jsonString;
            try {
                jsonString = BackupCodec.decrypt(sb.toString(), passphrase);
            } catch (Exception e) {
                AppUtils.showErrorToast(this, R.string.operation_error);
                finish();
                return;
            }

            // Sections hold string-encoded arrays: each is read with getString and parsed again,
            // and its length is appended to the checkbox label, so 3 routes add " (3)".
            backupJson = new JSONObject(jsonString);
            if (backupJson.has("addressbook")) {
                addressBookBox.setChecked(true);
                try {
                    JSONArray addresses = new JSONArray(backupJson.getString("addressbook"));
                    addressBookBox.setText(getString(R.string.addressBook) + " (" + addresses.length() + ")");
                } catch (Exception ignored) {
                }
            }

            if (backupJson.has("routes")) {
                routesBox.setChecked(true);
                try {
                    JSONArray addresses = new JSONArray(backupJson.getString("routes"));
                    routesBox.setText(getString(R.string.txtRoutes) + " (" + addresses.length() + ")");
                } catch (Exception ignored) {
                }
            }

            // Unlike the two sections above, a photos value that fails to parse is not caught here
            // and aborts the whole load through the outer catch. Photos are counted but never
            // pre-checked.
            if (backupJson.has("photos")) {
                JSONArray addresses = new JSONArray(backupJson.getString("photos"));
                photosBox.setText(getString(R.string.txtPhotos) + " (" + addresses.length() + ")");
            } else {
                photosBox.setEnabled(false);
            }

            // notesBox is pre-checked only when the backup has route stops and is disabled
            // otherwise; RestoreTask also reads it for stop notes.
            if (backupJson.has("routestops")) {
                notesBox.setChecked(true);
            } else {
                notesBox.setEnabled(false);
            }

            setStage(2);
        } catch (Exception e) {
            AppUtils.showErrorToast(this, R.string.operation_error);
            finish();
        }
    }

    public final void refreshView() {
        try {
            // RestoreTask here is unnamed.RestoreTask: the single-type import wins over this
            // package's RestoreTask, which startRestore names in full.
            runOnUiThread(new RestoreTask(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateProgress(int i, int i2) {
        try {
            // Posts IntPairRunnable with the pair; callers pass (0, steps) at restore start and
            // (photoIndex, photoCount) during cloud photo restore.
            runOnUiThread(new IntPairRunnable(this, i, i2, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startRestore() {
        setStage(3);
        int steps = 4;
        if (photosBox.isChecked()) {
            steps = 5;
        }
        updateProgress(0, steps);
        // View.postDelayed runs the package's RestoreTask on the UI thread about 500 ms later.
        progressBar.postDelayed(new tr.com.brataro.android.activity.backup.RestoreTask(this), 500);
    }

    /**
     * Replaces a day string in json[field] with epoch milliseconds. Only String values containing
     * "-" are touched, and a string that fails strict yyyy-MM-dd parsing, such as "a-b", becomes
     * 0. A missing field, a number or a string without "-" is left as is.
     */
    public final void convertDateField(String field, JSONObject json) {
        DateFormat endDateFormat = dayFormat;
        try {
            Object finalValue = json.get(field);
            if (finalValue instanceof String && finalValue.toString().contains("-")) {
                long time = 0;
                try {
                    endDateFormat.setLenient(false);
                    Date date = endDateFormat.parse(finalValue.toString());
                    if (date != null)
                        time = date.getTime();
                } catch (Exception ignored) {
                }

                json.remove(field);
                json.put(field, time);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 is the document picker started by the restore button.
            if (requestCode == 1) {
                Uri uri = data.getData();
                fileUri = uri;

                int type;
                try {
                    type = detectFileType(this, uri);
                } catch (Exception e) {
                    AppUtils.showErrorToast(this, R.string.err_zip_format);
                    // A failed detection falls back to type 1, so after the toast the file is
                    // still tried as an encrypted backup.
                    type = 1;
                }

                String.valueOf(type);

                if (type == 1) loadBackupFile();
                else if (type == 2) {
                    // Gzip files are handed to RestoreV2Activity as a URI string under
                    // "selectedFile", and this screen closes.
                    Intent intent = new Intent(this, RestoreV2Activity.class);
                    intent.putExtra("selectedFile", fileUri.toString());
                    startActivity(intent);
                    finish();
                } else {
                    AppUtils.showErrorToast(this, R.string.err_zip_format);
                    finish();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore);

        isCloud = getIntent().getBooleanExtra("isCloud", false);
        setTitle(isCloud ? R.string.cloud_restore : R.string.restore);

        database = DB.getDatabase(this);

        // One Gson instance, with nulls serialized and SafeTypeAdapterFactory as exclusion
        // strategy, is shared by RestoreTask and CloudRestoreTask for all parsing.
        GsonBuilder config = new GsonBuilder();
        config.serializeNulls();
        config.disableInnerClassSerialization();
        config.setExclusionStrategies(new SafeTypeAdapterFactory());
        gson = config.create();

        addressBookBox = findViewById(R.id.addressBookBox);
        routesBox = findViewById(R.id.routesBox);
        notesBox = findViewById(R.id.notesBox);
        stopPhotosBox = findViewById(R.id.stopPhotosBox);
        photosBox = findViewById(R.id.photosBox);
        extraBox = findViewById(R.id.extraBox);

        //read info

        TextView info = findViewById(R.id.info);
        // Shows the stored "lastMail" preference, or an empty string when unset.
        info.setText(PrefsHelper.getString2(this, "lastMail", ""));

        addressBookRow = findViewById(R.id.addressBookRow);
        routesRow = findViewById(R.id.routesRow);
        routeStopsRow = findViewById(R.id.routeStopsRow);
        photosRow = findViewById(R.id.photosRow);
        notesRow = findViewById(R.id.notesRow);

        progressRow = findViewById(R.id.progressRow);

        restoreButton = findViewById(R.id.restoreButton);
        cancelButton = findViewById(R.id.cancelButton);
        progressBar = findViewById(R.id.progressBar);
        fileNameView = findViewById(R.id.fileName);
        fileInfoView = findViewById(R.id.fileInfo);
        statusView = findViewById(R.id.progressText);
        spinner = findViewById(R.id.mainSpinner);
        cloudRow = findViewById(R.id.CloudRow);

        // The button has three meanings: fetch the key for a cloud restore, pick a file for a
        // local one, or start the restore once the key or the file is there.
        restoreButton.setOnClickListener(v -> {
            if (isCloud && passphrase.isEmpty()) restoreFromCloud();
            // No file yet: the backup file is picked first and comes back to onActivityResult (1).
            else if (!isCloud && backupJson == null) startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), 1);
            else startRestore();
        });
        cancelButton.setOnClickListener(v -> this.finish());

        try {
            // Registering here and unregistering in onDestroy bound the time in which
            // onEventBundle receives events.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        timeFormat = AppUtils.getDateTimeFormat(this);

        setStage(1);

        // A URI in the launching intent goes through the same type detection as a picked file,
        // without opening the picker.
        Uri loadUri = getIntent().getData();
        if (loadUri != null) {
            fileUri = loadUri;

            int type;
            try {
                type = detectFileType(this, loadUri);
            } catch (Exception e) {
                AppUtils.showErrorToast(this, R.string.err_zip_format);
                type = 1;
            }

            String.valueOf(type);

            if (type == 1) loadBackupFile();
            else if (type == 2) {
                Intent intent = new Intent(this, RestoreV2Activity.class);
                intent.putExtra("selectedFile", fileUri.toString());
                startActivity(intent);
            } else {
                AppUtils.showErrorToast(this, R.string.err_zip_format);
                finish();
            }
        }
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventBundle(EventBundle bundle) {
        if (!Objects.equals(bundle.data.getString("action"), "restore"))
            return;

        // Runs unnamed.RestoreTask with tag 0 on every restore event before any ordinal is
        // handled.
        runOnUiThread(new RestoreTask(this, 0));
        String.valueOf(bundle.data);
        switch (bundle.data.getInt("ordinal")) {
            case 4: {
                if (bundle.data.getBoolean("success")) {
                    ApiClient2.getInstance().cloudRestore(this, passphrase, 4, -1, new RestoreResultCallback(this, 6));
                } else {
                    setStage(1);
                    AppUtils.showErrorMessage(this, getString(R.string.err_zip_format));
                }
                break;
            }
            case 6: {
                if (bundle.data.getBoolean("success")) {
                    int i = bundle.data.getInt("index");
                    // Bundle.getInt returns 0 for an absent key, so an event from CloudRestoreTask
                    // step 0 starts photos at index 0.
                    int photoIndex = bundle.data.getInt("photoIndex");
                    updateProgress(photoIndex, photoCount);
                    // Another photo is requested while stop photos are wanted and photos remain:
                    // photoCount 3 and photoIndex 1 fetch one more, while photoCount 0 goes
                    // straight to ordinal 99.
                    if (stopPhotosBox.isChecked() && photoCount > photoIndex) {
                        AtomicInteger photo = new AtomicInteger(photoIndex);
                        ApiClient2.getInstance().cloudRestore(this, passphrase, 6, i,
                                new ActionCallback2(i, 2, this, photo));
                    } else {
                        Bundle b = new Bundle();
                        b.putString("action", "restore");
                        // Ordinal 99 is posted back to this method to send the final report.
                        b.putInt("ordinal", 99);
                        b.putBoolean("success", true);
                        DialogUtils.postEvent(b, EventBus.getDefault());
                    }
                } else {
                    setStage(1);
                    AppUtils.showErrorMessage(this, getString(R.string.err_zip_format));
                }
                break;
            }
            case 3: {
                if (bundle.data.getBoolean("success")) {
                    ApiClient2.getInstance().cloudRestore(this, passphrase, 3, -1, new RestoreResultCallback(this, 3));
                } else {
                    setStage(1);
                    AppUtils.showErrorMessage(this, getString(R.string.err_zip_format));
                }
                break;
            }
            case 100: {
                setStage(4);
                // The last unnamed.RestoreTask (tag 5) runs three seconds after stage 4 is shown.
                new Handler(Looper.getMainLooper()).postDelayed(new RestoreTask(this, 5), 3000);
                break;
            }
            case 99: {
                // The report holds the device brand, model and OS release, the Android ID, the
                // constants type 2 and os_type 1, the four counts and the app version.
                JSONObject process = new JSONObject();
                try {
                    JSONObject device = new JSONObject();
                    try {
                        device.put("manufacturer", Build.BRAND);
                        device.put("model", Build.MODEL);
                        device.put("version", Build.VERSION.RELEASE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    process.put("device_info", device);
                    process.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                    process.put("type", 2);
                    process.put("route_count", routeCount);
                    process.put("route_stop_count", routeStopCount);
                    process.put("address_book_count", addressBookCount);
                    process.put("photo_count", photoCount);
                    process.put("app_version", AppUtils.getAppVersionName(this));
                    process.put("os_type", 1);

                    ApiClient2.getInstance().cloudProcess(this, process, new RestoreResultCallback(this, 2));
                    // Route stop counts are recomputed after the report request; an exception
                    // while building the report skips this too, as both share one try.
                    database.getRouteDao().updateAllRouteStopCounts();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

}
