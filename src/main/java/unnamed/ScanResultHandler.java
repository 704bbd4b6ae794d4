/*
 * Callbacks for ScanDeliveryListActivity, with the mode field choosing which branch runs. As a
 * task success listener it launches the received IntentSender through the activity's multi-pick
 * launcher. As an activity result callback it adds picked, gallery or document-scanner image URIs
 * to the activity's scannedUris and refreshes its list. onImportResult turns an OCR import
 * response into a route, reusing or first inserting one through the activity's routeId, and opens
 * ImportSearchActivity. It clears the "ocrListProcessing" preference on both success and failure.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.ImportSearchActivity;
import tr.com.brataro.android.activity.ScanDeliveryListActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.model.ImportFile;
import tr.com.brataro.android.model.ParseAddressListResponse;

public final class ScanResultHandler implements OnSuccessListener<Object>, OnFailureListener, ActivityResultCallback<Object> {
    public final ScanDeliveryListActivity activity;
    /**
     * Fixed at construction. It selects the branch in onImportResult (3 versus any other value)
     * and in onActivityResult (0, 5, 6 or any other value).
     */
    public final int mode;

    public ScanResultHandler(ScanDeliveryListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object sender) {
        // The success value must be an IntentSender; anything else throws a ClassCastException,
        // and a null one throws a NullPointerException at getClass().
        IntentSender intentSender = (IntentSender) sender;
        ActivityResultLauncher launcher = activity.multiPickLauncher;
        intentSender.getClass();
        // Built with no fill-in intent and zero flag values, so the sender is launched as it is.
        launcher.launch(new IntentSenderRequest(intentSender, null, 0, 0));
    }

    public void onImportResult(Object body) {
        ScanDeliveryListActivity activity = this.activity;
        int defaultMode = ScanDeliveryListActivity.DEFAULT_MODE;
        // Mode 3 expects an ImportFile and every other mode a ParseAddressListResponse. A body of
        // the wrong type throws a ClassCastException before any handling.
        switch (mode) {
            case 3:
                ImportFile response = (ImportFile) body;
                if (response != null && response.isSuccess()) {
                    response.toString();
                    Objects.toString(response.getInvalid_stops());
                    PrefsHelper.putBoolean(activity, "ocrListProcessing", false);
                    try {
                        Intent intent = new Intent( activity,  ImportSearchActivity.class);
                        // A routeId of 0 means the activity has no route yet. One is inserted and
                        // its id is stored on the activity, so later imports reuse the same route.
                        if (activity.routeId == 0) {
                            Route route = new Route();
                            route.setRouteDate(AppUtils.getTodayStartDate());
                            try {
                                Date date = new Date();
                                // The name is the localized OCR route label, " - ", and the
                                // current date and time in the app's format.
                                String text = activity.getString(R.string.ocr_route_name) + " - " + AppUtils.getDateTimeFormat(activity).format(date);
                                route.setName(text);
                                route.setRouteTime(AppConstants.defaultStartTime);
                                // Falls back to "US" and "United States of America" when no
                                // country is saved.
                                String code = PrefsHelper.getString2( activity, "country_code", "US");
                                route.setRouteCountryCode(code);
                                String country = PrefsHelper.getString2( activity, "country", "United States of America");
                                route.setRouteCountry(country);
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception e2) {
                                }
                            }
                            activity.routeId = DB.getDatabase(activity).getRouteDao().insertRoute(route);
                        }
                        intent.putExtra("routeId", activity.routeId);
                        // Mode 3 forwards the server's ImportFile as it is, while the other branch
                        // builds one from plain addresses.
                        intent.putExtra("ocrListResponse", response);
                        activity.resultLauncher.launch(intent);
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e2) {
                        }
                        AppUtils.showToastInfo(activity, activity.getString(R.string.please_complete_mandatory_fields));
                        activity.showState(1);
                    }
                } else {
                    PrefsHelper.putBoolean(activity, "ocrListProcessing", false);
                    AppUtils.showToastInfo(activity, activity.getString(R.string.please_complete_mandatory_fields));
                    activity.showState(1);
                }
            break;
        default:
            ParseAddressListResponse result = (ParseAddressListResponse) body;
            Objects.toString(result);
            // A null or unsuccessful response only clears the flag, shows the toast and sets state
            // 1, with no navigation.
            if (result == null || !result.isSuccess()) {
                PrefsHelper.putBoolean(activity, "ocrListProcessing", false);
                AppUtils.showToastInfo(activity, activity.getString(R.string.please_complete_mandatory_fields));
                activity.showState(1);
            } else {
                PrefsHelper.putBoolean(activity, "ocrListProcessing", false);
                try {
                    Intent intent = new Intent( activity,  ImportSearchActivity.class);
                    if (activity.routeId == 0) {
                        Route route = new Route();
                        route.setRouteDate(AppUtils.getTodayStartDate());
                        try {
                            Date date = new Date();
                            String text = activity.getString(R.string.ocr_route_name) + " - " + AppUtils.getDateTimeFormat(activity).format(date);
                            route.setName(text);
                            route.setRouteTime(AppConstants.defaultStartTime);
                            String code = PrefsHelper.getString2( activity, "country_code", "US");
                            route.setRouteCountryCode(code);
                            String country = PrefsHelper.getString2( activity, "country", "United States of America");
                            route.setRouteCountry(country);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        activity.routeId = DB.getDatabase(activity).getRouteDao().insertRoute(route);
                    }
                    intent.putExtra("routeId", activity.routeId);
                    List<String> addressList = result.getData();
                    ImportFile file = new ImportFile();
                    ArrayList<ImportFile.StopModel> invalidStops = new ArrayList<>();
                    // Each address becomes a stop with coordinates "0" and "0" and goes in the
                    // invalid list, so the invalid and total counts are equal. A null list throws
                    // here and lands in the outer catch.
                    for (String address : addressList) {
                        ImportFile.StopModel stop = new ImportFile.StopModel();
                        stop.setAddress(address);
                        stop.setLat("0");
                        stop.setLon("0");
                        try {
                            // The stop name is built from the first three comma-separated parts
                            String[] parts = address.trim().split("\\s*,\\s*");
                            // The split also strips spaces around commas. For example, "12 Main St
                            // , Springfield, IL, 62701" gives the name "12 Main St, Springfield,
                            // IL".
                            String address1 = parts[0];
                            String address2 = parts[1];
                            String address3 = parts[2];
                            String name = TextUtils.join(", ", new String[]{address1, address2, address3});
                            stop.setName(name);
                        } catch (Exception ignored) {
                            // Fewer than three parts makes parts[1] or parts[2] throw, leaving the
                            // stop with an empty name while its address is kept.
                            stop.setName("");
                        }
                        invalidStops.add(stop);
                    }
                    file.setInvalid_stops(invalidStops);
                    file.setInvalid_stop_count(invalidStops.size());
                    file.setTotal_stop_count(invalidStops.size());
                    intent.putExtra("ocrListResponse", file);
                    activity.resultLauncher.launch(intent);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {
                    }
                    AppUtils.showToastInfo(activity, activity.getString(R.string.please_complete_mandatory_fields));
                    activity.showState(1);
                }
            }
        break;
        }
    }

    @Override
    public void onActivityResult(Object activityResult) {
        GmsDocumentScanningResult scan = null;
        ScanDeliveryListActivity activity = this.activity;
        ActivityResult result = (ActivityResult) activityResult;
        switch (mode) {
        case 0: {
            int defaultMode = ScanDeliveryListActivity.DEFAULT_MODE;
            // Mode 0 ignores the result entirely and only returns the screen to state 1.
            activity.showState(1);
            break;
        }
        case 6: {
            int defaultMode = ScanDeliveryListActivity.DEFAULT_MODE;
            // -1 is the value of Activity.RESULT_OK; any other result code adds nothing.
            int resultOk = -1;
            if (result.getResultCode() == resultOk) {
                try {
                    Intent data = result.getData();
                    if (data != null) {
                        Uri uri = data.getData();
                        // Asks the content resolver for the image's file path through the
                        // MediaStore DATA column.
                        String[] projection = new String[]{MediaStore.Images.Media.DATA};
                        if (uri != null) {
                            Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
                            if (cursor != null) {
                                try {
                                // The moveToFirst result is not checked, so an empty cursor makes
                                // getString throw into the outer catch. The finally block still
                                // closes the cursor.
                                cursor.moveToFirst();
                                int columnIndex = cursor.getColumnIndex(projection[0]);
                                String imagePath = cursor.getString(columnIndex);
                                Bitmap bitmapTemp = null;
                                try {
                                    // The path is decoded and rotated by EXIF. If that throws or
                                    // yields null, the bitmap is loaded from the content URI
                                    // instead.
                                    bitmapTemp = AppUtils.rotateBitmapByExif(imagePath, BitmapFactory.decodeFile(imagePath));
                                } catch (Exception ignored) {
                                }
                                Bitmap bitmap = null;
                                if (bitmapTemp == null) {
                                    bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
                                } else {
                                    bitmap = bitmapTemp;
                                }
                                // The bitmap only proves that the image decodes; the URI is what
                                // gets stored, not the bitmap.
                                if (bitmap != null) {
                                    activity.scannedUris.add(uri);
                                    activity.refreshImageList();
                                }
                                } finally {
                                    cursor.close();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {
                    }
                }
            }
            break;
        }
        case 5: {
            int defaultMode = ScanDeliveryListActivity.DEFAULT_MODE;
            GmsDocumentScanningResult document = null;
            int resultOk = -1;
            if (result.getResultCode() == resultOk) {
                Intent intent = result.getData();
                if (intent != null) {
                    // The scanner result is read from the "extra_scanning_result" extra. Without
                    // data, scan stays null and nothing is added.
                    document = (GmsDocumentScanningResult) intent.getParcelableExtra("extra_scanning_result");
                    scan = document;
                }
                if (scan != null) {
                    List pages = scan.getPages();
                    if (pages != null) {
                        Iterator iterator = pages.iterator();
                        // This branch has no try block, so errors here reach the caller. The list
                        // is refreshed after each page, so three pages cause three refreshes.
                        while (iterator.hasNext()) {
                            GmsDocumentScanningResult.Page page = (GmsDocumentScanningResult.Page) iterator.next();
                            Uri uri = page.getImageUri();
                            activity.scannedUris.add(uri);
                            activity.refreshImageList();
                        }
                    }
                }
            }
            break;
        }
        default: {
            int defaultMode = ScanDeliveryListActivity.DEFAULT_MODE;
            int resultOk = -1;
            // Any other mode takes the single URI from the result data, if there is one.
            if (result.getResultCode() == resultOk) {
                try {
                    Intent data = result.getData();
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            activity.scannedUris.add(uri);
                            activity.refreshImageList();
                        }
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {
                    }
                }
            }
        }
        }
    }

    @Override
    public void onFailure(Exception e) {
        int defaultMode = ScanDeliveryListActivity.DEFAULT_MODE;
        try {
            e.printStackTrace();
        } catch (Exception e2) {
        }
        // Shows the same toast as the failed import paths but leaves the screen state unchanged.
        AppUtils.showToastInfo(activity, activity.getString(R.string.please_complete_mandatory_fields));
    }
}
