/*
 * Runs a backup screen where the user picks what goes into a backup (address book stops, routes,
 * route stops, visit notes, photos) and moves through three step layouts with indicator badges.
 * The start button calls startBackup, which first gets backupKey through ApiClient, then after
 * 1000 ms runs uploadBackupData on a worker thread to gather database rows into one JSONObject.
 * onEventBundle advances later stages by the "ordinal" of each "backup" bundle, calling
 * sendBackupKey, backupRoutes, backupRouteStops or sendDeviceInfo, and drops back to step 1 on
 * failure. backupKey, the counts and the step fields are shared by these paths and their worker
 * threads.
 */
package tr.com.evrilin.smartrouteplanner.activity.backup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import api.ApiClient;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.activity.BaseActivity;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.database.Route;
import tr.com.evrilin.smartrouteplanner.database.RouteStop;
import tr.com.evrilin.smartrouteplanner.database.Stop;
import tr.com.evrilin.smartrouteplanner.model.EventBundle;

import util.GsonTypeAdapter;
import util.Prefs;
import util.Utils;

public class BackupActivity extends BaseActivity {
    public final static int defaultMode = Activity.MODE_PRIVATE;
    public DB database;
    public CheckBox addressBookCheckBox;
    public CheckBox routesCheckBox;
    public CheckBox visitNotesCheckBox;
    public CheckBox localPhotosCheckBox;
    public TextView completedText;
    public CheckBox addressBookPhotosCheckBox;
    public CheckBox routePhotosCheckBox;
    public LinearLayout step1Layout, step2Layout, step3Layout, stepsLayout;
    public Button startButton;
    public ProgressBar progressBar;
    public TextView emailText, photosWarningText, progressText, completedRateText;
    /**
     * Deleted in onDestroy when it is non-null and the file exists.
     */
    public File backupFile;
    public boolean isCloud;
    /**
     * Built once in onCreate with GsonTypeAdapter registered; backupRoutes, backupRouteStops and
     * uploadBackupData all call gson.f with an explicit TypeToken, so it must be set before any of
     * them runs.
     */
    public vd.f gson;
    /**
     * Empty means no key yet: startBackup and uploadBackupData request one and retry before doing
     * any work, and the key then goes with every sendBackupData call.
     */
    public String backupKey = "";
    /**
     * setStep sets both step fields together, but ordinal 1 in onEventBundle advances only
     * currentStep, so initialStep records the last layout shown while currentStep can run ahead of
     * it for the indicators. The start button ignores taps while initialStep is 3.
     */
    public int initialStep = 1;
    public int currentStep = 1;
    /**
     * routeCount and stopCount are read from the database in onCreate and routeStopCount in
     * backupRouteStops; all of them, with photoCount, are reported by sendDeviceInfo and
     * sendBackupKey.
     */
    public int routeCount = 0;
    public int stopCount = 0;
    public int routeStopCount = 0;
    /**
     * Sent as "stopPhotoBatchCount" in sendBackupKey.
     */
    public final int stopPhotoBatchCount = 50;
    public int photoCount = 0;

    /**
     * Posts to the UI thread, so uploadBackupData may call it from its worker thread. All three
     * step layouts are hidden first and only the matching one is shown; a step outside 1 to 3
     * leaves all of them hidden, though both step fields still take the value.
     */
    public final void setStep(final int step) {
        runOnUiThread(() -> {
            currentStep = step;
            initialStep = step;
            step1Layout.setVisibility(View.GONE);
            step2Layout.setVisibility(View.GONE);
            step3Layout.setVisibility(View.GONE);
            if (step == 1) {
                step1Layout.setVisibility(View.VISIBLE);
            } else if (step == 2) {
                step2Layout.setVisibility(View.VISIBLE);
            } else if (step == 3) {
                step3Layout.setVisibility(View.VISIBLE);
            }
            updateStepIndicators();
        });
    }

    /**
     * Reads stepsLayout children by index, each a ViewGroup whose first child holds an ImageView
     * icon and a badge view. Without address book photos, the indicator at child 2 is hidden and
     * the one at child 3 is relabelled "3", so later indices shift by one. Each block sits in its
     * own try, so a missing or differently typed child stops only that block.
     */
    public final void updateStepIndicators() {
        if (!addressBookPhotosCheckBox.isChecked()) {
            stepsLayout.getChildAt(2).setVisibility(View.GONE);
            TextView textView = (TextView) ((ViewGroup) stepsLayout.getChildAt(3)).getChildAt(1);
            textView.setText("3");
        }
        try {
            String.valueOf(currentStep);
            // Picks the current indicator: normally currentStep - 1, so step 2 gives child 1; when
            // child 2 is hidden and currentStep is 3 or more, the index is currentStep itself, so
            // step 3 gives child 3, the indicator relabelled "3".
            ViewGroup currentStepView = (ViewGroup) stepsLayout.getChildAt(!addressBookPhotosCheckBox.isChecked() && currentStep >= 3 ? currentStep : currentStep - 1);
            ViewGroup currentStepChildView = (ViewGroup) currentStepView.getChildAt(0);
            ImageView currentStepButton = (ImageView) currentStepChildView.getChildAt(0);
            currentStepButton.setImageResource(R.drawable.ic_arrow_right_mini);
            View currentStepChildButton = currentStepChildView.getChildAt(1);
            currentStepChildButton.setBackground(getResources().getDrawable(R.drawable.badge_circle_primary));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
        // Marks every indicator before the current one as done, children 0 to currentStep - 2; for
        // step 3 that is children 0 and 1.
        for (int i = 0; i < currentStep - 1; i++) {
            ViewGroup currentStepView = (ViewGroup) stepsLayout.getChildAt(i);
            ViewGroup currentStepChildView = (ViewGroup) currentStepView.getChildAt(0);
            ImageView currentStepButton = (ImageView) currentStepChildView.getChildAt(0);
            currentStepButton.setImageResource(R.drawable.ic_done_22dp);
            View currentStepChildButton = currentStepChildView.getChildAt(1);
            currentStepChildButton.setBackground(getResources().getDrawable(R.drawable.badge_circle));
        }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports the device and backup sizes through ApiClient.sendDeviceInfo; called for ordinal 99.
     * A failure while reading the Build fields is caught inside, so "device_info" is still added
     * with whatever was put. The callback ignores the result.
     */
    public final void sendDeviceInfo()  {
        JSONObject jsonObject = new JSONObject();
        try {

            JSONObject jDevice = new JSONObject();
            try {
                jDevice.put("manufacturer", android.os.Build.BRAND);
                jDevice.put("model", android.os.Build.MODEL);
                jDevice.put("version", android.os.Build.VERSION.RELEASE);
            }catch (Exception e){
                e.printStackTrace();
            }
            jsonObject.put("device_info", jDevice);
            // ANDROID_ID from Settings.Secure identifies the device in the report.
            jsonObject.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("type", 1);
            jsonObject.put("route_count", routeCount);
            jsonObject.put("route_stop_count", routeStopCount);
            jsonObject.put("address_book_count", stopCount);
            jsonObject.put("photo_count", photoCount);
            jsonObject.put("app_version", Utils.getPackageInfo(this).versionName);
            jsonObject.put("os_type", 1);

            ApiClient.getInstance().sendDeviceInfo(this, jsonObject, (action, success) -> {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a one-element JSONArray holding backupKey, the counts and stopPhotoBatchCount through
     * ApiClient.sendBackupData; called when ordinal 1 succeeds. If a put fails, the partly filled
     * object is still sent. The callback ignores the result.
     */
    public final void sendBackupKey()  {
        AtomicReference<JSONArray> dataArray = new AtomicReference<>(new JSONArray());
        JSONObject data = new JSONObject();
        try {

            data.put("backupKey", backupKey);
            data.put("routeCount", routeCount);
            data.put("stopCount", stopCount);
            data.put("routeStopCount", routeStopCount);
            data.put("stopPhotoCount", photoCount);
            data.put("stopPhotoBatchCount", stopPhotoBatchCount);

        } catch (Exception e) {
            e.printStackTrace();
        }
        dataArray.get().put(data);
        // Passes 1 in the position where backupRoutes passes 3; both pass -1 after it.
        ApiClient.getInstance().sendBackupData(this, dataArray.get(), backupKey, 1, -1, (action, success) -> {
        });
    }

    /**
     * Loads every RouteStop, stores the count in routeStopCount and, on a new thread, turns each
     * row into a JSONObject built from gson.f output, skipping rows that fail. The thread only
     * fills dataArrayRef; this method does not wait for it.
     */
    public final void backupRouteStops() {

        try {
            List<RouteStop> dataArray = database.getRouteStopsDao().getAll();
            AtomicReference<JSONArray> dataArrayRef = new AtomicReference<>(new JSONArray());
            routeStopCount = dataArray.size();

            final int[] current = {0};
            if (!dataArray.isEmpty()) {
                Thread t = new Thread(() -> {
                    for (RouteStop temp: dataArray) {
                        try {
                            dataArrayRef.get().put(new JSONObject(gson.f(temp, new TypeToken<RouteStop>(){}.getType())));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                t.start();
            } else {
                // With no route stops it builds a bundle with action "backup", ordinal 6, success
                // true and index 1, the shape onEventBundle checks in its ordinal 6 branch, and
                // passes it to zh.d_2.b().e.
                Bundle emptyBundle = new Bundle();
                emptyBundle.putString("action", "backup");
                emptyBundle.putInt("ordinal", 6);
                emptyBundle.putBoolean("success", true);
                emptyBundle.putInt("index", 1);
                zh.d_2.b().e(new EventBundle(emptyBundle));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads routes in the order named by the "routeSort" preference, defaulting to "routeDate",
     * turns each into a JSONObject from gson.f output, skipping any that fail, and sends the array
     * with backupKey through ApiClient.sendBackupData; called when ordinal 3 succeeds.
     */
    public final void backupRoutes() {

        try {
            String sort = Prefs.getString(this, "routeSort", "routeDate");

            List<Route> dataArray = database.getRouteDao().getSortList(sort);
            AtomicReference<JSONArray> dataArrayRef = new AtomicReference<>(new JSONArray());

            if (!dataArray.isEmpty()) {
                setProgress(0, dataArray.size());
                for (Route temp: dataArray) {
                    try {
                        dataArrayRef.get().put(new JSONObject(gson.f(temp, new TypeToken<Route>(){}.getType())));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                try {
                    ApiClient.getInstance().sendBackupData(this, dataArrayRef.get(), backupKey, 3, -1, (action, success) -> {
                        if (success) {
                            // The loaded route list is emptied only when the send reports success.
                            dataArray.clear();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An empty route list builds a successful bundle with ordinal 4, the value
                // onEventBundle maps to backupRouteStops, and passes it to zh.d_2.b().e.
                Bundle emptyBundle = new Bundle();
                emptyBundle.putString("action", "backup");
                emptyBundle.putInt("ordinal", 4);
                emptyBundle.putBoolean("success", true);
                zh.d_2.b().e(new EventBundle(emptyBundle));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void updateProgressText() {
        try {
            runOnUiThread(() -> {
            });
        } catch (Exception e) {
        e.printStackTrace();
    }
    }

    /**
     * Goes through runOnUiThread, so worker threads such as the one running uploadBackupData can
     * call it.
     */
    public final void setProgress(int current, int total) {

        try {
            runOnUiThread(() -> {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Entry point from the start button when initialStep is not 3.
     */
    public final void startBackup() {
        try {
            if (backupKey.isEmpty()) {
                // The callback re-enters only when the request succeeded. Work goes on only
                // once backupKey is non-empty.
                ApiClient.getInstance().requestBackupKey(this, (action, success) -> {
                    if (success) {
                        startBackup();
                    }
                });
                return;
            }

            // Needs at least one stop in the address book; with none, it shows the stop_not_found
            // warning dialog and the screen stays on its current step.
            List<Stop> addressList = database.getStopDao().getAll("name");
            if (!addressList.isEmpty()) {
                setStep(2);
                // The progress total here is stopCount from onCreate; uploadBackupData resets it
                // to 4 or 5 once it runs.
                setProgress(0, stopCount);
                updateStepIndicators();
                // Waits 1000 ms so the step 2 layout is drawn before the upload work starts on a
                // worker thread. Both branches do the same thing.
                new Handler().postDelayed(() -> {
                    if (addressBookPhotosCheckBox.isChecked()){
                        new Thread(this::uploadBackupData).start();
                    } else {
                        new Thread(this::uploadBackupData).start();
                    }
                }, 1000);
            } else {
                Utils.showDialog(BackupActivity.this, getString(R.string.warning), getString(R.string.stop_not_found), false, (dialog, which) -> {

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the worker thread started by startBackup, so UI changes go through setStep,
     * setProgress and updateProgressText, which post to the UI thread. It builds allData from the
     * address book, routes and route stops in that order, trimming notes and photos to match the
     * check boxes, and embeds image files when local photos are checked.
     */
    public final void uploadBackupData() {
        setStep(2);
        // The progress total is 5 when local photos are included and 4 otherwise.
        setProgress(0, localPhotosCheckBox.isChecked() ? 5 : 4);
        // The callback calls this method again whatever the success flag, so the gathering below
        // runs only in a call where backupKey is already set.
        if (backupKey.isEmpty()) {
            ApiClient.getInstance().requestBackupKey(this, (action, success) -> {
                uploadBackupData();
            });
            return;
        }

        JSONObject allData = new JSONObject();

        try {
            List<Stop> dataArray = database.getStopDao().getAll("name");
            for (Stop stop: dataArray) {
                // Edits touch only the loaded Stop objects. Visit notes are blanked unless their
                // box is checked; photos are kept only when the box for this mode is checked:
                // address book photos when isCloud, local photos otherwise.
                if (!visitNotesCheckBox.isChecked()) {
                    stop.setStopNote("");
                }

                if (!(isCloud ? addressBookPhotosCheckBox.isChecked() : localPhotosCheckBox.isChecked())) {
                    stop.setPhoto("");
                }
            }
            // The gson.f result for the stop list, typed as List<Stop>, goes under "addressbook"
            // only when the address book box is checked; the list is cleared either way.
            if (addressBookCheckBox.isChecked()) {
                allData.put("addressbook", gson.f(dataArray, new TypeToken<List<Stop>>() {
                }.getType()));
            }
            dataArray.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateProgressText();

        try {
            String sort = Prefs.getString(this, "routeSort", "routeDate");
            List<Route> dataArray = database.getRouteDao().getSortList(sort);
            // Routes use the same sort preference as backupRoutes and go under "routes" only when
            // the routes box is checked.
            if (routesCheckBox.isChecked()) {
                allData.put("routes", gson.f(dataArray, new TypeToken<List<Route>>() {
                }.getType()));
            }
            dataArray.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateProgressText();

        try {
            // Route stops are always added under "routestops", whatever the boxes say; notes
            // follow the visit notes box, and image lists are emptied unless route photos (cloud)
            // or local photos (otherwise) are checked.
            List<RouteStop> dataArray = database.getRouteStopsDao().getAll();
            for (RouteStop routeStop: dataArray) {
                if (!visitNotesCheckBox.isChecked()) {
                    routeStop.setNote("");
                }

                if (!(isCloud ? routePhotosCheckBox.isChecked() : localPhotosCheckBox.isChecked())) {
                    routeStop.setImagePaths(new ArrayList<>());
                }
            }

            allData.put("routestops", gson.f(dataArray, new TypeToken<List<RouteStop>>() {
            }.getType()));
            dataArray.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateProgressText();

        // Runs only when the local photos box is checked, a box shown only when isCloud is false.
        // Stops and route stops are read again from the database so the original file paths are
        // available, since the copies above may have had their photos blanked.
        if (localPhotosCheckBox.isChecked()) {
            JSONArray photoArray = new JSONArray();

            try {
                List<Stop> dataArray = database.getStopDao().getAll("name");

                for (Stop stop: dataArray) {

                    if (stop.getPhoto() != null && stop.getPhoto().length() > 0) {
                        try {
                            // Each file is decoded, re-encoded as JPEG at quality 100, then Base64
                            // with DEFAULT flags. The stored path keeps only the part from
                            // "images" on, e.g. "/storage/x/images/a.jpg" becomes "images/a.jpg".
                            // A path without "images" makes indexOf return -1 and substring throw,
                            // and an unreadable file makes decodeFile return null so compress
                            // throws; either way the catch skips only that photo.
                            Bitmap bitmap = BitmapFactory.decodeFile(stop.getPhoto());
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            String content = Base64.encodeToString(stream.toByteArray() , Base64.DEFAULT);
                            JSONObject photo = new JSONObject();
                            photo.put("path", stop.getPhoto().substring(stop.getPhoto().indexOf("images")));
                            photo.put("content", content);
                            photoArray.put(photo);
                            stop.setPhoto(stop.getPhoto().substring(stop.getPhoto().indexOf("images")));
                            stream.flush();
                            stream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                dataArray.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                List<RouteStop> dataArray = database.getRouteStopsDao().getAll();
                for (RouteStop stop : dataArray) {
                    if (stop.getImagePaths() != null && stop.getImagePaths().size() > 0) {
                        ArrayList<String> photoPaths = new ArrayList<>();
                        for (String photo : stop.getImagePaths()) {
                            try {
                                Bitmap bitmap = BitmapFactory.decodeFile(photo);
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                String content = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                                JSONObject photoObject = new JSONObject();
                                photoObject.put("path", photo.substring(photo.indexOf("images")));
                                photoObject.put("content", content);
                                photoPaths.add(photo.substring(photo.indexOf("images")));
                                photoArray.put(photoObject);
                                stream.flush();
                                stream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The route stop's list is replaced by the relative paths of the photos
                        // that encoded, so three paths with one unreadable leave a list of two.
                        stop.setImagePaths(photoPaths);
                    }
                }
                dataArray.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // "photos" is added only when at least one image encoded, so a backup with no
                // readable photos has no such key.
                if (photoArray.length() > 0) {
                    allData.put("photos", photoArray);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            JSONArray photoParts = new JSONArray();

        }

        updateProgressText();

        Thread thread = new Thread(() -> {
        });
        thread.start();
    }

    /**
     * Sets up the screen: the visible photo boxes depend on isCloud, the step starts at 1, and the
     * activity is registered with zh.d_2.b().i, paired with zh.d_2.b().k in onDestroy.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        // isCloud defaults to false when the intent has no "isCloud" extra; it picks the title,
        // the photo boxes shown below and which photo box uploadBackupData reads.
        isCloud = getIntent().getBooleanExtra("isCloud", false);
        setTitle(isCloud ? R.string.backup_to_cloud : R.string.backup);

        database = DB.getDatabase(this);

        startButton = (Button) findViewById(R.id.btnStart);
        addressBookCheckBox = (CheckBox) findViewById(R.id.cbAddressBook);
        completedText = (TextView) findViewById(R.id.tvCompleted);
        routesCheckBox = (CheckBox) findViewById(R.id.cbRoutes);
        visitNotesCheckBox = (CheckBox) findViewById(R.id.cbVisitNotes);
        localPhotosCheckBox = (CheckBox) findViewById(R.id.cbLocalBackupPhotos);
        addressBookPhotosCheckBox = (CheckBox) findViewById(R.id.cbAddressBookPhotos);
        routePhotosCheckBox = (CheckBox) findViewById(R.id.cbRoutePhotos);
        step1Layout = (LinearLayout) findViewById(R.id.llStep1);
        step2Layout = (LinearLayout) findViewById(R.id.llStep2);
        step3Layout = (LinearLayout) findViewById(R.id.llStep3);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        emailText = (TextView) findViewById(R.id.tvEmail);
        photosWarningText = (TextView) findViewById(R.id.tvPhotosWarning);
        progressText = (TextView) findViewById(R.id.tvProgress);
        completedRateText = (TextView) findViewById(R.id.tvCompletedRate);
        stepsLayout = (LinearLayout) findViewById(R.id.llSteps);

        emailText.setText(Prefs.getString(this, "lastMail", ""));

        startButton.setOnClickListener(v -> {
            // Once step 3 has been shown (ordinal 100), taps no longer start a new backup.
            if (initialStep == 3) {
            } else {
                startBackup();
            }
        });

        addressBookPhotosCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

        });

        // The photos warning is visible exactly while local photos are checked.
        localPhotosCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                photosWarningText.setVisibility(View.VISIBLE);
            } else {
                photosWarningText.setVisibility(View.GONE);
            }
        });

        completedText.setOnClickListener(v -> {
        });

        vd.g_2 gsonBuilder = new vd.g_2();
        gsonBuilder.g = true;
        gsonBuilder.c();
        gsonBuilder.b(new GsonTypeAdapter());
        gson = gsonBuilder.a();

        // Counts are appended to the box labels, e.g. 12 routes adds " (12)" to the routes text. A
        // failure leaves the labels unchanged and any count not yet read at 0.
        try {
            routeCount = database.getRouteDao().getRouteCount();
            stopCount = database.getStopDao().getStopCount();
            routesCheckBox.setText(getText(R.string.routes) + " (" + routeCount + ")");
            addressBookCheckBox.setText(getText(R.string.address_book) + " (" + stopCount + ")");
        } catch (Exception e) {
        }

        // Starting at step 1 also sets initialStep, so the start button is live.
        setStep(1);

        if (isCloud) {
            addressBookPhotosCheckBox.setVisibility(View.VISIBLE);
            routePhotosCheckBox.setVisibility(View.VISIBLE);
        } else {
            localPhotosCheckBox.setVisibility(View.VISIBLE);
        }

        try {
            zh.d_2.b().i(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        zh.d_2.b().k(this);
        try {
            if (backupFile != null && backupFile.exists()) {
                backupFile.delete();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    // Moves the backup on to its next stage according to the reported ordinal.
    @zh.j_2(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventBundle(EventBundle eventBundle) {
        try {
            String action = eventBundle.data.getString("action");
            // Bundles with any other action are ignored; every "backup" bundle first refreshes the
            // step indicators.
            if (Objects.equals(action, "backup")) {
                // Built on the thread running this method and used only for the 3000 ms delay
                // after ordinal 100.
                Handler handler = new Handler();
                updateStepIndicators();
                eventBundle.data.toString();
                int ordinal = eventBundle.data.getInt("ordinal");
                // Each stage ordinal follows one rule: success moves on, failure returns to step 1
                // and shows error_occurred. Ordinal 3 leads to backupRoutes, whose empty case
                // reports 4, which leads to backupRouteStops, whose empty case reports 6.
                if (ordinal == 2) {
                    if (eventBundle.data.getBoolean("success")) {
                        try {
                            final AtomicReference<JSONArray> dataArray = new AtomicReference<>(new JSONArray());


                            Thread t = new Thread(() -> {
                            });
                            t.start();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        setStep(1);
                        Utils.showMessage(BackupActivity.this, getString(R.string.error_occurred));
                    }
                } else if (ordinal == 3) {
                    if (eventBundle.data.getBoolean("success")) {
                        backupRoutes();
                    } else {
                        setStep(1);
                        Utils.showMessage(BackupActivity.this, getString(R.string.error_occurred));
                    }
                } else if (ordinal == 4) {
                    if (eventBundle.data.getBoolean("success")) {
                        backupRouteStops();
                    } else {
                        setStep(1);
                        Utils.showMessage(BackupActivity.this, getString(R.string.error_occurred));
                    }
                } else if (ordinal == 6) {
                    if (eventBundle.data.getBoolean("success")) {
                        Thread t = new Thread(() -> {
                        });
                        t.start();
                    } else {
                        setStep(1);
                        Utils.showMessage(BackupActivity.this, getString(R.string.error_occurred));
                    }
                } else if (ordinal == 1) {
                    if (eventBundle.data.getBoolean("success")) {
                        // Only currentStep advances here, so the indicators move to the next badge
                        // while initialStep and the visible layout stay as they were.
                        currentStep++;
                        updateStepIndicators();
                        sendBackupKey();
                    } else {
                        setStep(1);
                        Utils.showMessage(BackupActivity.this, getString(R.string.error_occurred));
                    }
                } else if (ordinal == 99) {
                    // Ordinal 99 sends device info without checking "success".
                    sendDeviceInfo();
                } else if (ordinal == 100) {
                    // Step 3 sets initialStep to 3, so the start button no longer restarts the
                    // backup.
                    setStep(3);
                    handler.postDelayed(() -> {
                    }, 3000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
