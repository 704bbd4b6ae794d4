/*
 * Imports a route or stop file chosen by the user by checking it on the device and uploading it to
 * a server. importFile finds a name, size and extension for the URI and checks the extension
 * against the requested import type. It rejects files inside the app's own data directory and
 * files over the size limit, then reads the whole file, Base64-encodes it and passes it to
 * RequestManager with an ImportResultCallback. onCreate binds the views and listeners and,
 * depending on the launching intent, starts a background task for a route id, for a data URI or
 * for neither. Progress goes through updateProgress on the UI thread, and granting permission
 * request 2 shares a bundled sample CSV.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import action.ActionHandler;
import network.RequestManager;
import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.database.Route;
import tr.com.evrilin.smartrouteplanner.model.ImportFile;
import types.ImportTypes;
import util.AppUtils;
import util.PreferenceStore;

public class ImportActivity extends BaseActivity {
    /**
     * Static, so one pending import slot is shared by all instances and outlives a single activity
     * while the process lives.
     */
    public static ImportFile pendingImport = null;
    /**
     * The limit is in megabytes and importFile compares it with a byte count, so 20 allows at most
     * 20 × 1024 × 1024 = 20,971,520 bytes.
     */
    public final int maxSizeMb = 20;
    public CheckBox premiumCheckBox;
    public LinearLayout csvLayout, kmlLayout, gpxLayout, excelLayout, urlLayout, sampleLayout, stopLayout,
            routeLayout, helpLayout, infoLayout;
    public RadioGroup typeGroup, modeGroup;
    public Button excelButton, kmlButton, gpxButton, zipButton;
    public ProgressBar progressBar;
    /**
     * Starts at the code that importFile treats as Excel.
     */
    public int defaultType = 2;
    public TextView statusText, sampleText, helpText;
    public CheckBox replaceCheckBox;
    public DB database;
    /**
     * Zero means none; onCreate sets it only when the intent's routeId extra is positive.
     */
    public long routeId = 0;
    public Route route;
    public boolean isPremium;
    public int pendingCount = 0;
    /**
     * Fallback used when the stored country_code preference is missing or reading it throws.
     */
    public String countryCode = "US";
    public final e.d_2 filePickerLauncher = (e.d_2) u(
            new ImportResultCallback(this),
            new f.a_2(
                    2));
    public final AppThemeListener checkedListener = new AppThemeListener(this, 0);
    public int resultCode = 1;

    /**
     * Posts a ProgressRunnable to the UI thread, so background code may call it; importFile sends
     * 99 when it starts and 1 whenever it gives up.
     */
    public final void updateProgress(final int progress) {
        runOnUiThread(new ProgressRunnable(this, progress, 1));
    }

    /**
     * For content URIs the extension comes from the MIME type that the ContentResolver reports,
     * otherwise from the path text. The result may be null when no extension is known, and is
     * empty if anything throws, for example on a URI with no scheme; importFile then falls back to
     * the file name.
     */
    public final String getFileExtension(Uri uri) {
        String fileExtension = null;
        try {
            if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                ContentResolver contentResolver = this.getContentResolver();
                fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));
            } else {
                // Building a file URL from the path lets MimeTypeMap take the suffix after the
                // last dot, so a path ending in route.gpx gives gpx.
                fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            fileExtension = "";
        }
        return fileExtension;
    }

    /**
     * Copies the bundled stops resource to stops.csv in the app's external files directory, then
     * offers it through a chooser as text/csv. Copy errors are ignored and the share intent is
     * still sent.
     */
    public final void shareSampleCsv() {
        File sampleFile = new
                File(this.getExternalFilesDir(null), "stops.csv");

        InputStream myInput = this.getResources().openRawResource(R.raw.stops);
        OutputStream myOutput = null;
        final int BUFFER_SIZE = 1024;
        try {
            // Open the sample file as the output stream
            myOutput = new FileOutputStream(sampleFile);

            // Transfer bytes from the input file to the output file
            byte[] buffer = new byte[BUFFER_SIZE];
            int length;
            // read returns -1 only at end of stream, and each pass writes only the bytes read, so
            // a last chunk shorter than 1024 bytes is copied exactly.
            while ((length = myInput.read(buffer, 0, buffer.length)) != -1) {
                myOutput.write(buffer, 0, length);
            }

            // Close the streams
            myInput.close();
            myOutput.close();

        } catch (Exception e) {
            //ignore if exception
        } finally {
            // Closes both streams again whatever happened; myOutput is null-checked because the
            // FileOutputStream constructor may have thrown.
            try {
                myInput.close();
            } catch (IOException ignored) {
            }
            try {
                if (myOutput != null) myOutput.close();
            } catch (IOException ignored) {
            }
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/csv");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "CSV");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "CSV");
        // The read grant lets the receiving app open the FileProvider URI, whose authority must
        // match a provider declared for this app.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "tr.com.evrilin.smartrouteplanner.provider", sampleFile));

        Log.d("import", "openSampleCSV: " + sampleFile.getParent() + "/stops.csv");
        startActivity(Intent.createChooser(shareIntent, getString(R.string.send_mail_desc)));
    }

    /**
     * Canonical paths resolve symlinks and ".." segments, so a path that reaches the data
     * directory only through them is still caught. The trailing separator stops a sibling
     * directory whose name merely begins with the data directory's name from matching. If
     * canonicalising fails, the file counts as inside and importFile rejects it.
     */
    private boolean isInAppDataDir(File file) {
        try {
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dataDir);
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * Exceptions are not passed on: any failure reaches the outer catch, which shows invalid_file
     * and sets progress to 1. Every early return also shows a message and sets progress to 1
     * first.
     */
    public final void importFile(Uri uri, int type) {
        try {
            updateProgress(99);
            String filePath = PreferenceStore.getPath(this, uri);
            InputStream inputStream = null;
            byte[] data = {};
            long size = 0;
            String fileName = "";
            try {
                // The display name and size are looked up only for content URIs; a missing cursor
                // leaves the name empty and size 0, and a lookup that throws keeps whatever was
                // already read.
                if (uri.getScheme().equals("content")) {
                    Cursor returnCursor = this.getContentResolver().query(uri, null, null, null, null);
                    if (returnCursor != null) {
                        try {
                            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                            // Only the first row is read, and the cursor is closed in finally even
                            // when a column lookup throws.
                            returnCursor.moveToFirst();
                            fileName = returnCursor.getString(nameIndex);
                            size = returnCursor.getLong(sizeIndex);
                        } finally {
                            returnCursor.close();
                        }
                    }
                }
            } catch (Exception e) {
                //ignore
            }
            // For example, a path ending in /docs/stops.csv gives the name stops.csv; if filePath
            // is null the split throws and the name stays empty.
            try {
                // fall back to the last path segment as the file name
                if (fileName.length() == 0)
                    fileName = filePath.split("/")[filePath.split("/").length - 1];
            } catch (Exception e) {
                //ignore
            }

            String fileExtension = "";
            try {
                fileExtension = this.getFileExtension(uri);
                // An extension that is missing, empty, longer than five characters or bin is
                // replaced by the text after the last dot of the file name, so stops.backup.CSV
                // gives csv. A name with no dot yields the whole name, which the list below then
                // rejects unless it matches.
                if (fileExtension == null || fileExtension.length() == 0 || fileExtension.length() > 5 ||
                        fileExtension.equals("bin")) {
                    fileExtension = fileName.split("\\.")[fileName.split("\\.").length - 1].toLowerCase();
                }
            } catch (Exception e) {
                //ignore
            }
            // Only kml, gpx, csv, xls, xlsx and zip pass. Types 4, 5, 6 and 7 each need one
            // extension (csv, kml, gpx, zip); type 2 accepts xls or xlsx and becomes 3 for xlsx;
            // other type codes accept any listed extension. If the extension is still null, every
            // check is skipped.
            if (fileExtension != null) {
                fileExtension = fileExtension.toLowerCase();
                if (fileExtension.equals("kml") || fileExtension.equals("gpx") || fileExtension.equals("csv") ||
                        fileExtension.equals("xls") || fileExtension.equals("xlsx") || fileExtension.equals("zip")) {
                    if (type == 5 && !fileExtension.equals("kml")) {
                        AppUtils.showMessage(this, R.string.invalid_file);
                        this.updateProgress(1);
                        return;
                    }
                    if (type == 6 && !fileExtension.equals("gpx")) {
                        AppUtils.showMessage(this, R.string.invalid_file);
                        this.updateProgress(1);
                        return;
                    }
                    if (type == 4 && !fileExtension.equals("csv")) {
                        AppUtils.showMessage(this, R.string.invalid_file);
                        this.updateProgress(1);
                        return;
                    }
                    if (type == 2) {
                        if (fileExtension.equals("xls") || fileExtension.equals("xlsx")) {
                            if (fileExtension.equals("xlsx")) type = 3;
                        } else {
                            AppUtils.showMessage(this, R.string.invalid_file);
                            this.updateProgress(1);
                            return;
                        }
                    }
                    if (type == 7 && !fileExtension.equals("zip")) {
                        AppUtils.showMessage(this, R.string.invalid_file);
                        this.updateProgress(1);
                        return;
                    }
                } else {
                    AppUtils.showMessage(this, R.string.invalid_file);
                    this.updateProgress(1);
                    return;
                }
            }

            // Paths without a scheme and file URIs are opened directly after the data-directory
            // check; other schemes, such as content, are read through the ContentResolver, and
            // filePath then serves only as a size fallback.
            File file = null;
            String scheme = uri.getScheme();
            if (scheme == null) {
                file = new File(filePath);
            } else if (scheme.equals("file")) {
                file = new File(uri.getPath());
            }
            if (file != null) {
                if (isInAppDataDir(file)) {
                    AppUtils.showMessage(this, R.string.invalid_file);
                    this.updateProgress(1);
                    return;
                }
                // readable file
                inputStream = new FileInputStream(file);
            } else {
                try {
                    file = new File(filePath);
                } catch (Exception e) {
                    //ignore
                }
                inputStream = this.getContentResolver().openInputStream(uri);
            }

            // The provider's size is used first; file.length() is used only when none was
            // reported, and throws if no File could be built, ending in the outer catch.
            if (size <= 0) {
                size = file.length();
            }
            // size limit is given in megabytes
            if (size > 1024L * 1024L * maxSizeMb) {
                AppUtils.showMessageText(this, getString(R.string.file_max_size, maxSizeMb));
                this.updateProgress(1);
                if (inputStream != null) inputStream.close();
                return;
            }
            // The buffer length comes from the size found above and readFully must fill all of it,
            // so a shorter stream throws EOFException; the reader is closed before the exception
            // reaches the outer catch.
            data = new byte[(int) size];
            DataInputStream reader = new DataInputStream(inputStream);
            try {
                reader.readFully(data);
            } catch (IOException e) {
                reader.close();
                throw e;
            }
            // Base64.DEFAULT output contains line breaks, and the whole file is held in memory
            // twice here, as bytes and as text.
            String payload = Base64.encodeToString(data, Base64.DEFAULT);

            // close the input stream
            try {
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Adds a leading dot, so csv is sent as .csv; a null extension is passed on as null.
            if (fileExtension != null && !fileExtension.startsWith(".")) fileExtension = "." + fileExtension;
            // type here may be 3, changed from 2 for an xlsx file.
            RequestManager.getInstance().sendImportFile(this, payload, fileName, fileExtension, ImportTypes.nameOf(type), new ImportResultCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showMessage(this, R.string.invalid_file);
            this.updateProgress(1);
        }
    }

    /**
     * The dialog cannot be cancelled by back or outside taps, so the user must choose OK, which
     * passes type and uri to ConfirmOkListener, or Cancel, which passes uri to
     * ConfirmCancelListener.
     */
    public final void showConfirmDialog(Uri uri, int type) {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(getString(R.string.import_file));
            alertDialog.setCancelable(false);
            alertDialog.setMessage(getString(R.string.exitsb));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.all_ok),
                    new ConfirmOkListener(type, 0, this, uri));
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                    new ConfirmCancelListener(this, uri, 1));
            // A dialog cannot be shown for an activity that is finishing, so it is skipped then;
            // any other error is only logged.
            if (!ImportActivity.this.isFinishing())
                alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PreferenceStore is initialised before any preference read. Each ImportClickListener gets a
     * distinct code from 0 to 7.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import);
        PreferenceStore.init(this);
        isPremium = AppUtils.isPremium(this);
        setTitle(R.string.import_file);
        database = DB.getDatabase(this);
        ((TextView) findViewById(R.id.sampleInfo)).setOnClickListener(new ImportClickListener(this, 0));
        replaceCheckBox = findViewById(R.id.replaceExisting);
        premiumCheckBox = findViewById(R.id.setPremium);
        // The premium option is checked and editable only for premium users.
        premiumCheckBox.setEnabled(isPremium);
        premiumCheckBox.setChecked(isPremium);
        csvLayout = findViewById(R.id.csvLayout);
        excelLayout = findViewById(R.id.excelLayout);
        kmlLayout = findViewById(R.id.kmlLayout);
        gpxLayout = findViewById(R.id.gpxLayout);
        urlLayout = findViewById(R.id.urlLayout);
        stopLayout = findViewById(R.id.stopLayout);
        sampleLayout = findViewById(R.id.sampleLayout);
        LinearLayout zipLayout = findViewById(R.id.zipLayout);
        routeLayout = findViewById(R.id.routeLayout);
        LinearLayout extraLayout = findViewById(2131362435);
        typeGroup = findViewById(R.id.typeRadioGroup);
        modeGroup = findViewById(R.id.modeRadioGroup);
        excelButton = findViewById(R.id.importExcelFileButton);
        gpxButton = findViewById(R.id.importGpxFileButton);
        zipButton = findViewById(R.id.importZipFileButton);
        kmlButton = findViewById(R.id.importKmlFileButton);
        progressBar = findViewById(R.id.progressBar);
        excelButton.setText(getString(R.string.file) + " (Excel)");
        statusText = findViewById(R.id.statusTextView);
        sampleText = findViewById(R.id.sample);
        infoLayout = findViewById(2131362414);
        helpText = findViewById(R.id.helpTextBottom);
        helpLayout = findViewById(R.id.helpLayout);
        ((TextView)findViewById(R.id.setDefault)).setOnClickListener(new ImportClickListener(this, 1));
        ((ImageButton)findViewById(R.id.copyLinkButton)).setOnClickListener(new ImportClickListener(this, 2));

        sampleText.setOnClickListener(new ImportClickListener(this, 3));
        kmlButton.setOnClickListener(new ImportClickListener(this, 4));
        excelButton.setOnClickListener(new ImportClickListener(this, 5));
        gpxButton.setOnClickListener(new ImportClickListener(this, 6));
        zipButton.setOnClickListener(new ImportClickListener(this, 7));
        // Both radio groups share one AppThemeListener instance.
        modeGroup.setOnCheckedChangeListener(checkedListener);
        typeGroup.setOnCheckedChangeListener(checkedListener);
        try {
            countryCode = PreferenceStore.getString(this, "country_code", "US");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the intent carries a positive routeId, the replace option is hidden and the id is
        // stored in routeId before an ActionHandler(16) task runs.
        if (getIntent().getLongExtra("routeId", 0) > 0) {
            replaceCheckBox.setVisibility(View.GONE);
            routeId = getIntent().getLongExtra("routeId", 0);
            Log.e("onCreate: ", routeId + "");
            AppUtils.runTask(this, new ActionHandler(16));
        } else {
            Uri uri = this.getIntent().getData();
            // With a data URI, every type and mode radio button is disabled so the selection
            // cannot change, and a ReceiveResponseListener task receives the URI; with neither
            // extra nor URI, the ActionHandler(16) task runs.
            if (uri != null) {
                for (int i = 0; i < typeGroup.getChildCount(); i++) {
                    //view of the typeGroup
                    typeGroup.getChildAt(i).setEnabled(false);
                }
                for (int i = 0; i < modeGroup.getChildCount(); i++) {
                    //view of the modeGroup
                    modeGroup.getChildAt(i).setEnabled(false);
                }
                AppUtils.runTask(this, new ReceiveResponseListener(this, 1, uri));
            } else
                AppUtils.runTask(this, new ActionHandler(16));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar home button acts like back.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED. An empty result array, as when
        // the request is interrupted, throws inside the try and is ignored.
        if(requestCode == 2){
            try {
                if (grantResults[0] == 0){
                    shareSampleCsv();
                } else {
                    AppUtils.showMessage(this, R.string.ask_storage_permission);
                }
            } catch (Exception ignored) {

            }
        }

    }
}
