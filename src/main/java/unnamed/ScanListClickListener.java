/*
 * Handles the buttons of ScanDeliveryListActivity in one listener, and the action code passed to
 * the constructor chooses the branch. Actions 0 to 2 start the document scanner, an image picker
 * or a PDF/image document picker. Their results come back through ScanResultHandler or through the
 * activity's cameraLauncher and fileLauncher. Action 3 closes the activity with a result, and
 * action 4 sends either the typed addresses or the collected files to ApiClient2. Any other code
 * shows the address box and pastes the clipboard. The ocrListProcessing preference is set true
 * when a send starts and false when a step of it fails.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.ScanDeliveryListActivity;

/**
 * Each button gets its own instance. Any action value outside 0 to 4 falls through to the default
 * paste branch.
 */
public final class ScanListClickListener implements View.OnClickListener {
    public final int action;
    public final ScanDeliveryListActivity activity;

    public ScanListClickListener(ScanDeliveryListActivity scanDeliveryListActivity, int i) {
        this.action = i;
        this.activity = scanDeliveryListActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ScanDeliveryListActivity scanDeliveryListActivity = this.activity;
        // i2 is used only as the index of the file loop in case 4.
        int i2 = 0;
        switch (i) {
            case 0:
                // Cases 0 to 2 each do nothing once scannedUris already holds three or more
                // entries.
                if (scanDeliveryListActivity.scannedUris.size() >= 3) {
                    return;
                }
                GmsDocumentScannerOptions.Builder scanOptions = new GmsDocumentScannerOptions.Builder();
                scanOptions.setPageLimit(3);
                // Requests two result formats, 102 (PDF) then 101 (JPEG), in that order.
                scanOptions.setResultFormats(102, 101);
                scanOptions.setGalleryImportAllowed(true);
                scanOptions.setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_FULL);
                GmsDocumentScannerOptions options = scanOptions.build();
                // getStartScanIntent returns a Task. Its outcome is routed to ScanResultHandler
                // instances built with codes 1 and 2.
                Task scanTask = GmsDocumentScanning.getClient(options).getStartScanIntent(scanDeliveryListActivity);
                // Success is delivered on the main thread. The failure listener is registered
                // without an executor.
                scanTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ScanResultHandler(scanDeliveryListActivity, 1));
                scanTask.addOnFailureListener(new ScanResultHandler(scanDeliveryListActivity, 2));
                return;
            case 1:
                if (scanDeliveryListActivity.scannedUris.size() >= 3) {
                    return;
                }
                try {
                    // Tries the media image picker first, with the read-URI grant flag. If
                    // launching throws, it falls back to a GET_CONTENT chooser for any image type.
                    // If that also throws, it prints the trace and shows the UnableSelectImage
                    // toast.
                    Intent intent2 = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent2.addFlags(1);
                    scanDeliveryListActivity.cameraLauncher.launch(intent2);
                    return;
                } catch (Exception e) {
                    try {
                        Intent intent3 = new Intent("android.intent.action.GET_CONTENT");
                        intent3.setType("image/*");
                        intent3.addFlags(1);
                        scanDeliveryListActivity.cameraLauncher.launch(Intent.createChooser(intent3, scanDeliveryListActivity.getString(R.string.Select_Picture)));
                        return;
                    } catch (Exception e2) {
                        try {
                            e2.printStackTrace();
                        } catch (Exception unused) {
                        }
                        AppUtils.showToastInfo(scanDeliveryListActivity, scanDeliveryListActivity.getString(R.string.UnableSelectImage));
                        return;
                    }
                }
            case 2:
                if (scanDeliveryListActivity.scannedUris.size() >= 3) {
                    return;
                }
                Intent intent4 = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent4.addCategory("android.intent.category.OPENABLE");
                intent4.setType("*/*");
                intent4.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/pdf", "image/*"});
                scanDeliveryListActivity.fileLauncher.launch(intent4);
                return;
            case 3:
                // Returns RESULT_OK (-1) with changeScanMethod set to true, so the caller receives
                // the flag when this activity finishes.
                Intent intent5 = new Intent();
                intent5.putExtra("changeScanMethod", true);
                scanDeliveryListActivity.setResult(-1, intent5);
                scanDeliveryListActivity.finish();
                return;
            case 4:
                // Typed text takes priority. When the trimmed input is non-empty it is sent as an
                // address list, and the collected files are sent only when the box is blank.
                String trim = scanDeliveryListActivity.addressInput.getText().toString().trim();
                if (!trim.isEmpty()) {
                    // Each line is trimmed and blank lines are dropped. For example, "Paris\n\n
                    // Lyon " becomes ["Paris", "Lyon"].
                    String[] split = trim.split("\\n");
                    ArrayList arrayList = new ArrayList();
                    for (String str : split) {
                        String trim2 = str.trim();
                        if (!trim2.isEmpty()) {
                            arrayList.add(trim2);
                        }
                    }
                    if (arrayList.isEmpty()) {
                        AppUtils.showToastInfo(scanDeliveryListActivity, scanDeliveryListActivity.getString(R.string.AddressListEmpty));
                    } else {
                        // Before the request, the activity shows state 2 and ocrListProcessing is
                        // stored true. If parseAddressList throws synchronously, both revert to
                        // false and state 1. Replies go to ScanResultHandler with code 4.
                        scanDeliveryListActivity.showState(2);
                        PrefsHelper.putBoolean(scanDeliveryListActivity, "ocrListProcessing", true);
                        try {
                            ApiClient2.getInstance().parseAddressList(scanDeliveryListActivity, arrayList, scanDeliveryListActivity.routeCountryCode, new ScanResultHandler(scanDeliveryListActivity, 4));
                        } catch (Exception e3) {
                            try {
                                e3.printStackTrace();
                            } catch (Exception unused) {
                            }
                            PrefsHelper.putBoolean(scanDeliveryListActivity, "ocrListProcessing", false);
                            scanDeliveryListActivity.showState(1);
                        }
                    }
                    // Set whether or not the request could be started.
                    scanDeliveryListActivity.emptyText.setText(scanDeliveryListActivity.getString(R.string.AddressListDescription));
                    return;
                }
                ArrayList arrayList2 = scanDeliveryListActivity.scannedUris;
                // With no typed text and no collected files, only a toast appears, and emptyText
                // is still updated below.
                if (arrayList2.isEmpty()) {
                    AppUtils.showToastInfo(scanDeliveryListActivity, scanDeliveryListActivity.getString(R.string.MessageAddressListEmpty));
                } else {
                    scanDeliveryListActivity.showState(2);
                    PrefsHelper.putBoolean(scanDeliveryListActivity, "ocrListProcessing", true);
                    JSONArray jSONArray = new JSONArray();
                    // Files with these extensions are decoded and re-encoded as JPEG. Anything
                    // else, such as pdf, is sent as its raw bytes. The check uses the extension
                    // before a dot is prefixed.
                    List asList = Arrays.asList("jpg", "jpeg", "png", "bmp");
                    int size = arrayList2.size();
                    // i2 is advanced before the try, so a URI that fails does not stop the loop.
                    // That entry is skipped and ocrListProcessing is set false, but the remaining
                    // files are still read and the array is still sent.
                    while (i2 < size) {
                        Uri uri = (Uri) arrayList2.get(i2);
                        i2++;
                        try {
                            String resolvePath = UriPathResolver.resolvePath(scanDeliveryListActivity, uri);
                            byte[] bArr = new byte[0];
                            String replace = "";
                            try {
                                // For content URIs, the display name and declared byte size come
                                // from the resolver. Any exception here leaves the name empty and
                                // the buffer zero-length, so the fallbacks below apply.
                                if (uri.getScheme().equals("content")) {
                                    Cursor query = scanDeliveryListActivity.getContentResolver().query(uri, null, null, null, null);
                                    int columnIndex = query.getColumnIndex("_display_name");
                                    int columnIndex2 = query.getColumnIndex("_size");
                                    query.moveToFirst();
                                    replace = query.getString(columnIndex);
                                    bArr = new byte[(int) query.getLong(columnIndex2)];
                                    query.close();
                                }
                            } catch (Exception unused) {
                            }
                            try {
                                // Fallback name is the last segment of the resolved path. For
                                // example, /storage/x/scan.png gives scan.png.
                                if (replace.isEmpty()) {
                                    String[] split2 = resolvePath.split("/");
                                    replace = split2[split2.length - 1];
                                }
                            } catch (Exception unused2) {
                            }
                            String fileExtension = "";
                            try {
                                fileExtension = scanDeliveryListActivity.getFileExtension(uri);
                                // An extension that is null, empty or longer than five characters
                                // is replaced by the lowercased text after the last dot of the
                                // name. For example, Scan.PDF gives pdf.
                                if (fileExtension == null || fileExtension.isEmpty() || fileExtension.length() > 5) {
                                    String[] split3 = replace.split("\\.");
                                    fileExtension = split3[split3.length - 1].toLowerCase();
                                }
                            } catch (Exception unused3) {
                            }
                            String str2 = "";
                            InputStream inputStream;
                            File file = null;
                            String scheme = uri.getScheme();
                            // A null scheme reads the resolved path and "file" reads the URI's
                            // decoded path. Any other scheme is read through the content resolver.
                            if (scheme == null) {
                                file = new File(resolvePath);
                            } else if (scheme.equals("file")) {
                                file = new File(uri.getPath());
                            }
                            // When file is null here, a File is built from resolvePath only so
                            // that its length can size the buffer for non-image content. The bytes
                            // themselves still come from openInputStream.
                            try {
                                if (file != null) {
                                    inputStream = new FileInputStream(file);
                                } else {
                                    try {
                                        file = new File(resolvePath);
                                    } catch (Exception unused4) {
                                    }
                                    inputStream = scanDeliveryListActivity.getContentResolver().openInputStream(uri);
                                }
                                if (asList.contains(fileExtension)) {
                                    // For images, the stream is decoded and closed. The bitmap is
                                    // then rotated per the EXIF of resolvePath, scaled to fit
                                    // 2048x2048, re-encoded as JPEG at quality 85 and
                                    // Base64-encoded.
                                    Bitmap decodedBitmap = BitmapFactory.decodeStream(inputStream);
                                    if (inputStream != null) {
                                        inputStream.close();
                                    }
                                    Bitmap rotateBitmapByExif = AppUtils.rotateBitmapByExif(resolvePath, decodedBitmap);
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                    AppUtils.scaleBitmapToFit(rotateBitmapByExif, 2048, 2048).compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
                                    str2 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
                                    byteArrayOutputStream.flush();
                                    byteArrayOutputStream.close();
                                } else {
                                    // Non-images are read in full into a buffer sized from the
                                    // cursor's _size column, or else from the file length.
                                    // readFully throws EOFException if the stream ends first, and
                                    // the catch below then drops this entry.
                                    if (bArr.length == 0) {
                                        bArr = new byte[(int) file.length()];
                                    }
                                    DataInputStream dataInputStream = new DataInputStream(inputStream);
                                    dataInputStream.readFully(bArr);
                                    str2 = Base64.encodeToString(bArr, 0);
                                    try {
                                        dataInputStream.close();
                                    } catch (Exception e5) {
                                        try {
                                            e5.printStackTrace();
                                        } catch (Exception unused5) {
                                        }
                                    }
                                }
                                // The dot is added after the image check, so jpg is sent as .jpg.
                                if (fileExtension != null && !fileExtension.startsWith(".")) {
                                    fileExtension = "." + fileExtension;
                                }
                                // Each entry carries name, ext and Base64 image_data. Entries
                                // whose read failed never reach this point.
                                JSONObject jSONObject = new JSONObject();
                                jSONObject.put("name", replace);
                                jSONObject.put("ext", fileExtension);
                                jSONObject.put("image_data", str2);
                                jSONArray.put(jSONObject);
                            } catch (Exception e4) {
                                try {
                                    e4.printStackTrace();
                                } catch (Exception unused6) {
                                }
                                PrefsHelper.putBoolean(scanDeliveryListActivity, "ocrListProcessing", false);
                            }
                        } catch (Exception e6) {
                            try {
                                e6.printStackTrace();
                            } catch (Exception unused7) {
                            }
                            PrefsHelper.putBoolean(scanDeliveryListActivity, "ocrListProcessing", false);
                        }
                    }
                    try {
                        // The array is sent even when some or all entries failed; if all failed,
                        // it is empty. Replies go to ScanResultHandler with code 3, and a
                        // synchronous throw resets the flag and shows state 1.
                        ApiClient2.getInstance().scanAddressList(scanDeliveryListActivity, jSONArray, scanDeliveryListActivity.routeCountryCode, new ScanResultHandler(scanDeliveryListActivity, 3));
                    } catch (Exception e7) {
                        try {
                            e7.printStackTrace();
                        } catch (Exception unused8) {
                        }
                        PrefsHelper.putBoolean(scanDeliveryListActivity, "ocrListProcessing", false);
                        scanDeliveryListActivity.showState(1);
                    }
                }
                // Set in every outcome of the file branch, including the empty-list toast.
                scanDeliveryListActivity.emptyText.setText(scanDeliveryListActivity.getString(R.string.no_addresses_found));
                return;
            default:
                // Reveals the address input. When the primary clip is plain text, it replaces the
                // input with the clip's first item and moves the cursor to the end.
                scanDeliveryListActivity.addressInput.setVisibility(View.VISIBLE);
                scanDeliveryListActivity.addressInputLayout.setVisibility(View.VISIBLE);
                ClipboardManager clipboardManager = (ClipboardManager) scanDeliveryListActivity.getSystemService("clipboard");
                if (clipboardManager != null && clipboardManager.hasPrimaryClip()
                        && clipboardManager.getPrimaryClipDescription() != null
                        && clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    Objects.requireNonNull(primaryClip);
                    ClipData.Item itemAt = primaryClip.getItemAt(0);
                    if (itemAt != null) {
                        CharSequence text = itemAt.getText();
                        if (text != null && text.length() > 0) {
                            scanDeliveryListActivity.addressInput.setText(text.toString());
                            scanDeliveryListActivity.addressInput.setSelection(scanDeliveryListActivity.addressInput.getText().length());
                        }
                    }
                }
                return;
        }
    }
}
