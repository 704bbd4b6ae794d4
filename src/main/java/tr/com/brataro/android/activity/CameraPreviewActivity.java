/*
 * Runs a back-camera text-scanning screen. onCreate builds the layout, the language spinner, an ML
 * Kit text recognizer and an entity extractor, then either asks for camera permission or starts
 * provider setup through initCamera. bindCamera binds a preview use case and an image-analysis use
 * case, sends analysis frames to a CameraPreviewCallback on one background thread, and restarts a
 * 3000 ms ScanTimeoutTimer; onPause and onDestroy unbind the camera and cancel that timer, and
 * onResume rebinds. startRecognition stops scanning, releases the camera and sends the given
 * strings to ApiClient2 with the route's country code. Static helpers turn a YUV_420_888 Image
 * into NV21 and then into a Bitmap, findTextBounds merges word boxes that match a target string,
 * and updateOverlay redraws the scan frame around a detected rectangle.
 */
package tr.com.brataro.android.activity;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.Image;
import android.os.Build;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import unnamed.EdgeToEdgeActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.resolutionselector.AspectRatioStrategy;
import androidx.camera.core.resolutionselector.ResolutionSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.nl.entityextraction.EntityExtraction;
import com.google.mlkit.nl.entityextraction.EntityExtractor;
import com.google.mlkit.nl.entityextraction.EntityExtractorOptions;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tr.com.brataro.android.R;
import unnamed.ApiClient2;
import unnamed.AppUtils;
import unnamed.CameraPreviewCallback;
import unnamed.CaptureClickListener;
import unnamed.LanguageSelectionTask;
import unnamed.PickerRequestContract;
import unnamed.Prefs;
import unnamed.PreviewClickListener;
import unnamed.PreviewTouchListener;
import unnamed.ProviderReadyTask;
import unnamed.RecognitionResultCallback;
import unnamed.ScanOverlayView;
import unnamed.ScanTimeoutTimer;

/**
 * All screen, camera and recognition state is kept in public fields, and each helper listener,
 * task and callback created here receives this activity as a constructor argument.
 */
public class CameraPreviewActivity extends EdgeToEdgeActivity {

    public long                    routeId;
    public Spinner                 languageSpinner;
    public ImageView               backButton;
    public ImageView               captureButton;
    public PreviewView             previewView;
    public TextView                helpText;
    public RelativeLayout          overlayContainer;
    public ScanOverlayView         overlayView;
    public ProcessCameraProvider   cameraProvider;
    public CameraInfo              camera;
    public CameraSelector          cameraSelector;
    public ImageAnalysis           analysisUseCase;
    public Preview                 captureUseCase;
    public TextRecognizer          recognizer;
    public EntityExtractor         currentEntity;
    public Rect                    screenBounds;     // Ekran
    /**
     * Read by findTextBounds as the starting corner of its merged rectangle, so it must be
     * non-null before that method is called; nothing in onCreate assigns it.
     */
    public Rect                    frameBounds;
    public Rect                    scanFrameBounds;  // Overlay'de çizilen kare
    /**
     * Starts true. startRecognition clears it, and it is set back to true only when sending the
     * texts throws at once.
     */
    public boolean                 isScanning         = true;
    public String                  routeCountryCode;
    /**
     * bindCamera cancels any previous timer before it creates and starts a new one. onPause,
     * onDestroy and startRecognition cancel the timer and null it, so at most one timer created
     * here is running.
     */
    public ScanTimeoutTimer        timeoutTimer;
    /**
     * Holds a name from the languages list in onCreate, not a two-letter code. setLanguage
     * overwrites it, and handleRecognitionError reads it again to rebuild the extractor.
     */
    public String language           = "english";
    public final HashSet<Integer>  pendingRequests    = new HashSet<>();
    /**
     * AndroidX requires registerForActivityResult to be called before the activity is started, and
     * a field initializer runs during construction, which meets that rule.
     */
    public final ActivityResultLauncher permissionLauncher =
        registerForActivityResult(new PickerRequestContract(2), new CameraPreviewCallback(this));
    public static final int                    ZERO                            = 0;
    public final ArrayList<String> recognizedTexts         = new ArrayList<>();
    /**
     * Guard for startRecognition: once it is true, later calls return at once until the failure
     * path in that method resets it.
     */
    public boolean                             isProcessing                    = false;
    /**
     * Reset to 0 by every bindCamera call.
     */
    public int                                 retryCount                      = 0;
    public int                                 errorCount                      = 0;
    public boolean                             isRecognizerReady               = false;
    /**
     * Created lazily by bindCamera and shut down and nulled in onDestroy. onPause leaves it alone,
     * so a pause and resume reuses the same thread.
     */
    private ExecutorService                    analysisExecutor;

    /**
     * The order is view setup, language selection, recognizer and extractor creation, then the
     * permission check, which decides whether camera setup starts now or later.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_preview);

        // Uses the system display metrics for the full screen size. scanFrameBounds below is
        // derived from this rectangle.
        screenBounds =
            new Rect(0,
                     0,
                     Resources.getSystem().getDisplayMetrics().widthPixels,
                     Resources.getSystem().getDisplayMetrics().heightPixels);
        // The scan frame keeps a 10% margin on the left and right and spans 20% of the height,
        // centred vertically. Example: a 1080x2400 screen gives left 108, top 1200-240=960, right
        // 1080-108=972 and bottom 1200+240=1440.
        scanFrameBounds =
            new Rect(
                (int) (screenBounds.width() * 0.1),
                (int) (screenBounds.height() / 2f - ((float)
                                                         screenBounds.height() *
                                                             0.1f)),
                screenBounds.width() - (int) (screenBounds.width() * 0.1),
                (int) (screenBounds.height() / 2f +
                           ((float) screenBounds.height() * 0.1f)));

        // Hiding the action bar is wrapped in a try, so a failure only prints a stack trace and
        // setup continues.
        try {
            if (getSupportActionBar() != null) {
                ActionBar actionBar = getSupportActionBar();
                actionBar.hide();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignore1) {
            }
        }

        // routeId falls back to 0 when the "routeID" extra is missing. routeCountryCode may be
        // null here; startRecognition later replaces null or empty with "US".
        routeId          = getIntent().getLongExtra("routeID", 0);
        routeCountryCode =
            getIntent().getStringExtra("routeCountryCode");

        languageSpinner  = findViewById(R.id.languageSpinner);
        backButton       = findViewById(R.id.backButton);
        captureButton    = findViewById(R.id.captureButton);
        previewView      = findViewById(R.id.previewView);

        TextView cameraPermissionLabel =
            findViewById(R.id.cameraPermissionLabel);
        // Appends an asterisk to the label and puts one in front of the description, so the two
        // texts carry the same marker.
        cameraPermissionLabel.setText(
            cameraPermissionLabel.getText().toString() + " *");

        TextView cameraPermissionDescription =
            findViewById(R.id.cameraPermissionDescription);
        cameraPermissionDescription.setText(
            "* " +
            cameraPermissionDescription.getText().toString());

        helpText = findViewById(R.id.helpText);

        // Overlay container'ı bul
        overlayContainer = findViewById(R.id.overlayContainer);

        // Önce boş overlay ekle
        overlayView = new ScanOverlayView(this, null);
        // The first overlay has a null rectangle. updateOverlay later swaps this view for a new
        // one each time it runs.
        overlayContainer.addView(overlayView);

        // helpText and backButton use the same listener class and differ only in the int passed
        // after the activity.
        helpText.setOnClickListener(new PreviewClickListener(this, 0));

        backButton.setOnClickListener(new PreviewClickListener(this, 1));

        // Dil seçimini yükle
        ArrayList<String> items     = new ArrayList<>();
        // languages and languageCodes are parallel lists: position i in one matches position i in
        // the other, and the spinner items are built in the same order. Index 2 is "english"/"en",
        // which is the fallback below.
        List<String>      languages = Arrays.asList("arabic",
                                                    "german",
                                                    "english",
                                                    "spanish",
                                                    "french",
                                                    "italian",
                                                    "japanese",
                                                    "korean",
                                                    "dutch",
                                                    "polish",
                                                    "portuguese",
                                                    "russian",
                                                    "thai",
                                                    "turkish",
                                                    "chinese");
        List<String> languageCodes =
            Arrays.asList("ar", "de", "en", "es", "fr", "it", "ja", "ko", "nl", "pl", "pt", "ru", "th", "tr", "zh");

        // Kullanıcı dostu dil isimlerini oluştur
        for (String code : languageCodes) {
            // Each display name comes from Locale in the device's default locale, with its first
            // character upper-cased. An empty name is added unchanged, and an exception adds the
            // raw code instead.
            try {
                Locale locale = new Locale(code);
                String displayName =
                    locale.getDisplayName();
                if (!displayName.isEmpty()) {
                    displayName = displayName
                                      .substring(0, 1)
                                      .toUpperCase() +
                                  displayName.substring(1);
                }
                items.add(displayName);
            } catch (Exception e) {
                // Hata durumunda kod ismini kullan
                items.add(code);
            }
        }

        // Spinner positions match the languageCodes indices because items was filled in
        // languageCodes order.
        ArrayAdapter<String> languageAdapter =
            new ArrayAdapter<>(this,
                                      android.R.layout
                                        .simple_spinner_dropdown_item,
                                      items);
        languageSpinner.setAdapter(languageAdapter);

        // Daha önce kullanıcı dil seçimi yapmışsa onu kullan
        String userLanguage = Prefs.getString(
            this,
            "ocrLanguage",
            Prefs.getString(this,
                     "appLanguage",
                     Locale.getDefault().getLanguage()));
        // Example: a saved "tr" sits at index 13, so the spinner shows that entry and setLanguage
        // gets "turkish". A value such as "sv" that is not in the list gives -1 and falls back to
        // index 2.
        int    selectedPosition = languageCodes.indexOf(userLanguage);
        if (selectedPosition == -1)
            selectedPosition = 2; // Varsayılan olarak İngilizce (index 2)
        languageSpinner.setSelection(selectedPosition);
        // setLanguage receives the name from languages, not the code, and this call builds
        // currentEntity for the first time.
        setLanguage(languages.get(selectedPosition));

        // Posted to run 500 ms later, with both lists, after the spinner selection set above.
        languageSpinner.postDelayed(
            new LanguageSelectionTask(
                this, languageCodes, languages),
            500);

        previewView.setOnTouchListener(new PreviewTouchListener(0, this));

        // OCR SDK'sını başlat
        recognizer = TextRecognition.getClient(
            TextRecognizerOptions.DEFAULT_OPTIONS);
        // Registering the recognizer as a lifecycle observer ties its lifetime to the activity.
        getLifecycle().addObserver(recognizer);
        // setLanguage has already built currentEntity at this point, so this branch detaches and
        // closes that client before another one is built below for the same language.
        if (currentEntity != null) {
            getLifecycle().removeObserver(
                currentEntity);
            currentEntity.close();
        }
        try {
            currentEntity =
                EntityExtraction.getClient(
                    new EntityExtractorOptions.Builder(
                        language).build());
            getLifecycle().addObserver(currentEntity);
        } catch (Throwable e) {
            currentEntity = null;
            // Hata logla
            FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
            reporter.log("initRecognizer");
            reporter.recordException(e);
            // Kullanıcıya hata mesajı göster
            AppUtils.showAlert(this,
                              getString(
                                  R.string.AFPP_alert_ocr_technical_error_title),
                              getString(
                                  R.string.AFPP_alert_ocr_technical_error_message) +
                                  ": initRecognizer",
                              true,
                              null);
        }

        // Kamera izni kontrol et
        pendingRequests.add(1);
        // A result other than PERMISSION_GRANTED defers camera setup to the permission
        // launcher's callback. Otherwise setup starts immediately.
        if (ContextCompat.checkSelfPermission(this,
                       android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(
                android.Manifest.permission
                    .CAMERA);
        } else {
            // With the permission already granted, provider setup starts right away inside
            // onCreate.
            initCamera();
        }
    }

    /**
     * Releases every resource bindCamera acquires: the camera bindings, the timeout timer and the
     * analysis executor. Nulling the executor makes a later bindCamera create a new one.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (cameraProvider != null) {
            cameraProvider
                .unbindAll();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        if (analysisExecutor != null) {
            analysisExecutor.shutdown();
            analysisExecutor = null;
        }
    }

    /**
     * Unbinds the camera and stops the timer but keeps the executor. onResume rebinds through
     * bindCamera.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (cameraProvider != null) {
            cameraProvider
                .unbindAll();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * bindCamera returns at once while cameraProvider is null. A resume that happens before the
     * provider has been stored therefore binds nothing.
     */
    @Override
    public final void onResume() {
        super.onResume();
        bindCamera();
    }

    /**
     * Starts asynchronous provider lookup. cameraSelector is set before the listener is added, so
     * ProviderReadyTask, which runs on the main thread when the future completes, always finds a
     * back-lens selector. startRecognition also calls this method after a failed send.
     */
    public final void initCamera() {
        try {
            ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(this);

            // Requiring the back lens means binding fails when the device has no back camera;
            // bindCamera swallows that failure.
            cameraSelector =
                new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();

            cameraProviderFuture.addListener(
                new ProviderReadyTask(14, this, cameraProviderFuture),
                ContextCompat.getMainExecutor(this));
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignore1) {
            }
        }
    }

    /**
     * Rebinds the preview and analysis use cases from scratch, in two separate bindToLifecycle
     * calls on the same selector, then restarts the scan timeout. It needs cameraProvider to be
     * set and does nothing without it.
     */
    public final void bindCamera() {
        if (cameraProvider == null)
            return;
        cameraProvider
            .unbindAll();
        retryCount = 0;
        if (cameraProvider != null) {
            if (captureUseCase != null) {
                cameraProvider.unbind(
                    captureUseCase);
            }
            // The preview builder is rebuilt on every call, so rotation and resolution settings
            // reflect the current display and previewView size.
            Preview.Builder p = new Preview.Builder();
            int target = 0;
            // getDisplay can return null when the view is not attached. The resulting exception is
            // caught, and the rotation stays 0.
            try {
                target =
                    previewView
                        .getDisplay()
                        .getRotation();
            } catch (Exception ignore) {
            }
            p.setTargetRotation(target);
            // The aspect-ratio selector from previewView's size is used only when the device fails
            // the brand check and its back camera is not LIMITED or LEGACY. Otherwise the builder
            // gets the fixed ZERO target aspect ratio.
            if (!isXiaomiDevice() &&
                !isLimitedHardwareLevel()) {
                ResolutionSelector aspectRatioSelector =
                    createAspectRatioSelector();
                p.setResolutionSelector(
                    aspectRatioSelector);
            } else {
                p.setTargetAspectRatio(ZERO);
            }
            captureUseCase = p.build();
            captureUseCase.setSurfaceProvider(
                previewView
                    .getSurfaceProvider());
            // A failed bind is silently ignored. In that case captureButton keeps whatever
            // listener it had before, which may hold a Camera from an earlier binding.
            try {
                Camera cam =
                    cameraProvider.bindToLifecycle(
                        this,
                        cameraSelector,
                        captureUseCase);
                captureButton.setOnClickListener(
                    new CaptureClickListener(3, this, cam));
            } catch (Exception ignore) {
            }
        }
        if (cameraProvider != null) {
            if (analysisUseCase != null) {
                cameraProvider.unbind(
                    analysisUseCase);
            }

            // A single-thread executor delivers frames to the analyzer one at a time, so its
            // callbacks never overlap.
            if (analysisExecutor == null)
                analysisExecutor = Executors.newSingleThreadExecutor();
            ExecutorService analysisExec =
                analysisExecutor;
            ImageAnalysis.Builder ab = new ImageAnalysis.Builder();
            // The rotation and resolution rules here match the preview block above, so both use
            // cases are set up the same way.
            ab.setBackpressureStrategy(ZERO);
            int ocAnalysisRot = 0;
            try {
                ocAnalysisRot =
                    previewView
                        .getDisplay()
                        .getRotation();
            } catch (Exception ignore) {
            }
            ab.setTargetRotation(ocAnalysisRot);
            if (!isXiaomiDevice() &&
                !isLimitedHardwareLevel()) {
                ResolutionSelector aspectRatioSelector =
                    createAspectRatioSelector();
                ab.setResolutionSelector(
                    aspectRatioSelector);
            } else {
                ab.setTargetAspectRatio(ZERO);
            }
            analysisUseCase = ab.build();
            analysisUseCase.setAnalyzer(
                analysisExec,
                new CameraPreviewCallback(this));
            // camera stores only the CameraInfo of this second binding. The Camera object from the
            // preview binding goes to the capture listener instead.
            try {
                camera =
                    cameraProvider
                        .bindToLifecycle(
                            this,
                            cameraSelector,
                            analysisUseCase)
                        .getCameraInfo();
            } catch (Exception ignore) {
            }
        }
        // Every bind restarts the 3000 ms countdown from zero, and the previous timer is cancelled
        // first so two never run together.
        try {
            if (timeoutTimer != null)
                timeoutTimer.cancel();
            timeoutTimer =
                new ScanTimeoutTimer(
                    this,
                    3000);
            timeoutTimer.start();
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns true when the brand or manufacturer contains the checked vendor substring
     * (case-insensitive), or when the brand equals one of the two other names, ignoring case. A
     * null BRAND or MANUFACTURER simply fails its own test.
     */
    public static boolean isXiaomiDevice() {
        final String brand =
            Build.BRAND;
        final String man =
            Build.MANUFACTURER;
        return (brand != null &&
                   brand
                       .toLowerCase()
                       .contains("xiaomi")) ||
               (man != null &&
                   man
                       .toLowerCase()
                       .contains("xiaomi")) ||
               (brand != null &&
                   (brand.equalsIgnoreCase("Redmi") ||
                       brand.equalsIgnoreCase("POCO")));
    }

    /**
     * Kamera görüntüsünü NV21 üzerinden JPEG'e sıkıştırıp Bitmap'e çevirir
     */
    public static Bitmap imageToBitmap(Image image) {
        // Any exception, and a failed compression, is printed and the method returns null. Callers
        // must handle a null Bitmap.
        try {
            Rect cropRect = image.getCropRect();
            // A crop rectangle that is not the full frame is only reported. The whole image is
            // still converted, so any cropping is ignored.
            if (cropRect != null &&
                (cropRect.left != 0 ||
                    cropRect.top != 0 ||
                    cropRect.right != image.getWidth() ||
                    cropRect.bottom != image.getHeight())) {
                Exception cropError =
                    new IllegalStateException("Image cropRect is not full-frame: " + cropRect
                        + ", imageSize=" + image.getWidth() + "x" + image.getHeight());
                try {
                    cropError.printStackTrace();
                } catch (Exception ignore1) {
                }
            }
            // imageToNv21 returns null for other formats or plane counts. The YuvImage constructor
            // then throws on the null array, and the outer catch turns that into a null return.
            byte[] nv21 = imageToNv21(image);
            YuvImage yuvImage =
                new YuvImage(nv21, ImageFormat.NV21, image.getWidth(), image.getHeight(), null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Compresses the entire frame at JPEG quality 100 and decodes the bytes back. This
            // costs a full encode and decode for each converted frame.
            if (yuvImage.compressToJpeg(
                    new Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight()), 100, stream)) {
                byte[] jpeg = stream.toByteArray();
                return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            }
            Exception compressError =
                new IllegalStateException("YuvImage.compressToJpeg failed");
            try {
                compressError.printStackTrace();
            } catch (Exception ignore1) {
            }
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignore1) {
            }
        }
        return null;
    }

    /**
     * YUV_420_888 görüntüyü NV21 bayt dizisine dönüştürür (Y düzlemi, ardından V/U sıralı)
     */
    public static byte[] imageToNv21(Image image) {
        // Only YUV_420_888 with exactly three planes is converted. Any other input is logged and
        // gives null.
        if (image.getFormat() == ImageFormat.YUV_420_888) {
            Image.Plane[] planes = image.getPlanes();
            if (planes.length == 3) {
                int width = image.getWidth();
                int height = image.getHeight();
                Image.Plane yPlane = planes[0];
                Image.Plane uPlane = planes[1];
                Image.Plane vPlane = planes[2];
                // NV21 holds a full-size Y plane followed by interleaved V/U pairs at half
                // resolution in both directions. Example: 640x480 needs 307200 Y bytes plus
                // 320*240 pairs = 153600 chroma bytes, 460800 in total.
                byte[] nv21 = new byte[width * height * 3 / 2];
                ByteBuffer yBuffer = yPlane.getBuffer();
                int yRowStride = yPlane.getRowStride();
                int yPixelStride = yPlane.getPixelStride();
                int offset = 0;
                // Rows are read starting at row*rowStride, which skips any padding at the end of
                // each row. With pixel stride 1 a whole row is copied in one bulk get; otherwise
                // each sample is read at col*pixelStride.
                for (int row = 0; row < height; row++) {
                    int rowStart = row * yRowStride;
                    if (yPixelStride == 1) {
                        ((Buffer) yBuffer).position(rowStart);
                        yBuffer.get(nv21, offset, width);
                        offset += width;
                    } else {
                        for (int col = 0; col < width; col++) {
                            nv21[offset] = yBuffer.get(col * yPixelStride + rowStart);
                            offset++;
                        }
                    }
                }
                // U and V may have different strides, so each plane is indexed with its own row
                // and pixel stride.
                ByteBuffer vBuffer = vPlane.getBuffer();
                ByteBuffer uBuffer = uPlane.getBuffer();
                int vRowStride = vPlane.getRowStride();
                int vPixelStride = vPlane.getPixelStride();
                int uRowStride = uPlane.getRowStride();
                int uPixelStride = uPlane.getPixelStride();
                // Integer division drops the last row or column of an odd-sized image from the
                // chroma pass.
                int chromaHeight = height / 2;
                int chromaWidth = width / 2;
                for (int row = 0; row < chromaHeight; row++) {
                    int vRowStart = row * vRowStride;
                    int uRowStart = row * uRowStride;
                    for (int col = 0; col < chromaWidth; col++) {
                        // next is taken before offset moves by 2, so V lands at even positions and
                        // U right after it. Example: the first pair writes V at 307200 and U at
                        // 307201 for a 640x480 frame.
                        int next = offset + 1;
                        nv21[offset] = vBuffer.get(col * vPixelStride + vRowStart);
                        offset += 2;
                        nv21[next] = uBuffer.get(col * uPixelStride + uRowStart);
                    }
                }
                return nv21;
            }
            android.util.Log.e("CameraPreview", "Expected 3 planes for YUV_420_888, got " + planes.length);
            return null;
        }
        android.util.Log.e("CameraPreview", "Unsupported image format: " + image.getFormat());
        return null;
    }

    /**
     * The previous extractor is detached and closed before a new one is built, so only one
     * extractor is registered with the lifecycle at a time. language is updated before the build,
     * so it holds the new name even if the build fails.
     */
    public final void setLanguage(String language) {
        if (currentEntity != null) {
            getLifecycle().removeObserver(
                currentEntity);
            currentEntity.close();
        }
        this.language = language;
        try {
            currentEntity =
                EntityExtraction.getClient(
                    new EntityExtractorOptions.Builder(
                        language).build());
            getLifecycle().addObserver(currentEntity);
        } catch (Throwable e) {
            currentEntity = null;
            // Hata logla
            FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
            reporter.log("updateEntityLanguage");
            reporter.recordException(e);
            // Kullanıcıya hata mesajı göster
            AppUtils.showAlert(this,
                                             getString(
                                                 R.string.AFPP_alert_ocr_technical_error_title),
                                             getString(
                                                 R.string.AFPP_alert_ocr_technical_error_message) +
                                                 ": updateEntityLanguage",
                                             true,
                                             null);
        }
    }

    /**
     * Runs at most once until reset. It stops scanning, releases the camera and timer, shows
     * progress, then sends the texts. The normal path does not restore isScanning, isProcessing or
     * the camera here, so a caller that keeps the screen open must restore them.
     */
    public final void startRecognition(ArrayList<String> finalized) {
        if (isProcessing)
            return;
        isScanning   = false;   // Taramayı durdur
        isProcessing = true;
        // Kamerayı kapat
        if (cameraProvider != null) {
            cameraProvider
                .unbindAll();
        }
        // Timeout timer'ı durdur
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        // Loading göster
        ApiClient2.getInstance().showProgress(this);

        // Null or empty falls back to "US". Upper-casing with Locale.ROOT gives the same result
        // whatever the device locale is; for example, the Turkish default locale would otherwise
        // turn "i" into a dotted capital I.
        if (routeCountryCode == null || routeCountryCode
            .isEmpty())
            routeCountryCode = "US";
        routeCountryCode = routeCountryCode.toUpperCase(
            Locale.ROOT);

        // The same finalized list goes to both the request and RecognitionResultCallback, so both
        // see any later change to it.
        try {
            ApiClient2
                .getInstance()
                .sendRecognizedTexts(
                    this,
                    finalized,
                    routeCountryCode,
                    new RecognitionResultCallback(2, this, finalized));
        } catch (Exception e) {
            AppUtils
                .showToast(this,
                                              getString(R.string
                                                            .AFPP_alert_ocr_technical_error_message));
            initCamera();
            isScanning   = true;
            updateOverlay(null);
            isProcessing = false;
            finalized.clear();
        }
    }

    /**
     * Replaces the overlay view rather than changing it. A null rectangle brings back the empty
     * frame; otherwise the detected rectangle is shifted into scan-frame coordinates and padded.
     * Any exception is printed and the old overlay stays as it was.
     */
    public final void updateOverlay(
        Rect detectedRect) {
        try {
            if (detectedRect != null) {
                // Get the detected frame bounds and convert them to scan frame coordinates
                Rect adjustedRect =
                    new Rect(
                        detectedRect);
                Rect adjustedScanFrame =
                    new Rect(
                        scanFrameBounds);

                // Convert detected frame bounds to scan frame coordinates
                adjustedScanFrame.left =
                    adjustedScanFrame.left +
                        adjustedRect.left;
                adjustedScanFrame.top =
                    adjustedScanFrame.top +
                        adjustedRect.top;
                adjustedScanFrame.right =
                    adjustedScanFrame.right -
                        (adjustedScanFrame.width() -
                            adjustedRect.width());
                adjustedScanFrame.bottom =
                    adjustedScanFrame.bottom -
                        (adjustedScanFrame.height() -
                            adjustedRect.height());
                // Each side is then pushed out by 18 dp in pixels, so the drawn frame is 36 dp
                // wider and taller than the detected area.
                int px =
                    AppUtils.dpToPx(18);
                adjustedScanFrame.left =
                    adjustedScanFrame.left -
                        px;
                adjustedScanFrame.top =
                    adjustedScanFrame.top -
                        px;
                adjustedScanFrame.right =
                    adjustedScanFrame.right +
                        px;
                adjustedScanFrame.bottom =
                    adjustedScanFrame.bottom +
                        px;
                // The old overlay is removed before the new one is added, so the container holds a
                // single overlay.
                overlayContainer.removeView(
                    overlayView);
                overlayView = new ScanOverlayView(
                    this, adjustedScanFrame);
                overlayContainer.addView(
                    overlayView);
                overlayContainer.invalidate();
            } else {
                overlayContainer.removeView(
                    overlayView);
                overlayView =
                    new ScanOverlayView(this, null);
                overlayContainer.addView(
                    overlayView);
                overlayContainer.invalidate();
            }
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ignore1) {
            }
        }
    }

    /**
     * Picks the aspect-ratio target nearer the preview's long-to-short side ratio: 0 when it is at
     * least as close to 4:3, 1 when closer to 16:9. Example: 1080x2400 gives r=2.22, which is 0.89
     * from 4:3 and 0.44 from 16:9, so the target is 1. A 1080x1440 view gives r=1.33, so the
     * target is 0.
     */
    public final ResolutionSelector createAspectRatioSelector() {
        int    w = previewView.getWidth();
        int    h = previewView.getHeight();
        // If the view is not laid out yet, both sizes are 0, r is NaN, the comparison is false and
        // the target is 1. If exactly one size is 0, r is infinite, both distances are infinite,
        // the comparison is true and the target is 0.
        double r = Math
                       .max(w,
                               h) /
                   (double) Math
                       .min(w,
                               h);
        int target;
        if (Math.abs((r) -
                         (4.0 / 3.0)) <=
            Math.abs((r) -
                         (16.0 / 9.0)))
            target =
                0;
        else
            target =
                1;
        AspectRatioStrategy
            primary =
            new AspectRatioStrategy(
                target,
                1);
        return new ResolutionSelector.Builder()
            .setAspectRatioStrategy(primary)
            .build();
    }

    /**
     * Only the first back-facing camera in the ID list decides the result. It is true only when
     * that camera reports LIMITED or LEGACY. A missing service, no back camera, a null level or a
     * CameraAccessException all give false; other exceptions are not caught here.
     */
    public final boolean isLimitedHardwareLevel() {
        try {
            CameraManager mgr =
                (CameraManager) getSystemService(
                    CAMERA_SERVICE);
            if (mgr == null)
                return false;
            for (String id :
                mgr
                    .getCameraIdList()) {
                CameraCharacteristics ch =
                    mgr
                        .getCameraCharacteristics(
                            id);
                var lensFacing =
                    ch
                        .get(
                            CameraCharacteristics
                                .LENS_FACING);
                if (lensFacing ==
                    null ||
                    lensFacing !=
                        CameraCharacteristics
                            .LENS_FACING_BACK)
                    continue;
                var level =
                    ch
                        .get(
                            CameraCharacteristics
                                .INFO_SUPPORTED_HARDWARE_LEVEL);
                if (level == null)
                    return false;
                return level ==
                           CameraCharacteristics
                               .INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED ||
                       level ==
                           CameraCharacteristics
                               .INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
            }
        } catch (CameraAccessException e) {
            try {
                e.printStackTrace();
            } catch (Exception ignore1) {
            }
        }
        return false;
    }

    /**
     * Returns the union of the boxes of every recognized word that appears as a whole word in
     * targetText. It starts from an inverted rectangle with left and top at frameBounds' right and
     * bottom and right and bottom at 0, so the first match replaces those values. If nothing
     * matches, the result keeps left greater than right.
     */
    public final Rect findTextBounds(
        Text result,
        String targetText) {
        Rect boundingRect =
            new Rect(frameBounds.right,
                        frameBounds.bottom,
                        0,
                        0);
        // Padding both strings with spaces makes the test match whole words. Example: for "AB 123"
        // the word "123" matches because " 123 " is in " AB 123 ", while "12" does not.
        String  checkText1 = " " +
                                 targetText +
                                 " ";
        for (Text.TextBlock block : (List<Text.TextBlock>) Collections
                             .unmodifiableList(result.getTextBlocks())) {
            List lines;
            synchronized (block) {
                lines = block.getLines();
            }
            for (Text.Line line : (List<Text.Line>) lines) {
                List elements;
                synchronized (line) {
                    elements = line.getElements();
                }
                for (
                    Text.Element word : (List<Text.Element>) elements) {
                    Rect rect =
                            word.getBoundingBox();
                    // Words without a bounding box are skipped. A word with null text is treated
                    // as empty and matches only if the padded target contains two spaces in a row.
                    if (rect == null)
                        continue;
                    if (
                        checkText1.contains(
                            " " + (word.getText() != null
                                       ? word.getText()
                                       : "") +
                                " ")) {
                        // Every matching word in every block and line widens the rectangle, so the
                        // same word found in separate places stretches the box across all of them.
                        boundingRect.left =
                            Math.min(
                                rect
                                    .left,
                                boundingRect
                                    .left);
                        boundingRect.top =
                            Math.min(
                                rect
                                    .top,
                                boundingRect
                                    .top);
                        boundingRect.right =
                            Math.max(
                                rect
                                    .right,
                                boundingRect
                                    .right);
                        boundingRect.bottom =
                            Math.max(
                                rect
                                    .bottom,
                                boundingRect
                                    .bottom);
                    }
                }
            }
        }
        return boundingRect;
    }

    /**
     * OCR hatalarını ele alır ve gerekirse recognizer'ı yeniden başlatır
     */
    public final void handleRecognitionError(
        Exception exception) {
        // Only an MlKitException whose message contains "closed" in any letter case leads to a
        // rebuild. Every other exception, and a null message, is ignored without logging.
        if (exception instanceof
            MlKitException) {
            String errorMessage =
                exception.getMessage();
            if (errorMessage != null &&
                errorMessage
                    .toLowerCase(
                        Locale.ROOT)
                    .contains(
                        "closed")) {

                // Eski entity'yi temizle
                try {
                    // The old extractor is only detached from the lifecycle here and not closed. A
                    // failure during detaching is ignored so that the rebuild still runs.
                    if (currentEntity != null) {
                        getLifecycle().removeObserver(
                            currentEntity);
                    }
                } catch (Exception e) {
                    // Sessizce devam et, kritik değil
                }

                // Yeni entity oluştur
                try {
                    // The extractor is rebuilt with the current language name. On failure
                    // currentEntity becomes null and the error is recorded to Crashlytics without
                    // any alert to the user.
                    currentEntity =
                        EntityExtraction.getClient(
                            new EntityExtractorOptions.Builder(
                                language).build());
                    getLifecycle().addObserver(currentEntity);

                } catch (Throwable e) {
                    currentEntity = null;
                    // Hata logla
                    FirebaseCrashlytics.getInstance()
                        .recordException(e);
                }
            }
        }
    }
}
