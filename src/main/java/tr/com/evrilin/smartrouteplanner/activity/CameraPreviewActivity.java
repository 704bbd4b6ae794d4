/*
 * Runs a live camera scan screen with a centered scan frame, an OCR language spinner and a flash
 * button. onCreate sizes the scan frame from the screen, picks the OCR language, builds
 * ocrAnalyzer, and then either asks for the camera permission or calls initCameraProvider.
 * onResume calls bindCamera, which rebinds the capture and analysis use cases, attaches
 * CameraPreviewCallback on one shared single-thread executor, and restarts the timeout timer.
 * submitScannedItems ends a scan cycle once: it sets resultHandled, stops the timer, vibrates,
 * normalizes the country code and hands the items to ScanResultHandler, and it resets everything
 * if that throws. onPause and onDestroy call cameraProvider.a.h() and cancel the timer.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import tr.com.evrilin.smartrouteplanner.R;
import unnamed.CameraPreviewCallback;
import unnamed.LanguageSelectionSetup;
import unnamed.OverlayView;
import unnamed.Prefs;
import unnamed.PreviewTouchListener;
import unnamed.ProviderReadyListener;
import unnamed.ScanResultCallback;
import unnamed.ScanResultHandler;
import unnamed.ScanTimeoutTimer;
import unnamed.Utils;
import unnamed.cf2;
import unnamed.d71;
import unnamed.df2;
import unnamed.e3;
import unnamed.ew8;
import unnamed.fd3;
import unnamed.g5a;
import unnamed.gd3;
import unnamed.gi1;
import unnamed.hb0;
import unnamed.hh1;
import unnamed.hu;
import unnamed.ix;
import unnamed.k1a;
import unnamed.k3;
import unnamed.kh1;
import unnamed.kq1;
import unnamed.ks3;
import unnamed.la2;
import unnamed.lc3;
import unnamed.lh1;
import unnamed.mc3;
import unnamed.nh1;
import unnamed.npa;
import unnamed.nu1;
import unnamed.oc3;
import unnamed.pc3;
import unnamed.qo2;
import unnamed.sv9;
import unnamed.tq1;
import unnamed.uf2;
import unnamed.uw0;
import unnamed.v22;
import unnamed.vk;
import unnamed.ypa;
import unnamed.yu0;
import unnamed.zu0;

public class CameraPreviewActivity extends vk {
    /**
     * Written to gi1.r in both use-case configs in bindCamera, but only on devices that
     * isXiaomiDevice matches.
     */
    public static final int DEFAULT_VALUE = 0;
    public k1a ocrAnalyzer;
    public long routeId;
    public String routeCountryCode;
    public final ArrayList detectedItems = new ArrayList<>();
    public cf2 imageCapture;

    public hu cameraControl;
    public ImageView flashButton;

    /**
     * Set to false when submitScannedItems takes a result, and set back to true only on that
     * method's failure path.
     */
    public boolean scanning = true;
    public yu0 languageSubscription;
    public String ocrLanguage = "english";
    /**
     * Guards submitScannedItems so that only the first call per scan cycle proceeds; only the
     * failure path there clears it again.
     */
    public boolean resultHandled = false;

    public ScanTimeoutTimer timeoutTimer;
    private java.util.concurrent.ExecutorService analysisExecutor;

    /**
     * Returns true if the brand or manufacturer contains "xiaomi" in any case, or the brand equals
     * "Redmi" or "POCO" ignoring case. For example, brand "Redmi" with manufacturer "Xiaomi"
     * matches, and brand "POCO" matches through the last clause. A null brand or manufacturer just
     * skips its checks. bindCamera uses the result to choose between gi1.r and a resolution
     * selector.
     */
    public static boolean isXiaomiDevice() {
        String brand = android.os.Build.BRAND;
        String manufacturer = android.os.Build.MANUFACTURER;
        return (brand != null && brand.toLowerCase().contains("xiaomi"))
                || (manufacturer != null && manufacturer.toLowerCase().contains("xiaomi"))
                || (brand != null && (brand.equalsIgnoreCase("Redmi") || brand.equalsIgnoreCase("POCO")));
    }

    public final k3 permissionLauncher;
    /**
     * onCreate adds 1 here before the permission check; being a set, a repeated add leaves one
     * entry.
     */
    public final HashSet<Integer> pendingRequests = new HashSet<>();

    /**
     * findTextBounds seeds its result from previewBounds, so previewBounds must be set before that
     * call. scanFrame is built in onCreate and is the origin updateOverlay adds target bounds to.
     */
    public Rect screenBounds, previewBounds, scanFrame;
    public RelativeLayout rootLayout;
    public OverlayView overlayView;
    public PreviewView previewView;
    public kh1 imageAnalysis;
    public uf2 cameraProvider;
    public ix cameraSelector;
    public ImageView backButton;

    public Spinner languageSpinner;
    /**
     * Assigned in the constructor because the field is final, so it exists before onCreate.
     * onCreate calls it with the camera permission when that permission is not yet granted.
     */
    public CameraPreviewActivity() {
        permissionLauncher = (k3) v(new CameraPreviewCallback(this),
        new e3(2));
    }

    /**
     * Builds an NV21 buffer from the Y plane followed by interleaved V and U samples, read with the
     * planes' row and pixel strides, so its length is ySize + vuSize. It
     * is then encoded to a JPEG at quality 100 and decoded back into a Bitmap. Returns null on any
     * exception, so callers must handle a null result.
     */
    public static Bitmap imageToBitmap(Image image) {
        try {
            ByteBuffer yBuffer = image.getPlanes()[0].getBuffer(); // Y
            // Plane 2 is read as V and plane 1 as U, so writing V before U in each pair below
            // gives NV21's VU order.
            ByteBuffer vuBuffer = image.getPlanes()[2].getBuffer(); // VU
            ByteBuffer uBuffer = image.getPlanes()[1].getBuffer(); // U

            int width = image.getWidth();
            int height = image.getHeight();
            int yRowStride = image.getPlanes()[0].getRowStride();
            int yPixelStride = image.getPlanes()[0].getPixelStride();
            int vRowStride = image.getPlanes()[2].getRowStride();
            int vPixelStride = image.getPlanes()[2].getPixelStride();
            int uRowStride = image.getPlanes()[1].getRowStride();
            int uPixelStride = image.getPlanes()[1].getPixelStride();

            int ySize = width * height;
            // Chroma is half width by half height, two bytes per sample. For 640x480: ySize
            // 307200, vuSize 2*320*240 = 153600, buffer 460800. An odd width or height drops the
            // last chroma column or row.
            int vuSize = 2 * (width / 2) * (height / 2);

            byte[] nv21 = new byte[ySize + vuSize];

            int pos = 0;
            // Reading through the row and pixel strides skips any row padding. With rowStride 656
            // and width 640, 16 bytes per row are never copied.
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    nv21[pos++] = yBuffer.get(row * yRowStride + col * yPixelStride);
                }
            }
            for (int row = 0; row < height / 2; row++) {
                for (int col = 0; col < width / 2; col++) {
                    nv21[pos++] = vuBuffer.get(row * vRowStride + col * vPixelStride);
                    nv21[pos++] = uBuffer.get(row * uRowStride + col * uPixelStride);
                }
            }

            // Null strides tell YuvImage the buffer is tightly packed, which matches the copy
            // above.
            YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, image.getWidth(), image.getHeight(), null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(new android.graphics.Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight()), 100, out);
            byte[] imageBytes = out.toByteArray();

            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception E) {}
        }
        return null;
    }
    /**
     * Does nothing when cameraProvider is still null, for example when onResume runs before the
     * provider future has completed. Otherwise it calls cameraProvider.a.h(), rebuilds the capture
     * use case and wires the flash button, rebuilds the analysis use case with its analyzer, and
     * finally restarts the timeout timer. Each use case is bound separately and any bind failure
     * is swallowed.
     */
    public final void bindCamera() {
        if (cameraProvider != null) {

            cameraProvider.a.h();
            if (cameraProvider != null) {

                // Unbind the existing use case
                if (imageCapture != null) {
                    cameraProvider.c(imageCapture);
                }
                hh1 imgConfig = new hh1(2);
                int rot = 0;
                try {
                    // getDisplay() can be null before the view is attached; any exception leaves
                    // the rotation at 0.
                    rot = previewView.getDisplay().getRotation();
                } catch (Exception e) {

                }
                // The same display rotation is written under both gi1.s and gi1.t.
                imgConfig.Y.m(gi1.s, rot);
                imgConfig.Y.m(gi1.t, rot);
                if (isXiaomiDevice()) {

                    imgConfig.Y.m(gi1.r, DEFAULT_VALUE);
                }else {
                    qo2 resSel = createResolutionSelector();
                    imgConfig.Y.m(gi1.z, resSel);
                }
                df2 icConfig = new df2(la2.a(imgConfig.Y));
                gi1.H(icConfig);
                imageCapture = new cf2(icConfig);

                imageCapture.r = cf2.y;
                // The preview view's surface provider goes to the capture use case, so previewView
                // shows this stream.
                imageCapture.I(previewView.getSurfaceProvider());
                try {
                    // If binding throws, the flash button keeps whatever listener it had before.
                    tq1 camera = cameraProvider.a(this, cameraSelector, imageCapture);

                    flashButton.setOnClickListener(v -> {
                        // Each press passes the negation of camera.a().b() to camera.a().i,
                        // flipping that value on every click.
                        camera.a().i(!camera.a().b());
                    });
                }catch (Exception ignored) {}

            }
            if (cameraProvider != null) {

                if (imageAnalysis != null) {
                    cameraProvider.c(imageAnalysis);
                }

                Executor executor;
                // One single-thread executor is shared by all binds, so frames are
                // analyzed one at a time and in order.
                if (analysisExecutor == null) {
                    analysisExecutor = java.util.concurrent.Executors.newSingleThreadExecutor();
                }
                executor = analysisExecutor;

                hh1 builder = new hh1(0);

                builder.Y.m(nh1.Y, 0);

                int rot = 0;
                try {
                    rot = previewView.getDisplay().getRotation();
                } catch (Exception e) {

                }
                builder.Y.m(gi1.s, rot);
                if (isXiaomiDevice()) {

                    builder.Y.m(gi1.r, DEFAULT_VALUE);
                }else {
                    qo2 resSel = createResolutionSelector();
                    builder.Y.m(gi1.z, resSel);
                }

                nh1 cfg = new nh1(la2.a(builder.Y));
                gi1.H(cfg);
                imageAnalysis = new kh1(cfg);

                // Attach the analyzer and its executor
                CameraPreviewCallback analyzer = new CameraPreviewCallback(this);
                // The analyzer and its executor are changed together under imageAnalysis.q, and
                // under analyzerHolder.B0 for the holder. This keeps the holder's executor and
                // wrapped analyzer in step. p() runs only when no analyzer (t) was stored yet.
                synchronized (imageAnalysis.q) {
                    lh1 analyzerHolder = imageAnalysis.r;
                    if (analyzerHolder != null) {
                        hb0 wrappedAnalyzer = new hb0(22, analyzer);
                        synchronized (analyzerHolder.B0) {
                            analyzerHolder.X = wrappedAnalyzer;
                            analyzerHolder.o0 = executor;
                        }
                    }
                    if (imageAnalysis.t == null) {
                        imageAnalysis.p();
                    }
                    imageAnalysis.s = executor;
                    imageAnalysis.t = analyzer;
                }

                try {
                    // cameraControl keeps its previous value if this bind throws.
                    tq1 cameraInstance = cameraProvider.a(this, cameraSelector, imageAnalysis);
                    cameraControl = cameraInstance.e();
                }catch (Exception ignored) {}
            }
            try {
                // Restart the timeout timer
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
                // A fresh timer is made on every bind, and the old one is cancelled first, so at
                // most one timeout runs per binding.
                timeoutTimer = new ScanTimeoutTimer(this);
                timeoutTimer.start();
            }catch (Exception ignored) {}
        }

    }

    /**
     * Returns the union of the boxes of words that appear as whole words in targetString. The
     * target is padded with spaces, so " 12 Main St " matches the word "Main" but not "Mai". The
     * seed rect is inverted (left = previewBounds.right, right = 0), so the first match replaces
     * it. If nothing matches, left stays greater than right. Words without a box are skipped. A
     * null word becomes "", which matches only if the target has two adjacent spaces.
     */
    public final Rect findTextBounds(pc3 text, String targetString) {
        Rect result = new Rect(previewBounds.right, previewBounds.bottom, 0, 0);

        targetString = " " + targetString + " ";

        for (oc3 block : (List<oc3>) Collections.unmodifiableList(text.a)) {
            List<mc3> lines;
            // Each block's line list and each line's word list is read under that object's lock,
            // but iterated after the lock is released.
            synchronized (block) {
                lines = block.d;
            }

            for (mc3 line : lines) {
                List<lc3> words;
                synchronized (line) {
                    words = line.d;
                }

                for (lc3 word : words) {
                    Rect wordBounds = (Rect) word.c;
                    if (wordBounds == null) {
                        continue;
                    }
                    String wordText = (String) word.b;
                    if (wordText == null) {
                        wordText = "";
                    }

                    if (targetString.contains(" " + wordText + " ")) {
                        result.left = Math.min(wordBounds.left, result.left);
                        result.top = Math.min(wordBounds.top, result.top);
                        result.right = Math.max(wordBounds.right, result.right);
                        result.bottom = Math.max(wordBounds.bottom, result.bottom);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Targets are offset by scanFrame's origin, then padded. With scanFrame (108,936,972,1404) and
     * bounds (20,30,220,90): left = 128 and top = 966. Width is then 844, so right = 972 - 644 =
     * 328. Height is 438, so bottom = 1404 - 378 = 1026. This gives the same 200x60 box, which is
     * then padded by 18dp on each side. A null target installs an overlay with no rect. Every call
     * replaces overlayView with a new view.
     */
    public final void updateOverlay(@Nullable Rect targetBounds) {
        try {
            if (targetBounds != null) {
                android.graphics.Rect bounds = new android.graphics.Rect(targetBounds);
                // First, convert the ROI to Screen coordinates

                android.graphics.Rect scan = new android.graphics.Rect(scanFrame);
                scan.left += bounds.left;
                scan.top += bounds.top;
                // scan.width() here already uses the shifted left, so right ends at left +
                // bounds.width(); bottom works the same way.
                scan.right -= scan.width() - bounds.width();
                scan.bottom -= scan.height() - bounds.height();

                // Add a bit of padding
                int pad = Utils.dpToPx(18);
                scan.left -= pad;
                scan.top -= pad;
                scan.right += pad;
                scan.bottom += pad;

                rootLayout.removeView(overlayView);
                overlayView = new OverlayView(this, scan);
                rootLayout.addView(overlayView);
                rootLayout.invalidate();
            } else {
                rootLayout.removeView(overlayView);
                overlayView = new OverlayView(this, null);
                rootLayout.addView(overlayView);
                rootLayout.invalidate();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception err) {}
        }
    }

    /**
     * Compares the preview's long-to-short side ratio with 4:3 and 16:9, and ties go to 4:3
     * (strategy 0). For 1080x2340 the ratio is 2.167, which is 0.833 from 4:3 and 0.389 from 16:9,
     * so it picks 1. Before layout, one zero side gives Infinity and picks 0, while both zero
     * gives NaN and picks 1.
     */
    public final qo2 createResolutionSelector() {
        int width = previewView.getWidth();
        int height = previewView.getHeight();
        double ratio = (double) Math.max(width, height) / Math.min(width, height);
        int aspectRatioStrategy;

        if (Math.abs(ratio - 4.0 / 3.0) <= Math.abs(ratio - 16.0 / 9.0)) {
            aspectRatioStrategy = 0;
        } else {
            aspectRatioStrategy = 1;
        }

        nu1 aspectRatioStrategyObj = new nu1(aspectRatioStrategy, 1);

        return new qo2(aspectRatioStrategyObj, null);
    }

    /**
     * Takes the first result of a scan cycle and ignores later ones until the failure path resets
     * resultHandled. It stops further processing flags, calls cameraProvider.a.h(), drops the
     * timer, and gives a 100 ms vibration before handing off.
     */
    public final void submitScannedItems(ArrayList items) {
        // Ignore if a result is already being handled
        if (resultHandled) {
            return;
        }
        scanning = false;
        resultHandled = true;
        
        if (cameraProvider != null) {
            cameraProvider.a.h();
        }

        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }

        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).cancel();
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));

        // An empty code falls back to "US", and Locale.ROOT uppercasing turns "tr" into "TR"
        // whatever the device locale is.
        if (routeCountryCode.isEmpty()){
            routeCountryCode = "US";
        }
        routeCountryCode = routeCountryCode.toUpperCase(Locale.ROOT);
        try {
            // ScanResultCallback receives the same items list that was passed in.
            ScanResultHandler.getInstance().processResults(this, items, routeCountryCode,
                    new ScanResultCallback(1, this, items));

        }catch (Exception e) {
            // On failure the scanner is restarted and the flags and overlay are reset. The
            // caller's list is cleared in place, so the next cycle starts from nothing.
            Utils.showToast(this, getString(R.string.system_error));
            // Re-start if failed
            initCameraProvider();
            scanning = true;
            updateOverlay(null);
            resultHandled = false;
            // Clear detections for this scan cycle to start fresh
            items.clear();
        }
    }

    /**
     * Gets the provider future from uf2.b and builds cameraSelector from a set holding kq1(1). It
     * then registers ProviderReadyListener with the executor from ew8.c(this). cameraSelector is
     * set before the listener is registered, and bindCamera needs it. Exceptions are only printed.
     */
    public final void initCameraProvider() {
        try {
            d71 cameraProviderFuture = uf2.b(this);

            LinkedHashSet availableCameraIds = new LinkedHashSet<>();
            availableCameraIds.add(new kq1(1));

            cameraSelector = new ix(availableCameraIds);

            cameraProviderFuture.e(new ProviderReadyListener(13, this, cameraProviderFuture), ew8.c(this));
        }catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception err) {}
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_preview);
        
        // Uses whole-display metrics from Resources.getSystem(), not the view's size. On a
        // 1080x2340 screen the frame is (108,936,972,1404): 10% side margins and a band 20% of the
        // height around the middle.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;

        scanFrame = new Rect();
        screenBounds = new Rect(0, 0, width, height);

        // Define overlay scan frame (center area)
        scanFrame.left = (int) (screenBounds.width() * 0.1);
        scanFrame.top = (int) ((screenBounds.height() / 2f) - (screenBounds.height() * 0.1f));
        scanFrame.right = screenBounds.width() - scanFrame.left;
        scanFrame.bottom = (int) ((screenBounds.height() / 2f) + (screenBounds.height() * 0.1f));

        try {
            if (z() != null) {
                ks3 s = z();
                if (!s.q) {
                    s.q = true;
                    s.f(false);
                }
            }
        }catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception err) {}
        }

        // routeID defaults to 0 when the extra is absent.
        routeId = getIntent().getLongExtra("routeID", 0);
        routeCountryCode = getIntent().getStringExtra("routeCountryCode");

        languageSpinner = findViewById(R.id.language_spinner);
        backButton = findViewById(R.id.back_button);
        flashButton = findViewById(R.id.flash_button);
        previewView = findViewById(R.id.previewView);

        final TextView textView13 = findViewById(R.id.textView13);
        final TextView textView14 = findViewById(R.id.textView14);
        // Adds an asterisk to the end of textView13 and the start of textView14.
        textView13.setText(textView13.getText().toString() + " *" );
        textView14.setText("* " + textView14.getText().toString());

        rootLayout = findViewById(R.id.root_layout);
        overlayView = new OverlayView(CameraPreviewActivity.this, null);
        rootLayout.addView(overlayView);

        // Set up back button
        backButton.setOnClickListener(view -> finish());

        // langCodes and langStrCodes are parallel: index i names the same language in both. Each
        // loop iteration adds exactly one display entry, so the spinner positions line up with
        // both lists.
        ArrayList<String> displayLanguages = new ArrayList<>();
        List<String> langCodes = Arrays.asList(
                "arabic", "german", "english", "spanish", "french", "italian", "japanese",
                "korean", "dutch", "polish", "portuguese", "russian", "thai", "turkish", "chinese");
        List<String> langStrCodes = Arrays.asList(
                "ar", "de", "en", "es", "fr", "it", "ja",
                "ko", "nl", "pl", "pt", "ru", "th", "tr", "zh");

        for (String code : langStrCodes) {
            try {
                Locale loc = new Locale(code);
                String disp = loc.getDisplayName();
                if(!disp.isEmpty()) {
                    // The display name is in the default locale, with only its first character
                    // uppercased. If anything throws, the raw code is shown instead.
                    disp = disp.substring(0, 1).toUpperCase() + disp.substring(1);
                }
                displayLanguages.add(disp);
            } catch (Exception e) {
                displayLanguages.add(code);
            }
        }

        ArrayAdapter<String> adapter;
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, displayLanguages);
        languageSpinner.setAdapter(adapter);

        // The lookup order is the ocrLanguage pref, then the appLanguage pref, then the device
        // language.
        String defCode = Prefs.getString(this, "ocrLanguage",
                Prefs.getString(this, "appLanguage", Locale.getDefault().getLanguage()));

        int defIdx = langStrCodes.indexOf(defCode);
        // A code not in the list falls back to index 2. For example, device language "sv" with no
        // prefs gives "en" and "english".
        if (defIdx == -1) defIdx = 2; // en
        languageSpinner.setSelection(defIdx);

        String lang = langCodes.get(defIdx);
        // Any existing languageSubscription is passed to Y.f before the new one from sv9.a is
        // passed to Y.a, so only one is held at a time.
        if (languageSubscription != null)
            Y.f(languageSubscription);
        ocrLanguage = lang;
        Y.a(languageSubscription = sv9.a(new zu0(lang)));

        // Runs at least 500 ms from now, after the setSelection above has been applied.
        languageSpinner.postDelayed(new LanguageSelectionSetup(this, langStrCodes, langCodes), 500);

        previewView.setOnTouchListener(new PreviewTouchListener(0, this));

        // OCR processor
        fd3 options = fd3.c;
        // The recognizer task, the executor from recognizerFactory.b and the options task are
        // combined into ocrAnalyzer, which is then passed to Y.a.
        g5a recognizerFactory = (g5a) v22.c().a(g5a.class);
        gd3 recognizerTask = (gd3) recognizerFactory.a.g1(options);
        uw0 executorSelector = recognizerFactory.b;
        Executor ocrExecutor = (Executor) executorSelector.a.get();
        npa optionsTask = ypa.b(options.b());
        ocrAnalyzer = new k1a(recognizerTask, ocrExecutor, optionsTask, options);
        Y.a(ocrAnalyzer);

        // The subscription is recreated with the current language after ocrAnalyzer has been
        // registered.
        String lang1 = ocrLanguage;
        if (languageSubscription != null)
            Y.f(languageSubscription);
        Y.a(languageSubscription = sv9.a(new zu0(lang1)));

        pendingRequests.add(1);
        // If the permission is already granted, the provider starts at once; otherwise
        // permissionLauncher is used with CameraPreviewCallback as its callback.
        if (ew8.a(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            permissionLauncher.a(Manifest.permission.CAMERA);
        }else {
            initCameraProvider();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The executor is shut down but not nulled.
        if (analysisExecutor != null) {
            analysisExecutor.shutdown();
        }
        if (cameraProvider != null) {
            cameraProvider.a.h();
        }
        // Stop timeout timer
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The timer is cancelled and nulled so that onResume's bindCamera creates a fresh one.
        if (cameraProvider != null) {
            cameraProvider.a.h();
        }
        // Stop timeout timer
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebind the camera use cases
        bindCamera();
    }

}
