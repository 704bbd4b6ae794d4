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

import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity;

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
 * One click handler shared by several controls of ScanDeliveryListActivity; the action passed in
 * picks which branch of onClick runs.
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
        int i2 = 0;
        switch (i) {
            case 0:
                // At most three items can be collected. Scanning, gallery picks and file picks
                // (actions 0 to 2) all return without doing anything once three are held.
                if (scanDeliveryListActivity.scannedUris.size() >= 3) {
                    return;
                }
                ScanOptions scanOptions = new ScanOptions();
                // Matches the three-item cap checked above.
                scanOptions.pageLimit = 3;
                // Requests two result formats, 102 then 101, in that order.
                int[] resultFormats = Arrays.copyOf(new int[]{102}, 2);
                resultFormats[1] = 101;
                scanOptions.resultFormats = resultFormats;
                scanOptions.enableAllNewFeatures = true;
                scanOptions.filterAllowed = true;
                scanOptions.shadowRemovalAllowed = true;
                scanOptions.stainRemovalAllowed = true;
                ScannerConfig options = new ScannerConfig(scanOptions);
                ScanTask scanTask = null;
                DocumentScanner documentScanner = new DocumentScanner(options);
                // Both clocks are read before any check, so every failure path logs completion
                // against the same start times.
                final long elapsedRealtime = SystemClock.elapsedRealtime();
                final long currentTimeMillis = System.currentTimeMillis();
                Context applicationContext = scanDeliveryListActivity.getApplicationContext();
                EventParams eventParams = new EventParams();
                RecordFieldsBuilder recordFieldsBuilder = new RecordFieldsBuilder();
                recordFieldsBuilder.scannerOptions = documentScanner.scannerOptions;
                eventParams.recordFields = new RecordFields(recordFieldsBuilder);
                documentScanner.logger.log(new EventQueue(eventParams), ScanEvent.ON_DEVICE_DOCUMENT_SCANNER_UI_CREATE);
                ActivityManager activityManager = (ActivityManager) applicationContext.getSystemService("activity");
                if (activityManager != null) {
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memoryInfo);
                    // totalMem is in bytes, so dividing by 1024 three times gives GiB. For
                    // example, 2147483648 bytes gives 2.0 and passes, while 1.5 fails with error
                    // code 18.
                    float f = memoryInfo.totalMem / 1024.0f;
                    float f2 = f / 1024.0f;
                    float f3 = f2 / 1024.0f;
                    String.valueOf(f3).length();
                    if (f3 < 1.7f) {
                        documentScanner.logScanCompletion(ScanStatus.LOW_MEMORY, elapsedRealtime, currentTimeMillis);
                        String.valueOf(1.7f).length();
                        scanTask = TaskFactory.failed(new ScanError("Device RAM is below the minimal requirement for this feature: 1.7 GB", 18));
                    }
                }
                // Each later stage runs only while scanTask is still null. It becomes non-null on
                // the first failure or on the final success.
                if (scanTask == null) {
                    // The static flag makes ScanInitializer run once per process, not once per
                    // click.
                    if (!DocumentScanner.isInitialized) {
                        ScanInitializer.initialize(applicationContext, documentScanner.optionalFeatures);
                        DocumentScanner.isInitialized = true;
                    }
                    ApiAvailability.INSTANCE.getClass();
                    int gmsVersion = ApiAvailability.getGmsVersion(applicationContext);
                    String.valueOf(gmsVersion).length();
                    boolean scannerAvailable = false;
                    // Requires a GMS version of at least 233900000 and an activity in
                    // com.google.android.gms that resolves the scan action. If either is missing,
                    // the task fails with code 14.
                    if (gmsVersion >= 233900000) {
                        PackageManager packageManager = applicationContext.getPackageManager();
                        Intent resolveActivity = new Intent().setPackage("com.google.android.gms").setAction("com.google.android.gms.mlkit.ACTION_SCAN_DOCUMENT");
                        if (resolveActivity.resolveActivity(packageManager) != null) {
                            scannerAvailable = true;
                        }
                        String.valueOf(scannerAvailable).length();
                    }
                    if (!scannerAvailable) {
                        documentScanner.logScanCompletion(ScanStatus.GOOGLE_PLAY_SERVICES_VERSION_TOO_OLD, elapsedRealtime, currentTimeMillis);
                        scanTask = TaskFactory.failed(new ScanError("Feature not available in the current version of the Google Play services", 14));
                    }
                }
                if (scanTask == null) {
                    // attachInterface makes queryLocalInterface return this stub in-process. The
                    // binder reaches the scanner through the Bundle under
                    // "bundle_binder_extra_callbacks".
                    ScannerCallbacksStub scannerCallbacksStub = new ScannerCallbacksStub(8);
                    scannerCallbacksStub.attachInterface(scannerCallbacksStub, "com.google.mlkit.vision.docscan.ui.aidls.IDocumentScannerCallbacks");
                    Bundle bundle = new Bundle();
                    bundle.putBinder("bundle_binder_extra_callbacks", scannerCallbacksStub);
                    Intent putExtra = new Intent(scanDeliveryListActivity, GmsDocumentScanningDelegateActivity.class).putExtra("boolean_extra_request_uris_in_result_intent", true);
                    Intent putExtra2 = new Intent().putParcelableArrayListExtra("uri_array_extra_initial_image_uris", null).putExtra("int_extra_default_capture_mode", 1).putExtra("boolean_extra_flash_mode_change_allowed", true);
                    ScannerConfig scannerConfig = documentScanner.config;
                    scannerConfig.getClass();
                    // Page limit, result formats and feature flags are copied from the
                    // ScannerConfig built above. Changing ScanOptions changes what the scanner UI
                    // allows.
                    Intent type = putExtra2.putExtra("boolean_extra_gallery_import_allowed", true).putExtra("boolean_extra_enable_gallery_import_auto_transform", true).putExtra("int_extra_page_limit_max", scannerConfig.pageLimit).putExtra("boolean_extra_page_edit_listener_enabled", false).putExtra("int_array_extra_result_formats", scannerConfig.resultFormats).putExtra("boolean_extra_enable_all_new_features_by_default", scannerConfig.enableAllNewFeatures).putExtra("boolean_extra_filter_allowed", scannerConfig.filterAllowed).putExtra("boolean_extra_shadow_removal_allowed", scannerConfig.shadowRemovalAllowed).putExtra("boolean_extra_stain_removal_allowed", scannerConfig.stainRemovalAllowed).putExtra("boolean_extra_enable_compute_hash_for_gallery_image", false).putExtra("boolean_extra_enable_auto_enhancements", scannerConfig.autoEnhancementsEnabled).putExtra("string_extra_camera_id", "");
                    // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, so the result URIs can be
                    // read. The callbacks Bundle uses the same key as the binder inside it.
                    Intent extras = putExtra.putExtras(type).setFlags(1).putExtra("bundle_binder_extra_callbacks", bundle);
                    // When running inside the GMS package itself, the intent targets its scanning
                    // activity directly.
                    if (applicationContext.getPackageName().equals("com.google.android.gms")) {
                        extras = GmsDocumentScanningDelegateActivity.w(applicationContext, extras).setComponent(new ComponentName("com.google.android.gms", "com.google.android.gms.mlkit.docscan.ui.DocumentScanningActivity"));
                    }
                    // The pre-increment value is used as the PendingIntent request code. Each
                    // launch therefore gets a distinct PendingIntent instead of matching an
                    // earlier one with an equal intent.
                    int i4 = DocumentScanner.initCount;
                    DocumentScanner.initCount = i4 + 1;
                    // 67108864 is PendingIntent.FLAG_IMMUTABLE, the same flag passed to
                    // getActivity below.
                    boolean check = PendingIntentFlags.check(67108864, 67108864);
                    // Returns without attaching any listener, so the click does nothing when no
                    // explicit component is set.
                    if (extras.getComponent() == null) {
                        Logger3.warn("Must set component on Intent.");
                        return;
                    }
                    if (PendingIntentFlags.check(0, 1)) {
                        if (check) {
                            Logger3.warn("Cannot set mutability flags if PendingIntent.FLAG_IMMUTABLE is set.");
                            return;
                        }
                    } else if (!check) {
                        Logger3.warn("Must set PendingIntent.FLAG_IMMUTABLE for SDK >= 23 if no parts of intent are mutable.");
                        return;
                    }
                    // Defaults are filled into a copy; extras itself is left unchanged.
                    Intent intent = new Intent(extras);
                    // Only for a mutable PendingIntent are package, action, category, data and
                    // clip set to placeholders. Intent.fillIn only fills null fields, so none of
                    // these can be supplied later.
                    if (!check) {
                        if (intent.getPackage() == null) {
                            intent.setPackage(extras.getComponent().getPackageName());
                        }
                        if (!PendingIntentFlags.check(0, 3) && intent.getAction() == null) {
                            intent.setAction("");
                        }
                        if (!PendingIntentFlags.check(0, 9) && intent.getCategories() == null) {
                            intent.addCategory("");
                        }
                        if (!PendingIntentFlags.check(0, 5) && intent.getData() == null) {
                            intent.setDataAndType(Uri.EMPTY, "*/*");
                        }
                        if (!PendingIntentFlags.check(0, 17) && intent.getClipData() == null) {
                            intent.setClipData(PendingIntentFlags.EMPTY_CLIP);
                        }
                    }
                    // The flags argument is always FLAG_IMMUTABLE here.
                    PendingIntent activity = PendingIntent.getActivity(scanDeliveryListActivity, i4, intent, 67108864);
                    if (activity == null) {
                        documentScanner.logScanCompletion(ScanStatus.UNKNOWN_ERROR, elapsedRealtime, currentTimeMillis);
                        scanTask = TaskFactory.failed(new ScanError("Failed to create IntentSender", 13));
                    } else {
                        scanTask = TaskFactory.succeeded(activity.getIntentSender());
                    }
                }
                // Success is delivered on ScanExecutors.DEFAULT. The failure listener is
                // registered without an executor.
                scanTask.addSuccessListener(ScanExecutors.DEFAULT, new ScanResultHandler(scanDeliveryListActivity, 1));
                scanTask.addFailureListener(new ScanResultHandler(scanDeliveryListActivity, 2));
                return;
            case 1:
                if (scanDeliveryListActivity.scannedUris.size() >= 3) {
                    return;
                }
                try {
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
            // Returns RESULT_OK (-1) with changeScanMethod=true and closes the screen.
            case 3:
                Intent intent5 = new Intent();
                intent5.putExtra("changeScanMethod", true);
                scanDeliveryListActivity.setResult(-1, intent5);
                scanDeliveryListActivity.finish();
                return;
            case 4:
                // Typed text takes precedence: when the input is non-blank, scanned items are
                // ignored. Each line is trimmed and blank lines are dropped, so " A\n\n B " gives
                // ["A", "B"].
                String trim = scanDeliveryListActivity.addressInput.getText().toString().trim();
                if (!trim.isEmpty()) {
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
                        // The processing state and ocrListProcessing are reset here only if the
                        // call throws synchronously. Otherwise they stay set for the handler with
                        // code 4.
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
                    // The description text is set whether a request started or the list was empty.
                    scanDeliveryListActivity.emptyText.setText(scanDeliveryListActivity.getString(R.string.AddressListDescription));
                    return;
                }
                ArrayList arrayList2 = scanDeliveryListActivity.scannedUris;
                if (arrayList2.isEmpty()) {
                    AppUtils.showToastInfo(scanDeliveryListActivity, scanDeliveryListActivity.getString(R.string.MessageAddressListEmpty));
                } else {
                    scanDeliveryListActivity.showState(2);
                    PrefsHelper.putBoolean(scanDeliveryListActivity, "ocrListProcessing", true);
                    JSONArray jSONArray = new JSONArray();
                    // Only these extensions are decoded and re-encoded as JPEG; everything else is
                    // sent as raw bytes. Matching is case-sensitive against lower-case entries.
                    List asList = Arrays.asList("jpg", "jpeg", "png", "bmp");
                    int size = arrayList2.size();
                    // i2 advances before the try block. A failing item is left out of the array
                    // and the loop moves on to the next one.
                    while (i2 < size) {
                        Uri uri = (Uri) arrayList2.get(i2);
                        i2++;
                        try {
                            String resolvePath = UriPathResolver.resolvePath(scanDeliveryListActivity, uri);
                            byte[] bArr = new byte[0];
                            String replace = "";
                            try {
                                // For content URIs, the display name and _size come from the
                                // provider, and the buffer is sized from _size. A failing query is
                                // ignored, leaving an empty name and a zero-length buffer.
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
                                // Falls back to the last segment of the resolved path, e.g.
                                // "/storage/x/scan.png" gives "scan.png".
                                if (replace.isEmpty()) {
                                    String[] split2 = resolvePath.split("/");
                                    replace = split2[split2.length - 1];
                                }
                            } catch (Exception unused2) {
                            }
                            String fileExtension = "";
                            try {
                                fileExtension = scanDeliveryListActivity.getFileExtension(uri);
                                // If the extension is null, empty or longer than five characters,
                                // the text after the last dot of the name is used, lowercased. For
                                // example, "Scan.PDF" gives "pdf"; a name without a dot is used
                                // whole.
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
                            // encoded path. Any other scheme is read through the content resolver.
                            if (scheme == null) {
                                file = new File(resolvePath);
                            } else if (scheme.equals("file")) {
                                file = new File(uri.getEncodedPath());
                            }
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
                                    // The image is rotated by EXIF, scaled to fit 2048x2048, and
                                    // written as JPEG at quality 85. It is then Base64-encoded
                                    // with flags 0 (DEFAULT, which inserts line breaks).
                                    Bitmap rotateBitmapByExif = AppUtils.rotateBitmapByExif(resolvePath, BitmapFactory.decodeStream(inputStream));
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                    AppUtils.scaleBitmapToFit(rotateBitmapByExif, 2048, 2048).compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
                                    str2 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
                                    byteArrayOutputStream.flush();
                                    byteArrayOutputStream.close();
                                } else {
                                    // The buffer size comes from _size or else from the file
                                    // length. readFully needs exactly that many bytes and throws
                                    // if the stream ends early.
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
                                // ext is sent with a leading dot, e.g. "pdf" becomes ".pdf".
                                if (fileExtension != null && !fileExtension.startsWith(".")) {
                                    fileExtension = "." + fileExtension;
                                }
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
                    // The request is sent even if some or all items failed, so the array may be
                    // empty.
                    try {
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
                scanDeliveryListActivity.emptyText.setText(scanDeliveryListActivity.getString(2131952021));
                return;
            // Shows the address input and pre-fills it from the first clipboard item when that
            // item is non-empty plain text. The cursor is then placed at the end.
            default:
                scanDeliveryListActivity.addressInput.setVisibility(0);
                scanDeliveryListActivity.addressInputLayout.setVisibility(0);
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
