/*
 * Reads each queued photo or PDF from its URI and encodes it as Base64. Each file goes, with a
 * name and an extension, into one JSON body that is posted to scan/list/ together with the route's
 * country code. The answer arrives later in onScanned, which first clears the "ocrListProcessing"
 * flag. It then either shows a message or opens ImportSearchActivity with the response, inserting
 * a new route first when the route id is 0. A file that fails to read is logged and left out,
 * while the rest are still sent. A failure while building the request clears the flag at once.
 */
package tr.com.brataro.android.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import androidx.core.app.JobIntentService;

import com.android.volley.DefaultRetryPolicy;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.model.ImportFile;
import unnamed.ApiClient2;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.JsonRequest;
import unnamed.PrefsHelper;

/**
 * The OCR import's work, queued by ImportOcrActivity (through SingletonContext.enqueueJob) just
 * before the screen closes: the picked photos and PDFs are read and sent to the server's list
 * scan (scan/list/), as the address-list screen sends them. When the server reads a list from
 * them, the import-search screen opens with it for the route (a new route when there is none);
 * otherwise a message is shown. Either way "ocrListProcessing" is cleared.
 */
public class OcrService extends JobIntentService {

    @Override
    protected void onHandleWork(Intent intent) {
        // Gives 0 when the extra is missing, and onScanned treats 0 as no route and makes one.
        long routeId = intent.getLongExtra("routeID", 0);
        String countryCode = intent.getStringExtra("routeCountryCode");
        // A missing list leaves files empty, and the request is still sent with an empty files
        // array.
        ArrayList<Uri> uris = intent.getParcelableArrayListExtra(BundleExtra.ADDRESS_URI_LIST);
        JSONArray files = new JSONArray();
        // Only these extensions are decoded and sent again as JPEG; anything else (a PDF) is sent
        // as its bytes.
        List<String> imageExtensions = Arrays.asList("jpg", "jpeg", "png", "bmp");
        if (uris != null) {
            for (Uri uri : uris) {
                if (uri == null) {
                    continue;
                }
                try {
                    // The name starts empty so that the fallback below can test it with isEmpty.
                    String name = "";
                    String mimeType = null;
                    // Only content URIs are asked for a MIME type and a display name; any other
                    // scheme falls through to the last path segment.
                    if ("content".equals(uri.getScheme())) {
                        mimeType = getContentResolver().getType(uri);
                        try (Cursor query = getContentResolver().query(uri, null, null, null, null)) {
                            if (query != null && query.moveToFirst()) {
                                int nameIndex = query.getColumnIndex("_display_name");
                                if (nameIndex >= 0 && query.getString(nameIndex) != null) {
                                    name = query.getString(nameIndex);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    if (name.isEmpty() && uri.getLastPathSegment() != null) {
                        // File.getName drops any directory part left in the decoded last segment,
                        // so "ocr/ocr_1.jpg" gives "ocr_1.jpg".
                        name = new File(uri.getLastPathSegment()).getName();
                    }
                    String extension = "";
                    if (mimeType != null) {
                        extension = android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                    }
                    // When the MIME type gives no usable extension (none, empty or longer than
                    // five characters), the text after the last dot of the name is used,
                    // lower-cased. So "Scan.PDF" gives "pdf", a name with no dot gives the whole
                    // name, and an empty name gives "", which fails the image check and is sent as
                    // raw bytes.
                    if (extension == null || extension.isEmpty() || extension.length() > 5) {
                        String[] parts = name.split("\\.");
                        extension = parts[parts.length - 1].toLowerCase();
                    }
                    String data;
                    try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                        // Images are decoded, fitted within 2048 by 2048 and re-encoded as JPEG at
                        // quality 85, which bounds each file's size in the body.
                        if (imageExtensions.contains(extension)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            // AppUtils.rotateBitmapByExif is given a path only for file URIs;
                            // images from content URIs are sent as decoded.
                            if ("file".equals(uri.getScheme())) {
                                bitmap = AppUtils.rotateBitmapByExif(uri.getPath(), bitmap);
                            }
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            AppUtils.scaleBitmapToFit(bitmap, 2048, 2048).compress(Bitmap.CompressFormat.JPEG, 85, out);
                            // Flag 0 is Base64.DEFAULT, which breaks the output into lines; the
                            // raw-bytes branch below encodes the same way.
                            data = Base64.encodeToString(out.toByteArray(), 0);
                        } else {
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            byte[] buffer = new byte[8192];
                            int read;
                            while ((read = inputStream.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                            }
                            data = Base64.encodeToString(out.toByteArray(), 0);
                        }
                    }
                    JSONObject file = new JSONObject();
                    file.put("name", name);
                    // The server gets the extension with a leading dot: "jpg" becomes ".jpg",
                    // while ".pdf" stays as it is.
                    file.put("ext", extension.startsWith(".") ? extension : "." + extension);
                    file.put("image_data", data);
                    files.put(file);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        if (countryCode == null || countryCode.isEmpty()) {
            // Falls back to the saved country code, then to "US".
            countryCode = PrefsHelper.getString2(this, "country_code", "US");
        }
        try {
            JSONObject root = new JSONObject();
            root.put("country_code", countryCode);
            root.put("files", files);
            final long route = routeId;
            // The answer comes after this work has returned, so it is handled with the
            // application's context.
            final Context context = getApplicationContext();
            // Method 1 is POST in Volley's numbering; both listeners go to onScanned, the error
            // listener with a null response.
            JsonRequest request = new JsonRequest(
                    1,
                    AppConstants.apiEndpoint + "scan/list/",
                    ImportFile.class,
                    root,
                    ApiClient2.getAuthHeaders(this),
                    response -> onScanned(context, route, (ImportFile) response),
                    error -> onScanned(context, route, null));
            // Scanning a list uses the longest policy (120000), as the address-list screen does.
            ApiClient2.getInstance().enqueueWithPolicy(request, new DefaultRetryPolicy(120000, 1, 1f));
        } catch (Exception e) {
            // The request never went out, so onScanned will not run and the flag must be cleared
            // here.
            PrefsHelper.putBoolean(this, "ocrListProcessing", false);
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /** Runs on the main thread with the server's answer, or null when the request failed. */
    public static void onScanned(Context context, long routeId, ImportFile response) {
        // Cleared before anything else, so a failed request or an unsuccessful answer also ends
        // the processing state.
        PrefsHelper.putBoolean(context, "ocrListProcessing", false);
        // Both a failed request and an answer with success false end here with a message, and no
        // screen opens.
        if (response == null || !response.isSuccess()) {
            AppUtils.showToastInfo(context, context.getString(R.string.please_complete_mandatory_fields));
            return;
        }
        try {
            // As on the address-list screen: with no route yet, a new one is made for the list.
            if (routeId == 0) {
                // The new route is dated today and named after the OCR route string plus the
                // current date and time, with the saved country. If naming throws, the route is
                // still inserted with whatever was set.
                Route route = new Route();
                route.setRouteDate(AppUtils.getTodayStartDate());
                try {
                    route.setName(context.getString(R.string.ocr_route_name) + " - " + AppUtils.getDateTimeFormat(context).format(new Date()));
                    route.setRouteTime(AppConstants.defaultStartTime);
                    route.setRouteCountryCode(PrefsHelper.getString2(context, "country_code", "US"));
                    route.setRouteCountry(PrefsHelper.getString2(context, "country", "United States of America"));
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
                // The id returned by the insert becomes the route that the import screen opens
                // for.
                routeId = DB.getDatabase(context).getRouteDao().insertRoute(route);
            }
            Intent intent = new Intent(context, ImportSearchActivity.class);
            intent.putExtra("routeId", routeId);
            intent.putExtra("ocrListResponse", response);
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }
}
