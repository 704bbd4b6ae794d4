/*
 * Runs a multi-step backup of the address book, routes and route stops, plus their photos when
 * chosen. A row of step indicators and a progress bar show how far it has got. startBackup and
 * uploadBackup first request a backup key while backupKey is empty, then read the data from DB and
 * hand the payload to BackupTask or BackupStopsTask threads. Progress comes back as EventBundle
 * objects whose action is "backup", and onEventBundle switches on their ordinal to chain the next
 * call: 1 goes to sendBackupCounts, 3 to sendRoutes, 4 to sendRouteStops and 99 to sendDeviceInfo.
 * A failed event drops the indicator back to step 1. The count fields are shared by
 * sendBackupCounts and sendDeviceInfo, and setStep, refreshProgress and setProgressRange go
 * through runOnUiThread.
 */
package tr.com.evrilin.smartrouteplanner.activity.backupRestore;

import G6.d_2;
import G6.j_2;

import H2.z0_2;

import t5.k_2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import callbacks.ActionHandler;
import network.RequestManager;
import tasks.StepRunnable;
import utils.AppUtils;
import utils.DateAdapter;
import utils.Prefs;

import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.activity.BaseActivity;
import tr.com.evrilin.smartrouteplanner.activity.SetProgressTask;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.database.Route;
import tr.com.evrilin.smartrouteplanner.database.RouteStop;
import tr.com.evrilin.smartrouteplanner.database.Stop;
import tr.com.evrilin.smartrouteplanner.model.EventBundle;

/**
 * The suppression covers the no-argument Handler constructor and Resources.getDrawable(int), both
 * deprecated platform calls used below.
 */
@SuppressWarnings("deprecation")
public class BackupActivity extends BaseActivity {

    public DB db;

    public Button startButton;

    public CheckBox addressBookCheckBox;
    public TextView addressBookTextView;
    public CheckBox routesCheckBox;
    public CheckBox stopNoteCheckBox;
    public CheckBox photosCheckBox;
    public CheckBox cloudRoutesCheckBox;
    public CheckBox cloudPhotosCheckBox;

    public LinearLayout routesLayout;
    public LinearLayout stopsLayout;
    public LinearLayout photosLayout;

    public ProgressBar progressBar;
    public TextView lastMailTextView;

    public TextView routesTextView;
    public TextView photosTextView;
    public TextView stopsTextView;

    public LinearLayout stepsLayout;

    /**
     * startBackup and uploadBackup check this first: while it is empty they only request a key and
     * send no data.
     */
    public String backupKey = "";

    public int startStep = 1;
    /**
     * One-based index of the active row in stepsLayout; updateStepViews marks row progressStep-1
     * as started and all rows before it as done, and a successful ordinal 1 event advances it by
     * one.
     */
    public int progressStep = 1;

    /**
     * These counts are reported by sendBackupCounts and sendDeviceInfo; route and address book
     * counts are read in onCreate, routeStopCount in sendRouteStops, and each stays 0 if its read
     * never succeeds.
     */
    public int routeCount = 0;
    public int addressBookCount = 0;
    public int routeStopCount = 0;
    public int photoCount = 0;
    /**
     * Reported as stopPhotoBatchCount next to the item counts in sendBackupCounts.
     */
    public final int photoBatchCount = 50;

    /**
     * Built once in onCreate from the k_2 builder and shared by uploadBackup and sendRoutes.
     */
    public z0_2 gson;

    /**
     * Deleted in onDestroy when it is set and still exists on disk.
     */
    public File tempFile;

    /**
     * Read from the isCloud intent extra, false when absent; it picks the title and whether the
     * two cloud checkboxes or the photos checkbox become visible.
     */
    public boolean isCloud;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        isCloud = getIntent().getBooleanExtra("isCloud", false);
        setTitle(isCloud ? R.string.action_backup_restore_cloud : R.string.action_backup);
        db = DB.getDatabase(this);
        startButton = findViewById(R.id.startButton);
        addressBookCheckBox = findViewById(R.id.addressBookCheckBox);
        addressBookTextView = findViewById(R.id.addressBookTextView);
        routesCheckBox = findViewById(R.id.routesCheckBox);
        stopNoteCheckBox = findViewById(R.id.stopNoteCheckBox);
        photosCheckBox = findViewById(R.id.photosCheckBox);
        cloudRoutesCheckBox = findViewById(R.id.cloudRoutesCheckBox);
        cloudPhotosCheckBox = findViewById(R.id.cloudPhotoCheckBox);
        routesLayout = findViewById(R.id.routesLayout);
        stopsLayout = findViewById(R.id.stopsLayout);
        photosLayout = findViewById(R.id.photosLayout);
        progressBar = findViewById(R.id.progressBar);
        lastMailTextView = findViewById(R.id.lastMailTextView);
        routesTextView = findViewById(R.id.routesTextView);
        stopsTextView = findViewById(R.id.stopsTextView);
        photosTextView = findViewById(R.id.photosTextView);
        stepsLayout = findViewById(R.id.stepsLayout);
        // Shows the last stored mail address, or an empty text when none is stored.
        lastMailTextView.setText(Prefs.getString(this, "lastMail", ""));
        startButton.setOnClickListener(v -> startBackup());
        // Both checkbox listeners share one class and are told apart by the index argument.
        cloudRoutesCheckBox.setOnCheckedChangeListener(new BackupCheckedChangeListener(this, 0));
        photosCheckBox.setOnCheckedChangeListener(new BackupCheckedChangeListener(this, 1));
        addressBookTextView.setOnClickListener(new BackupClickListener(this, 1));
        k_2 builder = new k_2();
        builder.g = true;
        builder.h = "yyyy-MM-dd";
        builder.b(new DateAdapter(0));
        gson = builder.a();
        // Counts are read synchronously on the UI thread; if a DAO call throws, the remaining
        // counts stay 0 and the checkbox labels keep their layout text, otherwise seven routes
        // give a label ending in " (7)".
        try {
            routeCount = db.getRouteDao().getRouteCount();
            addressBookCount = db.getStopDao().getStopCount();
            routesCheckBox.setText(getText(R.string.tumrotalar) + " (" + routeCount + ")");
            addressBookCheckBox.setText(getText(R.string.adresdefteri) + " (" + addressBookCount + ")");
        } catch (Exception ignored) {
        }
        // The indicator starts at the first step before any backup runs.
        setStep(1);
        if (isCloud) {
            cloudRoutesCheckBox.setVisibility(View.VISIBLE);
            cloudPhotosCheckBox.setVisibility(View.VISIBLE);
        } else {
            photosCheckBox.setVisibility(View.VISIBLE);
        }
        try {
            d_2.b().i(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        d_2.b().k(this);
        try {
            // A failed delete is ignored so super.onDestroy() is still reached.
            if (tempFile != null && tempFile.exists()) {
                tempFile.delete();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Posts StepRunnable to the UI thread, so callbacks on other threads can change the step
     * safely.
     */
    public final void setStep(int step) {
        runOnUiThread(new StepRunnable(step, this, 6));
    }

    /**
     * Repaints the indicator from progressStep; each stepsLayout row holds an icon at index 0 and
     * a view at index 1 whose background shows the state, so progressStep 3 marks row 2 as started
     * and rows 0 and 1 as done.
     */
    public final void updateStepViews() {
        // Without cloud routes the third row is hidden and the fourth is relabelled "3", so the
        // visible numbering has no gap.
        if (!cloudRoutesCheckBox.isChecked()) {
            stepsLayout.getChildAt(2).setVisibility(View.GONE);
            ((TextView) ((ViewGroup) stepsLayout.getChildAt(3)).getChildAt(1)).setText("3");
        }
        // An out-of-range progressStep makes getChildAt return null; the exception is printed and
        // the loop below still marks the earlier rows.
        try {
            Log.e("progressStep", String.valueOf(progressStep));
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) stepsLayout.getChildAt(progressStep - 1)).getChildAt(0);
            ((ImageView) viewGroup.getChildAt(0)).setImageResource(R.drawable.ic_adim);
            viewGroup.getChildAt(1).setBackground(getResources().getDrawable(R.drawable.step_initiated));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            for (int i1 = 0; i1 < progressStep - 1; i1++) {
                ViewGroup viewGroup = (ViewGroup) ((ViewGroup) stepsLayout.getChildAt(i1)).getChildAt(0);
                ((ImageView) viewGroup.getChildAt(0)).setImageResource(R.drawable.ic_done_black_24dp);
                viewGroup.getChildAt(1).setBackground(getResources().getDrawable(R.drawable.step_completed));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one JSON payload from the whole database, under the keys addressbook, routes,
     * routestops and, with photos, photos, then starts BackupTask with it on a new thread.
     */
    public final void uploadBackup() {
        setStep(2);
        // The range is 5 with photos and 4 without; refreshProgress is called between the stages.
        setProgressRange(0, photosCheckBox.isChecked() ? 5 : 4);
        // Without a key only a key request goes out; its callback carries index 1, where
        // startBackup uses index 0.
        if (backupKey.isEmpty()) {
            RequestManager.getInstance().requestBackupKey(this, new BackupRequestCallback(this, 1));
        } else {
            JSONObject param = new JSONObject();
            try {
                List<Stop> addressBook = db.getStopDao().getAll("name");
                for (Stop stop : addressBook) {
                    // Notes and photo paths are cleared only on the loaded objects; nothing here
                    // writes them back to the database.
                    if (!stopNoteCheckBox.isChecked()) {
                        stop.setStopNote("");
                    }
                    if (!photosCheckBox.isChecked()) {
                        stop.setPhoto("");
                    }
                }
                param.put("addressbook", gson.h(addressBook, new BackupActivity$1().getType()));
                // Each list is cleared after it is serialized, so its objects can be freed before
                // the next stage loads more.
                addressBook.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshProgress();
            try {
                // Routes follow the stored sort field, with routeDate as the default.
                String sortField = Prefs.getString(this, "routeSort", "routeDate");
                List<Route> routes = db.getRouteDao().getSortList(sortField);
                param.put("routes", gson.h(routes, new BackupActivity$2().getType()));
                routes.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshProgress();
            try {
                List<RouteStop> routeStops = db.getRouteStopsDao().getAll();
                for (RouteStop stop : routeStops) {
                    if (!stopNoteCheckBox.isChecked()) {
                        stop.setNote("");
                    }
                    if (!photosCheckBox.isChecked()) {
                        stop.setImagePaths(new ArrayList<>());
                    }
                }
                param.put("routestops", gson.h(routeStops, new BackupActivity$3().getType()));
                routeStops.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshProgress();
            // With photos, the address book and route stops are loaded again and their image files
            // inlined, and the addressbook and routestops keys are overwritten with these
            // versions.
            if (photosCheckBox.isChecked()) {
                JSONArray photoArray = new JSONArray();
                try {
                    List<Stop> addressBook = db.getStopDao().getAll("name");
                    for (Stop stop : addressBook) {
                        if (!stopNoteCheckBox.isChecked()) {
                            stop.setStopNote("");
                        }
                        // Only stops with a non-empty photo path are encoded.
                        if (stop.getPhoto() != null && stop.getPhoto().length() > 0) {
                            try {
                                // Each file is decoded and re-encoded as JPEG at quality 100, then
                                // Base64; a missing or unreadable file makes decodeFile return
                                // null, and the resulting exception skips just that photo.
                                Bitmap bm = BitmapFactory.decodeFile(stop.getPhoto());
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                bm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                                bm.recycle();
                                byte[] b = byteArrayOutputStream.toByteArray();
                                String encodeImage = Base64.encodeToString(b, Base64.DEFAULT);
                                JSONObject object = new JSONObject();
                                // Paths are cut to start at "images", so
                                // "/data/x/files/images/a.jpg" becomes "images/a.jpg"; a path
                                // without "images" gives indexOf -1, substring throws, and that
                                // photo keeps its full path and is skipped.
                                object.put("path", stop.getPhoto().substring(stop.getPhoto().indexOf("images")));
                                object.put("content", encodeImage);
                                photoArray.put(object);
                                stop.setPhoto(stop.getPhoto().substring(stop.getPhoto().indexOf("images")));
                                byteArrayOutputStream.flush();
                                byteArrayOutputStream.close();
                            } catch (Exception | OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The reloaded address book, now with the shortened photo paths, replaces the
                    // one serialized above, as the route stops below do.
                    param.put("addressbook", gson.h(addressBook, new BackupActivity$1().getType()));
                    addressBook.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    List<RouteStop> routeStops = db.getRouteStopsDao().getAll();
                    for (RouteStop stop : routeStops) {
                        if (!stopNoteCheckBox.isChecked()) {
                            stop.setNote("");
                        }
                        if (stop.getImagePaths() != null && stop.getImagePaths().size() > 0) {
                            // The image list is rebuilt from the paths that encode; three paths
                            // with one unreadable file leave two in the stop.
                            ArrayList<String> imagePaths = new ArrayList<>();
                            for (String path : stop.getImagePaths()) {
                                try {
                                    Bitmap bm = BitmapFactory.decodeFile(path);
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                    bm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                                    bm.recycle();
                                    byte[] b = byteArrayOutputStream.toByteArray();
                                    String encodeImage = Base64.encodeToString(b, Base64.DEFAULT);
                                    JSONObject object = new JSONObject();
                                    object.put("path", path.substring(path.indexOf("images")));
                                    object.put("content", encodeImage);
                                    imagePaths.add(path.substring(path.indexOf("images")));
                                    photoArray.put(object);
                                    byteArrayOutputStream.flush();
                                    byteArrayOutputStream.close();
                                } catch (Exception | OutOfMemoryError e) {
                                    e.printStackTrace();
                                }
                            }
                            stop.setImagePaths(imagePaths);
                        }
                    }
                    param.put("routestops", gson.h(routeStops, new BackupActivity$3().getType()));
                    routeStops.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The photos key is added only when at least one image was encoded.
                    if (photoArray.length() > 0) {
                        param.put("photos", photoArray);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new JSONArray();
            }
            refreshProgress();
            // The finished payload is passed to BackupTask with index 1 on a new thread.
            new Thread(new BackupTask(this, param, 1)).start();
        }
    }

    /**
     * Sends every route in one sendBackupData call; with no routes it posts a successful ordinal 4
     * event instead, which onEventBundle turns into sendRouteStops.
     */
    public final void sendRoutes() {
        try {
            String sortField = Prefs.getString(this, "routeSort", "routeDate");
            List<Route> routes = db.getRouteDao().getSortList(sortField);
            AtomicReference<JSONArray> routesArray = new AtomicReference<>(new JSONArray());
            if (!routes.isEmpty()) {
                // The progress range runs from 0 to the route count, for example 0 to 7 for seven
                // routes.
                setProgressRange(0, routes.size());
                for (Route route : routes) {
                    // Each route has its own try, so a route that fails to convert is left out and
                    // the rest are still sent.
                    try {
                        Type objectType = new BackupActivity$5().getType();
                        String param = gson.h(route, objectType);
                        JSONObject routeObject = new JSONObject(param);
                        routesArray.get().put(routeObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // RoutesUploadCallback receives the same route list and array reference that
                    // were sent.
                    RequestManager.getInstance().sendBackupData(BackupActivity.this, routesArray.get(), backupKey, 3, -1, new RoutesUploadCallback(routes, routesArray, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Bundle backupResult = new Bundle();
                backupResult.putString("action", "backup");
                backupResult.putInt("ordinal", 4);
                backupResult.putBoolean("success", true);
                d_2.b().e(new EventBundle(backupResult));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands all route stops to BackupStopsTask on a new thread; with none it posts a successful
     * ordinal 6 event with index 1, which onEventBundle passes to BackupTask with index 2.
     */
    public final void sendRouteStops() {
        try {
            List<RouteStop> routeStops = db.getRouteStopsDao().getAll();
            AtomicReference<JSONArray> routeStopArray = new AtomicReference<>(new JSONArray());
            // Recorded here so sendBackupCounts and sendDeviceInfo can report it.
            routeStopCount = routeStops.size();
            // A one-element array lets this method and BackupStopsTask share a counter that can be
            // changed in place.
            int[] i = {0};
            if (!routeStops.isEmpty()) {
                new Thread(new BackupStopsTask(this, routeStops, i, routeStopArray)).start();
            } else {
                Bundle backupResult = new Bundle();
                backupResult.putString("action", "backup");
                backupResult.putInt("ordinal", 6);
                backupResult.putBoolean("success", true);
                backupResult.putInt("index", 1);
                d_2.b().e(new EventBundle(backupResult));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the key and every item count as a one-element JSON array, and its callback holds the
     * same array reference.
     */
    public final void sendBackupCounts() {
        AtomicReference<JSONArray> backupInfo = new AtomicReference<>(new JSONArray());
        JSONObject param = new JSONObject();
        try {
            param.put("backupKey", backupKey);
            param.put("routeCount", routeCount);
            param.put("stopCount", addressBookCount);
            param.put("routeStopCount", routeStopCount);
            param.put("stopPhotoCount", photoCount);
            param.put("stopPhotoBatchCount", photoBatchCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        backupInfo.get().put(param);
        RequestManager.getInstance().sendBackupData(BackupActivity.this, backupInfo.get(), backupKey, 1, -1, new BackupRequestCallback(backupInfo, 2));
    }

    /**
     * Runs on the main thread per the annotation and handles only events whose action is "backup".
     * Each ordinal starts the next call, and every branch that checks success resets to step 1 and
     * shows the same error message on failure.
     */
    @j_2(threadMode = ThreadMode.MAIN)
    public void onEventBundle(EventBundle data) {
        try {
            if (data.data.getString("action").equals("backup")) {
                // Created on the main thread, so the ordinal 100 delay posts back to the main
                // thread.
                Handler handler = new Handler();
                // The step views are repainted for every backup event, before the ordinal is read.
                updateStepViews();
                Log.e("backup", data.data.toString());
                int ordinal = data.data.getInt("ordinal");
                if (ordinal == 2) {
                    if (data.data.getBoolean("success")) {
                        try {
                            AtomicReference<JSONArray> ids = new AtomicReference<>(new JSONArray());
                            // An empty array goes to BackupTask with index 0 on a new thread.
                            new Thread(new BackupTask(this, ids, 0)).start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        setStep(1);
                        AppUtils.showMessage(BackupActivity.this, getString(R.string.ozuryontemhatasi));
                    }
                } else if (ordinal == 3) {
                    if (data.data.getBoolean("success")) {
                        sendRoutes();
                    } else {
                        setStep(1);
                        AppUtils.showMessage(BackupActivity.this, getString(R.string.ozuryontemhatasi));
                    }
                } else if (ordinal == 4) {
                    if (data.data.getBoolean("success")) {
                        sendRouteStops();
                    } else {
                        setStep(1);
                        AppUtils.showMessage(BackupActivity.this, getString(R.string.ozuryontemhatasi));
                    }
                } else if (ordinal == 6) {
                    if (data.data.getBoolean("success")) {
                        new Thread(new BackupTask(this, data, 2)).start();
                    } else {
                        setStep(1);
                        AppUtils.showMessage(BackupActivity.this, getString(R.string.ozuryontemhatasi));
                    }
                } else if (ordinal == 1) {
                    if (data.data.getBoolean("success")) {
                        // progressStep is advanced before the repaint, so the indicator moves one
                        // row forward before the counts are sent.
                        progressStep++;
                        updateStepViews();
                        sendBackupCounts();
                    } else {
                        setStep(1);
                        AppUtils.showMessage(BackupActivity.this, getString(R.string.ozuryontemhatasi));
                    }
                } else if (ordinal == 99) {
                    sendDeviceInfo();
                } else if (ordinal == 100) {
                    // Ordinal 100 shows step 3, then BackupStepRunnable with index 2 runs three
                    // seconds later.
                    setStep(3);
                    handler.postDelayed(new BackupStepRunnable(this, 2), 3000);

                }
            }
        } catch (Exception e) {
            // A bundle without an action makes getString return null; the resulting exception is
            // printed and the event is dropped.
            e.printStackTrace();
        }
    }

    /**
     * Posts BackupStepRunnable with index 1 to the UI thread, so uploadBackup's stages can call it
     * from any thread.
     */
    public final void refreshProgress() {
        try {
            runOnUiThread(new BackupStepRunnable(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the min and max to SetProgressTask on the UI thread.
     */
    public final void setProgressRange(int min, int max) {
        try {
            runOnUiThread(new SetProgressTask(this, min, max, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the start button is pressed; without a key it only requests one. With a key and a
     * non-empty address book it shows step 2, sets the range 0 to addressBookCount and runs
     * BackupStepRunnable with index 0 after one second. An empty address book first asks for
     * confirmation.
     */
    public final void startBackup() {
        try {
            Log.e("backupKey", backupKey);
            if (backupKey.isEmpty()) {
                RequestManager.getInstance().requestBackupKey(BackupActivity.this, new BackupRequestCallback(this, 0));
            } else {
                // The address book is loaded here only to test for emptiness; the range uses
                // addressBookCount from onCreate.
                List<Stop> addressBook = db.getStopDao().getAll("name");
                if (!addressBook.isEmpty()) {
                    setStep(2);
                    setProgressRange(0, addressBookCount);
                    updateStepViews();
                    new Handler().postDelayed(new BackupStepRunnable(BackupActivity.this, 0), 1000);
                } else {
                    AppUtils.showConfirmDialog(this, getString(R.string.adresdefteriboskaydetmekistediginizemindenemineminmisiniz), getString(R.string.uyari), false, new BackupDialogCallback(this, 0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends device, app and count details through RequestManager; onEventBundle calls it for
     * ordinal 99.
     */
    public final void sendDeviceInfo() {
        JSONObject param = new JSONObject();
        try {
            JSONObject deviceInfo = new JSONObject();
            // The device fields sit in their own try, so a failure there still sends the counts.
            try {
                deviceInfo.put("manufacturer", Build.BRAND);
                deviceInfo.put("model", Build.MODEL);
                deviceInfo.put("version", Build.VERSION.RELEASE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            param.put("device_info", deviceInfo);
            // The device is identified by the ANDROID_ID secure setting.
            param.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            param.put("type", 1);
            param.put("route_count", routeCount);
            param.put("route_stop_count", routeStopCount);
            param.put("address_book_count", addressBookCount);
            param.put("photo_count", photoCount);
            param.put("app_version", AppUtils.getPackageInfo(this).versionName);
            param.put("os_type", 1);
            RequestManager.getInstance().sendDeviceInfo(
                    this,
                    param,
                    new ActionHandler(28)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
