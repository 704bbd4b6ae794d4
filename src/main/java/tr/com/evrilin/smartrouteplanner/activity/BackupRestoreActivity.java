/*
 * chooseBackup sets mode 1 and chooseRestore sets mode 2, and each shows its own options;
 * startProcess then acts on whichever mode is current. While backupKey is empty, startProcess only
 * requests a key from the server. Once a key exists, it counts the checked items and posts a
 * DelayedStartTask after 500 ms, with argument 0 for backup and 1 for restore. A restore takes two
 * passes: while backupData is still null a loading task is posted, and a later pass also requires
 * the agreement box. The file URI comes from selectFile through onActivityResult or from the
 * launching intent, and onDestroy removes tempFile.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import q0.ResultCallback;
import rc.ApiClient;
import rc.ApiRequest;
import rc.ApiResponseHandler;
import sc.AppUtils;
import sc.GsonTypeAdapter;
import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.model.BackupRestore;
import u8.Preferences;

public class BackupRestoreActivity extends BaseActivity {
    public static final int zeroValue = 0;

    /**
     * Content URI of the chosen backup file, set either from the picker result or from the data of
     * the launching intent.
     */
    public Uri selectedFile;

    /**
     * Starts at 0, meaning nothing has been chosen; chooseBackup sets 1, while chooseRestore,
     * onActivityResult and a launching URI all set 2.
     */
    public int mode = zeroValue;
    /**
     * While this is empty, a call to startProcess does nothing but request a key, whatever the
     * mode.
     */
    public String backupKey = "";
    public LinearLayout backupLayout;
    public LinearLayout optionsLayout;
    public LinearLayout restoreLayout;
    public LinearLayout buttonsLayout;
    public LinearLayout completedLayout;
    public LinearLayout selectFileLayout;
    public TextView emailText;
    public TextView itemsText;
    public CheckBox addressBookCheckBox;
    public CheckBox routesCheckBox;
    public CheckBox settingsCheckBox;
    public CheckBox visitNotesCheckBox;
    public CheckBox photosCheckBox;
    public CheckBox agreementCheckBox;
    /**
     * If this file exists, onDestroy deletes it, and any failure there is ignored.
     */
    public File tempFile;
    public DB database;
    public LinearLayout loadingLayout;
    public TextView progressText;
    public TextView photosWarningText;
    /**
     * Stays null until the chosen file has been loaded; startProcess checks it to decide whether
     * to load the file or to start the restore.
     */
    public JSONObject backupData;
    public ProgressBar progressBar;
    /**
     * convertDateField shares this parser and switches it to strict parsing on its first call.
     */
    public final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");


    // When checkKey is missing, every key is renamed to the entry of newKeys at its index in oldKeys
    public static void renameJsonKeys(JSONObject json, String checkKey, List oldKeys, List newKeys) {
        try {
            if (!json.has(checkKey)) {
                // Keys are copied into a list first, because removing and putting entries while
                // walking json.keys() would change the set being iterated.
                ArrayList<String> tmpList = new ArrayList<>();
                Iterator<String> itr = json.keys();
                while (itr.hasNext()) {
                    tmpList.add(itr.next());
                }
                for (String oldKey : tmpList) {
                    Log.e("key", oldKey);
                    // If a key is missing from oldKeys, indexOf gives -1 and get throws; the empty
                    // catch then ends the loop, so earlier renames stay and later keys are left
                    // alone. For example, with oldKeys [a,b] and newKeys [x,y], {a:1,b:2} becomes
                    // {x:1,y:2}.
                    int keyId = oldKeys.indexOf(oldKey);
                    String newKey = (String) newKeys.get(keyId);
                    Log.e("newKey", newKey);

                    Object obj = json.remove(oldKey);
                    json.put(newKey, obj);
                }
            }
        } catch (Exception e) {

        }
    }

    // Replaces a "yyyy-MM-dd" string value with its epoch milliseconds (0 when unparseable)
    public final void convertDateField(String key, JSONObject tempData) {
        try {
            // get throws when the key is absent, and the outer catch then leaves tempData
            // unchanged.
            Object o = tempData.get(key);
            if (!(o instanceof String)) return;

            // Strings without a hyphen stay as strings. A hyphenated string that fails to parse,
            // such as "not-a-date", is stored as 0.
            if (!o.toString().contains("-")) return;

            SimpleDateFormat format = simpleDateFormat;
            long date;
            try {
                // format and simpleDateFormat are the same object, so the strict setting stays on
                // the shared field. Out-of-range parts such as month 13 are rejected instead of
                // rolled over.
                format.setLenient(false);
                Date dateObj = simpleDateFormat.parse(o.toString());
                if (dateObj != null) {
                    // The result is milliseconds since the epoch for midnight of that day in the
                    // device's default time zone, so one string can give different numbers in
                    // different zones.
                    date = dateObj.getTime();
                } else {
                    date = 0;
                }

            } catch (Exception e) {
                date = 0;
            }

            tempData.remove(key);
            tempData.put(key, date);
        } catch (Exception e) {

        }

    }

    /**
     * Enters mode 1 and shows the backup options. Every item box is pre-checked except photos,
     * which starts unchecked.
     */
    public void chooseBackup(View v) {
        mode = 1;
        buttonsLayout.setVisibility(View.GONE);
        optionsLayout.setVisibility(View.VISIBLE);
        itemsText.setText(R.string.choose_backup_items);
        backupLayout.setVisibility(View.VISIBLE);
        routesCheckBox.setChecked(true);
        visitNotesCheckBox.setChecked(true);
        addressBookCheckBox.setChecked(true);
        photosCheckBox.setChecked(false);
        settingsCheckBox.setChecked(true);
    }

    /**
     * Enters mode 2 and shows the file-selection step. The item checkboxes are left in whatever
     * state they were in.
     */
    public void chooseRestore(View v) {
        mode = 2;
        buttonsLayout.setVisibility(View.GONE);
        selectFileLayout.setVisibility(View.VISIBLE);
        itemsText.setText(R.string.choose_restore_items);
        restoreLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Handles request code 1, the picker opened by selectFile. It stores the URI and calls
     * startProcess again at once in mode 2, which takes the loading pass because backupData is
     * still null.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    selectedFile = data.getData();
                    Log.d("selectedFile", selectedFile.toString());
                    restoreLayout.setVisibility(View.VISIBLE);
                    mode = 2;
                    startProcess(null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens a system chooser for openable application/octet-stream files; the result comes back
     * through onActivityResult with request code 1.
     */
    public void selectFile(View v) {
        Intent intent = new Intent().addCategory(Intent.CATEGORY_OPENABLE)
                .setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("application/octet-stream");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_file)), 1);
    }

    /**
     * Serves as the start button handler, and other code also calls it with a null view. What it
     * does depends on backupKey, mode and backupData, so one call can request a key, load a file
     * or start the work.
     */
    @SuppressLint("SetTextI18n")
    public void startProcess(View v) {
        // The builder gets the same "yyyy-MM-dd" pattern as simpleDateFormat and a
        // GsonTypeAdapter, and a() then produces the configuration passed to both delayed tasks.
        w9.o_2 gsonBuilder = new w9.o_2();
        gsonBuilder.g = true;
        gsonBuilder.h = "yyyy-MM-dd";
        gsonBuilder.b(new GsonTypeAdapter(1));
        final w9.n_2 gsonConfig = gsonBuilder.a();
        if (backupKey.length() > 0) {
            // Only the address book, photos, routes and visit notes boxes are counted. If only
            // settings is checked, the count stays 0 and the toast is shown instead.
            int countChecked = 0;

            if (addressBookCheckBox.isChecked()) {
                countChecked++;
            }


            if (photosCheckBox.isChecked()) {
                countChecked++;
            }

            if (routesCheckBox.isChecked()) {
                countChecked++;
            }


            if (visitNotesCheckBox.isChecked()) {
                countChecked++;
            }

            if (mode == 1) {

                if (countChecked > 0) {

                    optionsLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);

                    // Runs 500 ms after the loading layout has been made visible; argument 0
                    // selects the backup branch of DelayedStartTask.
                    loadingLayout.postDelayed(new DelayedStartTask(this, gsonConfig, 0), 500);
                } else {

                    AppUtils.showToast(BackupRestoreActivity.this, R.string.choose_backup_items);
                }
            } else {
                // This is the first restore pass. The file step is hidden and a task is posted on
                // the loading layout, and restoring cannot start until a later call finds
                // backupData set.
                if (backupData == null) {
                    selectFileLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadingLayout.post(new androidx.activity.b_2(15, this));
                } else {


                    // The agreement box is checked before the item count, so restore is refused
                    // even when items are ticked.
                    if (!agreementCheckBox.isChecked()) {

                        AppUtils.showToast(BackupRestoreActivity.this, R.string.required_field);
                        return;
                    }
                    if (countChecked > 0) {
                        optionsLayout.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.VISIBLE);
                        loadingLayout.postDelayed(new DelayedStartTask(this, gsonConfig, 1), 500);
                    } else {

                        AppUtils.showToast(BackupRestoreActivity.this, R.string.choose_restore_items);
                    }
                }


            }


        } else {
            // With no key yet, this branch queues the key request and returns; the callback built
            // here receives the response, and no backup or restore starts.
            ApiClient apiClient = ApiClient.getInstance();
            ResultCallback callback = new ResultCallback(17, this);
            apiClient.context = this;
            try {
                apiClient.addToRequestQueue(new ApiRequest(0, "https://api.app.example/rest/backup-key/", BackupRestore.class, null,
                        ApiClient.getHeaders(this), new ApiResponseHandler(callback, 2), apiClient.errorListener));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The temp file is removed inside its own try, so super.onDestroy still runs if the deletion
     * fails.
     */
    @Override
    public final void onDestroy() {
        try {
            if (tempFile != null && tempFile.exists()) {
                tempFile.delete();
            }
        } catch (Exception _e) {

        }
        super.onDestroy();
    }

    /**
     * Binds the views, opens the database and attaches change listeners to the photos and routes
     * boxes. The signed-in email comes from the "lastMail" preference, or is empty if that is
     * unset.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_restore);
        setTitle(R.string.backup_restore);
        backupLayout = findViewById(R.id.llBackup);
        optionsLayout = findViewById(R.id.llOptions);
        restoreLayout = findViewById(R.id.llRestore);
        buttonsLayout = findViewById(R.id.llButtons);
        completedLayout = findViewById(R.id.llCompleted);
        selectFileLayout = findViewById(R.id.llSelectFile);
        emailText = findViewById(R.id.tvEmail);
        itemsText = findViewById(R.id.tvItems);
        addressBookCheckBox = findViewById(R.id.cbAddressBook);
        routesCheckBox = findViewById(R.id.cbRoutes);
        settingsCheckBox = findViewById(R.id.cbSettings);
        visitNotesCheckBox = findViewById(R.id.cbVisitNotes);
        photosCheckBox = findViewById(R.id.cbPhotos);
        agreementCheckBox = findViewById(R.id.cbAgreement);
        Button startBtn = findViewById(R.id.btRestoreStart);

        LinearLayout progressLayout = findViewById(R.id.llProgress);
        progressBar = findViewById(R.id.progressBar);
        loadingLayout = findViewById(R.id.llLoading);
        progressText = findViewById(R.id.tvProgress);
        photosWarningText = findViewById(R.id.tvPhotosWarning);

        database = DB.getDatabase(this);

        photosCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
        routesCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this, 1));


        emailText.setText(String.format("%s: %s", getString(R.string.email), Preferences.getString(this, "lastMail", "")));

        // A URI in the launching intent skips the choice buttons and goes straight into the
        // restore flow for that file.
        Uri lastPathUri = getIntent().getData();
        if (lastPathUri != null) {
            selectedFile = lastPathUri;
            mode = 2;
            buttonsLayout.setVisibility(View.GONE);
            restoreLayout.setVisibility(View.VISIBLE);
            startProcess(null);
        } else {
            try {
                // These counts only change the labels; with 3 routes the routes box reads "<routes
                // label> (3)". A database failure leaves the default labels in place.
                int countRoutes = database.getRouteDao().getRouteCount();
                int countStops = database.getStopDao().getStopCount();

                routesCheckBox.setText(getText(R.string.routes) + " (" + countRoutes + ")");
                addressBookCheckBox.setText(getText(R.string.address_book) + " (" + countStops + ")");

            } catch (Exception e) {
            }
        }
    }

}
