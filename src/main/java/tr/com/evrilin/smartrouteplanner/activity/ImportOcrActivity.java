/*
 * Collects photos and PDFs from the camera, a multi-select image picker or a multi-select PDF
 * picker into selectedUris, and returns them to the caller. onCreate wires the buttons and
 * registers the launchers, whose results go to ImportResultCallback with distinct codes.
 * renderThumbnails rebuilds the thumbnail row from selectedUris, and each entry gets an "X" that
 * removes it. The process button stores "ocrListProcessing" as true, switches to the processing
 * layout, returns a copy of the URIs under "ocrList" with RESULT_OK, and finishes. onCreate writes
 * the pref as false before reading it back, and onResume re-checks it.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import tr.com.evrilin.smartrouteplanner.R;
import unnamed.ImportResultCallback;
import unnamed.Prefs;
import unnamed.ThumbnailClickListener;
import unnamed.Utils;
import unnamed.e3;
import unnamed.ew8;
import unnamed.h10;
import unnamed.k3;
import unnamed.no2;
import unnamed.vk;
import unnamed.vr2;
import unnamed.yn2;

public class ImportOcrActivity extends vk {
    public static final int DEFAULT_VALUE = 0;
    /**
     * renderThumbnails skips null entries. The "X" button removes the first entry equal to its
     * tagged Uri.
     */
    public final ArrayList<Uri> selectedUris = new ArrayList<>();

    public k3 takePhotoLauncher;

    public ImageButton cameraButton;
    public ImageButton galleryButton;
    public ImageButton documentButton;
    public LinearLayout addPhotoLayout;
    public LinearLayout imageListLayout;
    public Button processButton;
    public long routeId;
    public String routeCountryCode;
    public ImageView previewImage;

    public LinearLayout processingLayout;
    public LinearLayout idleLayout;

    /**
     * Hides both layouts first, so only one is ever visible. State 1 shows idleLayout, and any
     * other value shows processingLayout.
     */
    public final void showState(int i) {

        idleLayout.setVisibility(View.GONE);
        processingLayout.setVisibility(View.GONE);
        if (i == 1){
            idleLayout.setVisibility(View.VISIBLE);
        }else{
            processingLayout.setVisibility(View.VISIBLE);
        }
    }

    // launchers
    public k3 pickImageLauncher;
    public k3 pickDocumentLauncher;
    /**
     * Registered at field initialization, with ImportResultCallback code 0; the camera button and
     * addPhotoLayout request the permission through it.
     */
    public final k3 permissionLauncher =
            (k3) v(new ImportResultCallback(this, 0),
            new e3(3));
    /**
     * For content URIs the extension comes from the resolver's MIME type, which can yield null for
     * unknown types. Other URIs are read from their path as a file URL. A null scheme throws in
     * equals and is caught, so the method returns "".
     */
    public final String getFileExtension(Uri uri) {
        String ext = "";
        try {
            if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
            } else {
                ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
            }
        }catch (Exception e) {
            try {
                e.printStackTrace();
            }catch (Exception E) {}
        }
        return ext;
    }
    /**
     * Clears the row and rebuilds one 140dp container per non-null Uri. Each container holds the
     * image view (5dp margin, tagged with the Uri under R.string.app_name) and a 30dp "X" in the
     * top right corner.
     */
    public final void renderThumbnails() {
        imageListLayout.removeAllViews();

        for (int i = 0; i < selectedUris.size(); i++) {
            if (selectedUris.get(i) == null)
                continue;

            Uri uri = selectedUris.get(i);
            RelativeLayout thumbContainer = new RelativeLayout(this);
            ImageView thumbView = new ImageView(this);
            thumbContainer.setLayoutParams(new RelativeLayout.LayoutParams(
                    Utils.dpToPx(140),
                    Utils.dpToPx(140)
            ));
            thumbView.setId(R.id.image_item);
            thumbView.setTag(R.string.app_name, uri);
            RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(-1, -1);
            viewParams.setMargins(Utils.dpToPx(5), Utils.dpToPx(5), Utils.dpToPx(5), Utils.dpToPx(5));
            thumbView.setLayoutParams(viewParams);
            thumbContainer.addView(thumbView);

            TextView removeBtn = new TextView(this);
            removeBtn.setText("X");
            removeBtn.setBackground(getDrawable(R.drawable.circle_bg));
            removeBtn.setTag(selectedUris.get(i));
            removeBtn.setTypeface(removeBtn.getTypeface(), Typeface.BOLD);
            removeBtn.setTextColor(getResources().getColor(R.color.white));
            removeBtn.setTextSize(20);
            removeBtn.setGravity(Gravity.CENTER);
            removeBtn.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            RelativeLayout.LayoutParams removeParams = new RelativeLayout.LayoutParams(Utils.dpToPx(30),
                                                                                       Utils.dpToPx(30));
            removeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            removeBtn.setLayoutParams(removeParams);
            thumbContainer.addView(removeBtn);
            // Removal updates the list and drops only this container; the other thumbnails are not
            // rebuilt.
            removeBtn.setOnClickListener(v -> {
                TextView vTag = (TextView)v;
                selectedUris.remove((Uri) vTag.getTag());
                imageListLayout.removeView((View)vTag.getParent());
            });

            imageListLayout.addView(thumbContainer);
            // Defaults to true, so a failure while detecting the type treats the item as an image.
            boolean isImage = true;
            try {
                String mimeType = null;
                if (uri.getScheme() != null && uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                    mimeType = getContentResolver().getType(uri);
                }
                if (mimeType != null) {
                    isImage = mimeType.startsWith("image/");
                }else {
                    String ext = getFileExtension(uri);
                    // This reads as ext == null || (not pdf && in the list). So "pdf" gives false,
                    // "PNG" gives true, "heic" gives false, and a null extension gives true.
                    isImage = ext == null || !ext.equalsIgnoreCase("pdf") &&
                               (Arrays.asList("jpg", "jpeg", "png", "bmp").contains(ext.toLowerCase())
                               );
                }
            }catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception E) {}
            }
            // Non-images show ic_file centered with 36dp padding. Images are loaded from the Uri
            // through Glide into thumbView.
            if (!isImage) {
                thumbView.setImageResource(R.drawable.ic_file);
                thumbView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                int p = Utils.dpToPx(36);
                thumbView.setPadding(p, p, p, p);
            }else {

                yn2 reqToLoad = (yn2)
                com.bumptech.glide.a.b(this).b(this).k(uri).a(new no2()
                        .v(new h10(),
                            new vr2(16)));
                ((yn2) reqToLoad.e(R.drawable.ic_image)).C(thumbView);
            }

            // The listener gets isImage and thumbView, so a click can depend on the detected type.
            thumbView.setOnClickListener(new ThumbnailClickListener(this, isImage, thumbView,
            1));
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_ocr);
        setTitle(getString(R.string.capture_or_select_photos));

        // Cleared on every creation, before the check below reads it.
        Prefs.putBoolean(this, "ocrListProcessing", false);

        routeId = getIntent().getLongExtra("routeID", 0);
        routeCountryCode = getIntent().getStringExtra("routeCountryCode");

        addPhotoLayout = findViewById(R.id.addPhotoLayout);
        imageListLayout = findViewById(R.id.imageList);
        processButton = findViewById(R.id.doneButton);
        previewImage = findViewById(R.id.previewImage);
        cameraButton = findViewById(R.id.cameraBtn);
        galleryButton = findViewById(R.id.galleryBtn);
        documentButton = findViewById(R.id.documentBtn);
        idleLayout = findViewById(R.id.layout3);
        processingLayout = findViewById(R.id.layout_idle);

        if (Prefs.getBoolean(this, "ocrListProcessing", false)) {
            showState(2);
        }else {
            showState(1);
        }

        // Without the camera permission the click only requests it. Otherwise it starts an
        // image-capture intent. The launchers are assigned at the end of onCreate, which still
        // happens before any click can run.
        cameraButton.setOnClickListener(v -> {
            try {
                if (ew8.a(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    permissionLauncher.a(Manifest.permission.CAMERA);
                } else {
                    takePhotoLauncher.a(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
                }
            } catch (Exception e) {
                Toast.makeText(this,
                        getString(R.string.try_again),
                        Toast.LENGTH_SHORT).show();
            }
        });

        galleryButton.setOnClickListener(v -> {
            try {
                Intent imgPicker = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                imgPicker.setType("image/*");

                imgPicker.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                pickImageLauncher.a(imgPicker);
            } catch (Exception e) {
                Toast.makeText(this,
                        getString(R.string.try_again),
                        Toast.LENGTH_SHORT).show();
            }
        });

        documentButton.setOnClickListener(v -> {
            try {
                Intent docPicker = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                docPicker.setType("application/pdf");

                docPicker.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                pickDocumentLauncher.a(docPicker);
            } catch (Exception e) {
                Toast.makeText(this,
                        getString(R.string.try_again),
                        Toast.LENGTH_SHORT).show();
            }
        });
        processButton.setOnClickListener(v -> {
            // With nothing selected, a toast is shown and the screen stays open.
            if (selectedUris.isEmpty()) {
                Toast.makeText(this, getString(R.string.please_select_images), Toast.LENGTH_SHORT).show();

                return;
            }

            Prefs.putBoolean(this, "ocrListProcessing", true);

            // Switch Layout
            showState(2);

            Intent resultIntent = new Intent();
            // A new list is passed, so later changes to selectedUris are not part of the result.
            resultIntent.putParcelableArrayListExtra("ocrList", new ArrayList<Uri>(selectedUris));
            setResult(RESULT_OK, resultIntent);
            finish();
        });

        // If the permission is missing, the camera button is shown and clicked, which requests the
        // permission; otherwise it is only shown. In both cases the gallery button is then shown
        // and clicked, so the image picker opens.
        addPhotoLayout.setOnClickListener(v -> {
            try {
                if (ew8.a(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    cameraButton.setVisibility(View.VISIBLE);
                    cameraButton.performClick();
                }
                else {
                    cameraButton.setVisibility(View.VISIBLE);
                }
                galleryButton.setVisibility(View.VISIBLE);
                galleryButton.performClick();
            }catch (Exception e){
                Toast.makeText(this,
                        getString(R.string.try_again),
                        Toast.LENGTH_SHORT).show();
            }
        });

        e3 takeImageResult
        = new e3(4);

        // pickImageLauncher uses e3(4), while takePhotoLauncher and pickDocumentLauncher use
        // e3(3). Their results go to ImportResultCallback with codes 3, 4 and 5.
        pickImageLauncher = (k3) v(
                new ImportResultCallback(this, 3),
                takeImageResult);

        e3 enableBluetoothIntentResult =
                new e3(3);

        takePhotoLauncher = (k3) v(
                new ImportResultCallback(this, 4),
                enableBluetoothIntentResult);

        e3 pdfPickerIntentResult =
                new e3(3);

        pickDocumentLauncher = (k3) v(
                new ImportResultCallback(this, 5),
                pdfPickerIntentResult);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The list is only ever made visible here, never hidden.
        if (!selectedUris.isEmpty()) {
            imageListLayout.setVisibility(View.VISIBLE);
        }
        // The add buttons are hidden when three or more items are selected.
        if (selectedUris.size() >= 3){
            cameraButton.setVisibility(View.GONE);
            galleryButton.setVisibility(View.GONE);
        }

        // A true pref switches to the processing layout; a false one leaves the current layout
        // unchanged.
        if (Prefs.getBoolean(this, "ocrListProcessing", false)) {
            showState(2);
        }
    }


}
