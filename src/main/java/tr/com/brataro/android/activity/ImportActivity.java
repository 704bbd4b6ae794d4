/*
 * Lets the user choose a KML, GPX, CSV, Excel or ZIP file, checks its type and size, reads it
 * fully into memory, Base64-encodes it and sends it through ApiClient2, with ImportCreditCallback
 * handling the reply. onCreate reads an optional routeId extra and the intent data. When data is
 * present, the radio groups are disabled and a CallbackDispatcher2 holding that Uri goes to
 * AppUtils.checkServerTime; otherwise an IndexedTask goes there. importFile reports progress with
 * showProgress, passing 99 when work starts and 1 wherever it rejects the file or fails.
 * saveImportedRoute fills the route field, either by loading routeId or by inserting a new Route
 * built from the static importFile model.
 */
package tr.com.brataro.android.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.util.Date;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.model.ImportFile;

import unnamed.AppConstants;
import unnamed.ApiClient2;
import unnamed.AppUtils;
import unnamed.ClickAction;
import unnamed.ClickHandler2;
import unnamed.CallbackDispatcher2;
import unnamed.ColorPickerDialog;
import unnamed.ColorUtils2;
import unnamed.DataReloader;
import unnamed.DeleteConfirmListener;
import unnamed.DialogUtils;
import unnamed.EdgeToEdgeActivity;
import unnamed.ImportClickListener;
import unnamed.ImportCreditCallback;
import unnamed.IndexedCallback;
import unnamed.IndexedTask;
import unnamed.PickerRequestContract;
import unnamed.PrefsHelper;
import unnamed.ProgressRunnable;
import unnamed.RadioCheckListener3;
import unnamed.UriPathResolver;
import unnamed.ActivityHolder;

public class ImportActivity extends EdgeToEdgeActivity {
    public TextView textViewDescription;
    public LinearLayout layoutOptionOne, layoutOptionTwo, layoutOptionThree, layoutOptionFour, layoutOptionSix,
            layoutOptionFive, layoutOptionEight, layoutOptionNine, layoutOptionTen, layoutOptionEleven;
    public DB database;
    public  Button buttonImportExcel, buttonImportKml, buttonImportGpx, buttonImportCsv, buttonImportFile, buttonImportZip;
    public ProgressBar progressBar;
    public RadioGroup radioGroupOptions, radioGroupAvoid;
    public TextView textViewHelp, textViewStatus, textViewSubtitle;
    public boolean proEnabled;
    public CheckBox checkBoxNewRoute, checkBoxPremium;
    public Route route;
    public int defaultPick = 2, pendingResult, defaultOption = 1;
    public String countryCode = "US";
    /**
     * Stays 0 unless the launching intent carries a positive routeId extra. saveImportedRoute
     * treats any value above 0 as an existing route to load instead of creating one.
     */
    public long routeId = 0;
    public int pendingStep = 0;
    /**
     * Registered in a field initializer so registration happens before the activity starts, which
     * the Activity Result API requires.
     */
    public final ActivityResultLauncher filePickerLauncher = this.registerForActivityResult(
            new PickerRequestContract(3),
            new ImportCreditCallback(this, 0));
    /**
     * One instance serves both radio groups in onCreate.
     */
    public final RadioCheckListener3 checkedChangeListener = new RadioCheckListener3(this, 0);
    public LinearLayout layoutOptionSeven;

    public static ImportFile importFile;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import);
        DataReloader.apply(this);
        // Load settings at the beginning
        AppUtils.loadSettings(this);
        // The same flag hides the Next button below, and here it also both enables and checks the
        // premium checkbox.
        proEnabled = AppConstants.isDebugBuild;
        setTitle(R.string.label_import);
        database = DB.getDatabase(this);
        findViewById(R.id.buttonBack).setOnClickListener(new ImportClickListener(this, 0));
        // UI elements
        checkBoxNewRoute = findViewById(R.id.checkBoxNewRoute);
        checkBoxPremium = findViewById(R.id.checkBoxPremium);
        checkBoxPremium.setEnabled(proEnabled);
        checkBoxPremium.setChecked(proEnabled);
        // Option layouts
        layoutOptionOne = findViewById(R.id.layoutOptionOne);
        layoutOptionTwo = findViewById(R.id.layoutOptionTwo);
        layoutOptionThree = findViewById(R.id.layoutOptionThree);
        layoutOptionFour = findViewById(R.id.layoutOptionFour);
        layoutOptionSix = findViewById(R.id.layoutOptionSix);
        layoutOptionEight = findViewById(R.id.layoutOptionEight);
        layoutOptionNine = findViewById(R.id.layoutOptionNine);
        layoutOptionTen = findViewById(R.id.layoutOptionTen);
        layoutOptionFive = findViewById(R.id.layoutOptionFive);
        LinearLayout layoutOptionRoundTrip = findViewById(R.id.layoutOptionRoundTrip);
        radioGroupOptions = findViewById(R.id.radioGroupOptions);
        radioGroupAvoid = findViewById(R.id.radioGroupAvoid);
        buttonImportExcel = findViewById(R.id.buttonImportExcel);
        buttonImportKml = findViewById(R.id.buttonImportKml);
        buttonImportGpx = findViewById(R.id.buttonImportGpx);
        buttonImportCsv = findViewById(R.id.buttonImportCsv);
        buttonImportZip = findViewById(R.id.buttonImportZip);
        buttonImportFile = findViewById(R.id.buttonImportFile);
        progressBar = findViewById(R.id.progressBar);
        buttonImportExcel.setText(getString(R.string.label_file) + " (Excel)");
        textViewSubtitle = findViewById(R.id.textViewSubtitle);
        textViewDescription = findViewById(R.id.textViewDescription);
        textViewDescription.setText((getString(R.string.message_import_description) + "\n\n*"
                + getString(R.string.message_beta_feature)));
        textViewHelp = findViewById(R.id.textViewHelp);
        layoutOptionSeven = findViewById(R.id.layoutOptionSeven);
        textViewStatus = findViewById(R.id.textViewStatus);
        layoutOptionEleven = findViewById(R.id.layoutOptionEleven);
        TextView buttonNext = findViewById(R.id.buttonNext);
        AppUtils.loadSettings(this);
        buttonNext.setVisibility(AppConstants.isDebugBuild ? View.GONE : View.VISIBLE);
        buttonNext.setOnClickListener(new ImportClickListener(this, 2));
        findViewById(R.id.buttonSettings).setOnClickListener(new ImportClickListener(this, 3));
        textViewHelp.setOnClickListener(new ImportClickListener(this, 4));
        // The listeners differ only by their index argument. Across these calls each index from 0
        // to 9 is used once, with the ZIP button taking 1.
        buttonImportFile.setOnClickListener(new ImportClickListener(this, 5));
        buttonImportExcel.setOnClickListener(new ImportClickListener(this, 6));
        buttonImportKml.setOnClickListener(new ImportClickListener(this, 7));
        buttonImportGpx.setOnClickListener(new ImportClickListener(this, 8));
        buttonImportCsv.setOnClickListener(new ImportClickListener(this, 9));
        buttonImportZip.setOnClickListener(new ImportClickListener(this, 1));

        radioGroupAvoid.setOnCheckedChangeListener(this.checkedChangeListener);
        radioGroupOptions.setOnCheckedChangeListener(this.checkedChangeListener);
        // Falls back to "US" through the default argument, or through the field initializer if the
        // read throws. saveImportedRoute uses this value when the imported route has no code.
        try {
            countryCode = PrefsHelper.getString2(this, "country_code", "US");
        } catch (Exception e) {
            try { e.printStackTrace(); } catch (Exception e1) {}
        }
        // A positive routeId hides the new-route checkbox because saveImportedRoute will load that
        // route rather than insert one.
        if (getIntent().getLongExtra("routeId", 0) > 0) {
            checkBoxNewRoute.setVisibility(View.GONE);
            routeId = getIntent().getLongExtra("routeId", 0);
            AppUtils.checkServerTime(this, new IndexedTask(29));
        }
        Uri uri = getIntent().getData();
        // A data Uri means the file is already chosen, so every child of both radio groups is
        // disabled and the Uri is passed on inside CallbackDispatcher2.
        if (uri != null){
            for (int i = 0; i < radioGroupOptions.getChildCount(); i++) {
                radioGroupOptions.getChildAt(i).setEnabled(false);
            }

            for (int i = 0; i < radioGroupAvoid.getChildCount(); i++) {
                radioGroupAvoid.getChildAt(i).setEnabled(false);
            }

            AppUtils.checkServerTime(this, new CallbackDispatcher2(11, this, uri));
        } else {
            AppUtils.checkServerTime(this, new IndexedTask(29));
        }
    }

    /**
     * Can be called from a background thread, since the update is posted with runOnUiThread.
     */
    public final void showProgress(final int progress){
        runOnUiThread(new ProgressRunnable(this, progress, 1));
    }

    /**
     * Sets route from one of two sources and leaves it unchanged otherwise. With routeId > 0 it
     * loads that row. With no routeId and the new-route box checked, it builds a Route dated today
     * and fills it from importFile.getRoute(), falling back when strings are null or empty. It
     * then inserts the route and stores the generated id. If reading the model throws partway, the
     * fields already set remain and the route is still inserted. DAO failures are printed and
     * swallowed, so route may stay null.
     */
    public final void saveImportedRoute(){
        try {
            if (routeId > 0){
                route = database.getRouteDao().getRoute(routeId);
            } else if (checkBoxNewRoute.isChecked()) {
                route = new Route();
                route.setRouteDate(AppUtils.getTodayStartDate());
                try {
                    ImportFile.RouteModel routeModel = importFile.getRoute();
                    if (routeModel.getName() != null && !routeModel.getName().isEmpty()) {
                        route.setName(routeModel.getName());
                    } else {
                        route.setName(getString(R.string.message_import_default_name) +
                                " - " + AppUtils.getDateTimeFormat(this).format(new Date()));
                    }
                    if (routeModel.getRoute_start_time() != null && !routeModel.getRoute_start_time().isEmpty()) {
                        route.setRouteTime(routeModel.getRoute_start_time());
                    } else {
                        route.setRouteTime(AppConstants.defaultStartTime);
                    }
                    if (routeModel.getCode() != null && !routeModel.getCode().isEmpty()) {
                        route.setRouteCountryCode(routeModel.getCode());
                        route.setRouteCountry(AppUtils.getCountryLocalizedName(routeModel.getCode()));
                    } else {
                        // The country code comes from the field loaded in onCreate, but the
                        // country name is read from preferences here.
                        route.setRouteCountryCode(countryCode);
                        route.setRouteCountry(PrefsHelper.getString2(this, "country", "United States of America"));
                    }
                    // Each option getter is wrapped separately, so one that throws resets only its
                    // own field. Time window and mode fall back to 0; ferry, highways, tolls and
                    // U-turns fall back to 1.
                    try { route.setTimeWindow(routeModel.getTime_window()); } catch (Exception ignored) { route.setTimeWindow(0);}
                    try { route.setMode(routeModel.getMode()); } catch (Exception ignored) { route.setMode(0);}
                    try { route.setUseFerry(routeModel.getUse_ferry()); } catch (Exception ignored) { route.setUseFerry(1);}
                    try { route.setUseHighways(routeModel.getUse_highways()); } catch (Exception ignored) { route.setUseHighways(1);}
                    try { route.setUseTolls(routeModel.getUse_tolls()); } catch (Exception ignored) { route.setUseTolls(1);}
                    try { route.setAllowUTurn(routeModel.getAllow_u_turn()); } catch (Exception ignored) { route.setAllowUTurn(1);}
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        // Ignore
                    }
                }
                // insertRoute returns the new row id, which is copied onto the in-memory route.
                long routeId2 = database.getRouteDao().insertRoute(route);
                route.setRid(routeId2);
            }
        } catch (Exception e){
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                // Ignore
            }
        }
    }

    /**
     * For content Uris the extension comes from the resolver's MIME type, so text/csv gives csv.
     * For other schemes it is taken from the path text. A null scheme throws inside the try, and
     * any exception returns an empty string. Unknown MIME types can yield null, which importFile
     * replaces with the file name's suffix.
     */
    public final String getFileExtension(Uri uri) {
        try {
            if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                ContentResolver cr = getContentResolver();
                String mimeType = cr.getType(uri);
                return MimeTypeMap.getSingleton()
                        .getExtensionFromMimeType(mimeType);
            } else {
                return MimeTypeMap.getFileExtensionFromUrl(Uri
                        .fromFile(new File(uri.getPath())).toString());
            }
        } catch (Exception e){
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                // Ignore
            }
        }
        return "";
    }

    /**
     * Compares canonical paths, so symbolic links and ".." segments resolve before the check. The
     * separator suffix keeps sibling directories out. With data dir /data/data/pkg,
     * /data/data/pkg/files/a.csv matches, but /data/data/pkg2/a.csv does not.
     */
    private boolean isInAppDataDir(File file) throws IOException {
        String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
    }

    /**
     * Chunk size for the copy in shareSampleCsv.
     */
    private static final int BUFFER_SIZE = 1024;

    /**
     * Copies the bundled raw CSV to stops.csv in the external files directory, replacing any
     * earlier copy. It then offers the file through a chooser as a text/csv stream.
     * FileProvider.getUriForFile needs this authority to match a provider declared for the app.
     * The read-grant flag lets the receiving app open the content Uri. A copy failure is ignored,
     * and the share still goes out with whatever the file holds.
     */
    public final void shareSampleCsv(){
        String filename = "stops.csv";

        File externalDir = getExternalFilesDir(null);

        File file = new File(externalDir, filename);

        try (InputStream in = getResources().openRawResource(R.raw.csv);
             OutputStream out = new FileOutputStream(file)) {

            byte[] buf = new byte[BUFFER_SIZE];
            int len;
            // read returns -1 at end of stream. Only len bytes of each chunk are written, because
            // the last read is usually short.
            while ((len = in.read(buf, 0, BUFFER_SIZE)) != -1){
                out.write(buf, 0, len);
            }
        } catch (Exception e){
            // Ignore
        }

        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("text/csv");

        intent.putExtra(Intent.EXTRA_SUBJECT, "CSV");
        intent.putExtra(Intent.EXTRA_TEXT, "CSV");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(this,
                        "tr.com.brataro.android.provider",
                        file));

        startActivity(Intent.createChooser(intent, getString(R.string.label_share)));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 belongs to the sample-CSV share. An empty
        // grantResults from a cancelled request throws and is ignored.
        if (requestCode == 2) {
            try {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareSampleCsv();
                } else {
                    AppUtils.showErrorToast(this, R.string.message_stops_read_permissions_denied);
                }
            } catch (Exception e){
                // Ignore
            }
        }
    }

    /**
     * Uses ColorPickerDialog as a help list. The entries of AppConstants.emptyStopList are shown
     * with names in five columns, the dialog's own title view and buttons are hidden, and one OK
     * button is added to its title container. The button is built only while activityRef still
     * resolves to a Context; otherwise the dialog shows without it.
     */
    public final void showInfoDialog(){
        java.util.ArrayList<String> list = AppConstants.emptyStopList;
        ColorPickerDialog cpd = new ColorPickerDialog(this);
        cpd.setColors(list);
        cpd.showColorNames = true;
        cpd.titleText = this.getString(R.string.label_help);
        cpd.columnCount = 5;
        cpd.titleView.setVisibility(android.view.View.GONE);
        cpd.hideButtons = true;
        String buttonText = this.getString(R.string.button_ok);
        IndexedCallback listener = new IndexedCallback(24, cpd);
        ViewGroup.MarginLayoutParams buttonLayoutParams;
        Reference activityRef = cpd.activityRef;
        if (activityRef != null) {
            Context context = (Context) activityRef.get();
            if (context != null) {
                buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                buttonLayoutParams.setMargins(ColorUtils2.dpToPx(10.0F, context), 0, 0, 0);
                Button button = new Button(context);
                button.setMinWidth(ColorUtils2.dimenToPx(context, R.dimen.material_text_block_width));
                button.setMinimumWidth(ColorUtils2.dimenToPx(context, R.dimen.material_text_block_width));
                // Horizontal padding on each side is one baseline grid unit plus 16dp, converted
                // to pixels; vertical padding is zero.
                button.setPadding(ColorUtils2.dimenToPx(context, R.dimen.material_baseline_grid_1x) + ColorUtils2.dpToPx(16.0F, context), 0, ColorUtils2.dimenToPx(context, R.dimen.material_baseline_grid_1x) + ColorUtils2.dpToPx(16.0F, context), 0);
                button.setTextColor(context.getColor(R.color.material_blue_500));
                TypedValue tv = new TypedValue();
                // Resolves the theme's selectableItemBackground so the button gets the standard
                // touch feedback; tv.resourceId is that drawable.
                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv, true);
                button.setBackgroundResource(tv.resourceId);
                button.setOnClickListener(new ClickHandler2(4, cpd, listener));
                button.setText(buttonText);
                if (button.getParent() != null) {
                    cpd.titleContainer.removeView(button);
                }
                cpd.titleContainer.addView(button);
                button.setLayoutParams(buttonLayoutParams);
            }
        }
        cpd.dialogBuilder = new ActivityHolder(8, this);
        cpd.show();
    }

    /**
     * Asks before importing the given Uri. setCancelable(false) stops the back key from dismissing
     * the dialog, so the user must choose yes or cancel. Yes runs a DeleteConfirmListener built
     * with mode and the Uri; cancel runs a ClickAction with index 2. show is skipped while the
     * activity is finishing, because a dialog attached to a finishing window can fail.
     */
    public final void showConfirmDialog(Uri uri, int mode){
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertDialog ad = builder.create();

            ad.setTitle(getString(R.string.label_import));
            ad.setCancelable(false);
            ad.setMessage(getString(R.string.message_in_process_description));

            ad.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.label_yes),
                    new DeleteConfirmListener(mode, 0, this, uri));
            ad.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_cancel),
                    new ClickAction(2, this, uri));
            if (!isFinishing()) {
                ad.show();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                // Ignore
            }
        }
    }

    /**
     * Works in a fixed order: reject a null Uri, resolve a path and display name, find the
     * extension and check it against mode. Next it opens a stream (refusing files in the app's
     * data directory), enforces 20 MiB, reads and encodes the bytes, and calls the API. Mode 5
     * needs kml, 6 gpx, 4 csv, 7 zip, and 2 xls or xlsx. Other modes accept any of the six listed
     * extensions. Any exception reaches the outer catch, which shows the format error.
     */
    public final void importFile(Uri uri, int mode){
        try {
            String fileName = "";
            long fileSize = 0;
            if (uri == null){
                AppUtils.showErrorToast(this, R.string.message_invalid_file_format);
                showProgress(1);
                return;
            }
            showProgress(99);
            String extension = "";
            String uriString;
            // UriPathResolver may throw for Uris it cannot map. The raw Uri path is then used,
            // which for a content Uri is only the provider's path.
            try{
                uriString = UriPathResolver.getPath(this, uri);
            } catch (Exception e){
                uriString = uri.getPath();
            }
            Cursor cursor = null;
            try{
                int sizeIndex = 0;
                // Only content Uris are queried for the OpenableColumns display name and size. A
                // null scheme throws here and is swallowed, which leaves the name empty. A missing
                // SIZE column gives index -1, getLong throws, and fileSize stays 0.
                if (uri.getScheme().equals("content")) {
                    cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                        cursor.moveToFirst();
                        fileName = cursor.getString(nameIndex);
                        try {
                            fileSize = cursor.getLong(sizeIndex);
                        } catch (Exception ignored) {}
                    }
                }
            } catch (Exception ignored){
            } finally {
                // Closed in finally so the cursor is released even when a column read throws.
                if (cursor != null) cursor.close();
            }
            try {
                // Without a provider name, the last path segment is used; for example,
                // /storage/emulated/0/Download/stops.csv gives stops.csv.
                if (fileName.isEmpty()) {
                    String[] list = uriString.split("/");
                    fileName = list[list.length-1];
                }
            } catch (Exception ignored){}
            try {
                extension = getFileExtension(uri);
                // The MIME-derived extension is dropped when it is null, empty, longer than five
                // characters or "bin". The text after the last dot of the name is used instead, so
                // report.v2.XLSX gives xlsx. A name with no dot yields the whole name, which
                // normally fails the allow list.
                if (extension == null || extension.isEmpty() || extension.length() > 5 || extension.equals("bin")){
                    String[] splittedFileName = fileName.split("\\.");
                    extension = splittedFileName[splittedFileName.length-1].toLowerCase();
                }
            } catch (Exception ignored){}
            if (extension != null) {
                extension = extension.toLowerCase();
                if (!(extension.equals("kml")
                        || extension.equals("gpx")
                        || extension.equals("csv")
                        || extension.equals("xls")
                        || extension.equals("xlsx")
                        || extension.equals("zip"))) {
                    AppUtils.showErrorToast(this, R.string.message_invalid_file_format);
                    showProgress(1);
                    return;
                } else if (mode == 5 && !extension.equals("kml")){
                    AppUtils.showErrorToast(this, R.string.message_invalid_file_format);
                    showProgress(1);
                    return;
                } else if (mode == 6 && !extension.equals("gpx")){
                    AppUtils.showErrorToast(this, R.string.message_invalid_file_format);
                    showProgress(1);
                    return;
                } else if (mode == 4 && !extension.equals("csv")){
                    AppUtils.showErrorToast(this, R.string.message_invalid_file_format);
                    showProgress(1);
                    return;
                } else if (mode == 2){
                    if (!extension.equals("xls") && !extension.equals("xlsx")) {
                        AppUtils.showErrorToast(this, R.string.message_invalid_file_format);
                        showProgress(1);
                        return;
                    } else if (extension.equals("xlsx")){
                        // Switching to mode 3 is how xlsx is told apart from xls when
                        // DialogUtils.importTypeFor receives the mode.
                        mode = 3;
                    }
                } else if (mode == 7 && !extension.equals("zip")){
                    AppUtils.showErrorToast(this, R.string.message_invalid_file_format);
                    showProgress(1);
                    return;
                }
            }
            InputStream ins;
            File file = null;
            // Only Uris with no scheme or the file scheme are opened as a File. Content and other
            // schemes go through the resolver below.
            String schema = uri.getScheme();
            if (schema == null) {
                file = new File(uriString);
            } else if (schema.equals("file")) {
                String localUri = uri.getPath();
                file = new File(localUri);
            }
            if (file != null) {
                file = file.getCanonicalFile();
                // Canonicalising first means the check sees the real target. A file Uri pointing
                // into the app's private data directory is refused with the same format error,
                // before anything is read.
                if (isInAppDataDir(file)) {
                    AppUtils.showErrorToast(this, R.string.message_invalid_file_format);
                    showProgress(1);
                    return;
                }
                ins = new FileInputStream(file);
            } else {
                try {
                    // This File is used only as a size fallback; the bytes are still read through
                    // openInputStream on the original Uri.
                    file = new File(uriString);
                } catch (Exception ignored) {}
                ins = getContentResolver().openInputStream(uri);
            }
            // A positive provider SIZE is used as is. Otherwise the length of the File built above
            // is taken, which is 0 for a path that does not exist.
            if (fileSize <= 0) {
                fileSize = file.length();
            }

            // 20 * 1024 * 1024 = 20,971,520 bytes. The 20 passed to the message string states the
            // same limit in MiB.
            long maxFileSize = 20 * 1024 * 1024;
            if (fileSize > maxFileSize){
                try {
                    // Closed here because this early return skips the later close.
                    ins.close();
                } catch (Exception ignored){
                    // Ignore
                }
                AppUtils.showErrorMessage(this, getString(R.string.message_file_too_large, 20));
                showProgress(1);
                return;
            }

            // readFully needs exactly fileSize bytes. A stream that ends earlier throws
            // EOFException, which the outer catch shows as a format error, so nothing is uploaded.
            // The int cast cannot overflow because fileSize was already capped at 20 MiB.
            byte[] buffer = new byte[(int) fileSize];
            DataInputStream dis = new DataInputStream(ins);
            try {
                dis.readFully(buffer);
            } catch (IOException e) {
                // Closed before rethrowing because the outer catch does not close the stream.
                dis.close();
                throw e;
            }
            // Base64.DEFAULT pads with "=" and inserts line breaks. The text is about 4/3 of the
            // input, so a 20 MiB file becomes roughly 27 million characters held alongside the
            // byte buffer.
            String fileString = Base64.encodeToString(buffer, Base64.DEFAULT);
            try {
                dis.close();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    // Ignore
                }
            }
            // The API receives the extension with a leading dot, so csv becomes .csv. A null
            // extension is passed as null.
            String m = extension;
            if (m != null && !m.startsWith(".")) {
                m = "." + m;
            }
            // The reply arrives through ImportCreditCallback with index 1, unlike index 0 used by
            // the file picker launcher.
            ApiClient2.getInstance().importFile(this, fileString, fileName, m, DialogUtils.importTypeFor(mode), new ImportCreditCallback(this, 1));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                // Ignore
            }
            AppUtils.showErrorToast(this, R.string.message_invalid_file_format);
            showProgress(1);
        }
    }
}
