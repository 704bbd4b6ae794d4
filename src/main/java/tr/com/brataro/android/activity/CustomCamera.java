package tr.com.brataro.android.activity;

import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

import tr.com.brataro.android.R;
import unnamed.AppUtils;

/**
 * Takes photos for the OCR import (ImportOcrActivity) and the report form (ReportDataActivity)
 * with the device's camera app, each into a file of the app's "ocr" folder shared through the app's FileProvider. With "URI_KEY" set to
 * "MULTI" it goes on to the next photo after each one, up to three (the import's limit), until
 * the camera is closed; otherwise it stops after one. The photos taken come back as the result's
 * ClipData (and the first one as its data); with none, the result is cancelled. Without the camera
 * permission, or with no camera app, it closes with no photo.
 */
public class CustomCamera extends AppCompatActivity {
    public static final int MAX_PHOTOS = 3;

    public final ArrayList<Uri> takenPhotos = new ArrayList<>();
    public Uri pendingPhoto;
    public boolean multi;

    public final ActivityResultLauncher<Uri> takePictureLauncher =
            registerForActivityResult(new ActivityResultContracts.TakePicture(), saved -> {
                if (Boolean.TRUE.equals(saved) && pendingPhoto != null) {
                    takenPhotos.add(pendingPhoto);
                    if (multi && takenPhotos.size() < MAX_PHOTOS) {
                        takePhoto();
                        return;
                    }
                }
                finishWithPhotos();
            });

    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (Boolean.TRUE.equals(granted)) {
                    takePhoto();
                } else {
                    finishWithPhotos();
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        multi = "MULTI".equals(getIntent().getStringExtra("URI_KEY"));
        if (savedInstanceState != null) {
            pendingPhoto = savedInstanceState.getParcelable("pendingPhoto");
            ArrayList<Uri> saved = savedInstanceState.getParcelableArrayList("takenPhotos");
            if (saved != null) {
                takenPhotos.addAll(saved);
            }
            return;
        }
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch("android.permission.CAMERA");
        } else {
            takePhoto();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("pendingPhoto", pendingPhoto);
        outState.putParcelableArrayList("takenPhotos", takenPhotos);
    }

    public final void takePhoto() {
        try {
            File folder = new File(getFilesDir(), "ocr");
            folder.mkdirs();
            File photo = new File(folder, "ocr_" + System.currentTimeMillis() + ".jpg");
            pendingPhoto = FileProvider.getUriForFile(this, "tr.com.brataro.android.provider", photo);
            takePictureLauncher.launch(pendingPhoto);
        } catch (Exception e) {
            // No camera app (ActivityNotFoundException) or no file: the photos so far are kept.
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
            AppUtils.showToast(this, getString(R.string.error_generic));
            finishWithPhotos();
        }
    }

    public final void finishWithPhotos() {
        if (takenPhotos.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        result.setData(takenPhotos.get(0));
        ClipData clipData = ClipData.newRawUri(null, takenPhotos.get(0));
        for (int i = 1; i < takenPhotos.size(); i++) {
            clipData.addItem(new ClipData.Item(takenPhotos.get(i)));
        }
        result.setClipData(clipData);
        result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        setResult(RESULT_OK, result);
        finish();
    }
}
