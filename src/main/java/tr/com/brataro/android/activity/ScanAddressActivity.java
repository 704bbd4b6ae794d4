/*
 * Runs a camera screen that reads address text: CameraX binds a back-camera preview and an
 * image-analysis stream to the activity lifecycle, frames go to ScanAddressCallback on a single
 * background thread, and ML Kit supplies a Latin text recognizer plus an entity extractor for the
 * language picked in a spinner. onCreate either requests the camera permission or calls
 * setupCamera, and startCamera does nothing until cameraProvider is non-null. onPause and
 * onDestroy unbind the use cases and cancel the timer, and onResume rebuilds them through
 * startCamera. Static helpers turn YUV frames into bitmaps, measure blur and group repeated
 * readings by edit-distance similarity. submitResults sends the chosen texts with the route's
 * country code, guarded by resultDelivered.
 */
package tr.com.brataro.android.activity;

import android.content.Context;
import android.content.pm.PackageManager;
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
import android.os.SystemClock;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.resolutionselector.AspectRatioStrategy;
import androidx.camera.core.resolutionselector.ResolutionSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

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
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import tr.com.brataro.android.R;
import unnamed.PickerRequestContract;
import unnamed.TaskDispatchRunnable;
import unnamed.ModeRunnable;
import unnamed.ScanTimeoutTimer;
import unnamed.TaskRunnable3;
import unnamed.ScanAddressCallback;
import unnamed.CallbackExecutor;
import unnamed.PreviewPostRunnable;
import unnamed.ScanMethodClickListener;
import unnamed.ApiClient2;
import unnamed.PrefsHelper;
import unnamed.AppUtils;
import unnamed.ClickHandler2;
import unnamed.ScanOverlayView;
import unnamed.EdgeToEdgeActivity;
import unnamed.PreviewTouchListener;
import unnamed.Logger6;

/**
 * Camera and text-recognition state lives in public fields that the separate listener, runnable
 * and callback classes constructed with this activity can reach.
 */
public class ScanAddressActivity extends EdgeToEdgeActivity {

    public RelativeLayout rootLayout;
    public Spinner languageSpinner;
    public PreviewView previewView;
    public ImageView closeButton;
    public ImageView captureButton;
    public TextView hintText;
    /**
     * The entity extractor for currentLanguage, registered as a lifecycle observer.
     * setRecognizerLanguage closes it and removes it from the lifecycle before replacing it, and
     * handleRecognizerError only removes it. It is null after a failed creation, so readers must
     * check it.
     */
    public EntityExtractor recognizerHandle;
    /**
     * Cleared by submitResults while a result is being sent. Within this class it is set back to
     * true only when submission throws synchronously.
     */
    public boolean scanEnabled = true;
    public long routeId;
    public String countryCode;
    /**
     * Holds a lowercase language name from the languages array in onCreate, not a two-letter code.
     * It is the argument given to EntityExtractorOptions.Builder whenever an extractor is rebuilt.
     */
    public String currentLanguage = "english";
    /**
     * onCreate adds the Integer 1 to this raw set just before it checks the camera permission.
     */
    public final HashSet pendingPermissions = new HashSet();
    /**
     * Registered in the field initializer, during construction, because activity-result launchers
     * must be registered before the activity is started. The permission outcome goes to the
     * ScanAddressCallback instance given here.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new PickerRequestContract(2), new ScanAddressCallback(this));

    /**
     * Accepts one or two blocks of 2 to 6 uppercase letters or digits, joined by a single
     * whitespace character or hyphen. For example "SW1A 1AA" and "12345-6789" match, while
     * "1234567" (seven characters) and lowercase "ab12" do not.
     */
    public static final Pattern postalCodePattern = Pattern.compile("^[A-Z0-9]{2,6}([\\s-][A-Z0-9]{2,6})?$");

    public ScanOverlayView overlayView;
    public ProcessCameraProvider cameraProvider;
    /**
     * Holds the Preview use case that renders into previewView. startCamera rebuilds it, and
     * onDestroy sets it to null.
     */
    public Preview analysisUseCase;
    /**
     * The analysis use case whose analyzer is a ScanAddressCallback. startCamera rebuilds it, and
     * onPause clears its analyzer so no frames arrive while the activity is paused.
     */
    public ImageAnalysis imageAnalysis;
    public CameraSelector cameraSelector;
    /**
     * Taken from the camera bound with the analysis use case. triggerAutoFocus does nothing while
     * it is null.
     */
    public CameraControl cameraControl;
    /**
     * The single-thread executor makes analyzer calls run one at a time. onDestroy shuts it down,
     * and startCamera creates a new one if it is missing or shut down.
     */
    public ExecutorService cameraExecutor;
    public TextRecognizer textAnalyzer;
    /**
     * findTextBounds reads its right and bottom edges without a null check, so it must be set
     * before that method runs.
     */
    public Rect scanRect;
    /**
     * Collected readings for the current scan. submitResults clears it only when submission throws
     * synchronously.
     */
    public final ArrayList scannedTexts = new ArrayList();
    /**
     * Set by submitResults so that later calls return at once. Within this class it is reset to
     * false only on a synchronous submission failure.
     */
    public boolean resultDelivered = false;
    /**
     * Recreated with a 3000 ms span on every startCamera. It is cancelled and nulled by onPause,
     * onDestroy and submitResults.
     */
    public ScanTimeoutTimer timeoutTimer;
    /**
     * Makes setupCamera run its body once. It goes back to false only when creating the provider
     * future throws.
     */
    public boolean cameraStarting = false;
    /**
     * startCamera resets it to 0 every time the camera is rebound.
     */
    public int frameCount = 0;
    public int analysisCount = 0;
    public boolean busy = false;
    /**
     * SystemClock.elapsedRealtime value, in milliseconds, of the last focus request.
     * triggerAutoFocus uses it to allow at most one request every 4000 ms.
     */
    public long lastFocusTime = 0L;

    /**
     * Builds the views and the language spinner, creates the ML Kit clients, then either asks for
     * the camera permission or sets up the camera. startCamera itself runs later from onResume.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scanaddress);
        try {
            if (getSupportActionBar() != null) {
                ActionBar supportActionBar = getSupportActionBar();
                supportActionBar.setDisplayHomeAsUpEnabled(false);
            }
        } catch (Exception e) {
            // A failure while configuring the action bar is only printed, and the screen setup
            // continues.
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }

        // A missing route id defaults to 0. The country code is kept as passed, and submitResults
        // later turns an empty one into "US".
        routeId = getIntent().getLongExtra("routeID", 0L);
        countryCode = getIntent().getStringExtra("routeCountryCode");

        languageSpinner = findViewById(R.id.language_spinner);
        closeButton = findViewById(R.id.close_button);
        captureButton = findViewById(R.id.capture_button);
        previewView = findViewById(R.id.previewView);
        TextView fillOutInfo = findViewById(R.id.fillOutInfo);
        TextView titleBar = findViewById(R.id.title_bar);
        hintText = findViewById(R.id.eitherRequired);
        fillOutInfo.setText(fillOutInfo.getText().toString() + " *");
        titleBar.setText("* " + titleBar.getText().toString());

        rootLayout = findViewById(R.id.root_layout);
        // The first overlay has no highlight rectangle. updateOverlay replaces this view instead
        // of changing it.
        overlayView = new ScanOverlayView(this, null);
        rootLayout.addView(overlayView);

        // One listener class serves both views, and the second argument (0 or 1) selects which
        // action runs.
        hintText.setOnClickListener(new ScanMethodClickListener(this, 0));
        closeButton.setOnClickListener(new ScanMethodClickListener(this, 1));

        // The two lists are parallel, 15 entries each: index i of languages (a name for ML Kit)
        // belongs to index i of languageCodes (a code for Locale and preferences). Index 2 is
        // "english"/"en".
        String[] languages = {"arabic", "german", "english", "spanish", "french", "italian", "japanese", "korean", "dutch", "polish", "portuguese", "russian", "thai", "turkish", "chinese"};
        List<String> languageCodes = Arrays.asList(new String[]{"ar", "de", "en", "es", "fr", "it", "ja", "ko", "nl", "pl", "pt", "ru", "th", "tr", "zh"});
        List languageNames = Arrays.asList(languages);
        List displayNames = new ArrayList();
        // Spinner labels follow the order of languageCodes, so a spinner position indexes both
        // lists directly.
        for (String code : languageCodes) {
            try {
                // getDisplayName() names the language in the device's display locale, and the
                // first letter is capitalized. For example "de" shows as "German" on an
                // English-language device. If anything throws, the raw code is shown instead.
                Locale locale = new Locale(code);
                String displayName = locale.getDisplayName();
                if (!displayName.isEmpty()) {
                    displayName = displayName.substring(0, 1).toUpperCase() + displayName.substring(1);
                }
                displayNames.add(displayName);
            } catch (Exception e) {
                displayNames.add(code);
            }
        }
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, displayNames);
        languageSpinner.setAdapter(adapter);
        // The stored "ocrLanguage" wins, then "appLanguage", then the device language. For example
        // a stored "tr" gives index 13, which is "turkish", while "sv" is not listed and falls
        // back to index 2.
        String appLang = PrefsHelper.getString2(this, "ocrLanguage", PrefsHelper.getString2(this, "appLanguage", Locale.getDefault().getLanguage()));
        int defaultIndex = languageCodes.indexOf(appLang);
        if (defaultIndex == -1) {
            defaultIndex = 2; // fallback to English
        }
        languageSpinner.setSelection(defaultIndex);
        // Creates the first extractor before the spinner listener is installed, so the initial
        // selection does not depend on a selection event.
        setRecognizerLanguage((String) languageNames.get(defaultIndex));
        // Posted 500 ms later and given both parallel lists, so it runs after the initial
        // setSelection has been applied.
        languageSpinner.postDelayed(new TaskDispatchRunnable(this, languageCodes, languageNames, 19), 500L);

        previewView.setOnTouchListener(new PreviewTouchListener(2, this));

        // ML Kit detectors are lifecycle observers, so adding this one to the lifecycle lets it
        // close when the activity is destroyed.
        TextRecognizer textDetector = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        textAnalyzer = textDetector;
        getLifecycle().addObserver(textDetector);
        // setRecognizerLanguage has already built an extractor at this point. This block closes it
        // and builds another for the same currentLanguage.
        if (recognizerHandle != null) {
            getLifecycle().removeObserver(recognizerHandle);
            recognizerHandle.close();
        }
        try {
            recognizerHandle = EntityExtraction.getClient(new EntityExtractorOptions.Builder(currentLanguage).build());
            EntityExtractor localHandle = recognizerHandle;
            getLifecycle().addObserver(localHandle);
        } catch (Throwable error) {
            recognizerHandle = null;
            FirebaseCrashlytics crashLogger = FirebaseCrashlytics.getInstance();
            crashLogger.log("initRecognizer");
            crashLogger.recordException(error);
            // The dialog text ends with ": initRecognizer", which tells this failure apart from
            // the same error raised in setRecognizerLanguage.
            AppUtils.showSimpleDialog(this, getString(R.string.err), getString(R.string.invalid_language) + ": initRecognizer", true, null);
        }

        // Check camera permission
        pendingPermissions.add(1);
        // Without the camera permission it is requested instead of setting up the camera here.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            // The camera is set up later, once the callback registered with permissionLauncher
            // receives the result.
            permissionLauncher.launch("android.permission.CAMERA");
        } else {
            setupCamera();
        }
    }

    /**
     * On the first resume the provider future has usually not completed, so startCamera returns
     * without binding anything. Later resumes rebind the use cases that onPause removed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        startCamera();
    }

    /**
     * Takes the camera down fully so nothing is bound or analysed while paused. Each piece is
     * checked for null because the provider may not be ready yet.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (cameraProvider != null) {
            if (imageAnalysis != null) {
                cameraProvider.unbind(imageAnalysis);
            }
            if (analysisUseCase != null) {
                cameraProvider.unbind(analysisUseCase);
            }
            // unbindAll also releases use cases not held in these two fields, such as anything
            // bound elsewhere to this lifecycle.
            cameraProvider.unbindAll();
        }
        if (imageAnalysis != null) {
            imageAnalysis.clearAnalyzer();
        }
        if (analysisUseCase != null) {
            // Detaching the surface provider lets the preview surface be released. startCamera
            // attaches the surface provider again on a new Preview.
            analysisUseCase.setSurfaceProvider(null);
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Does the same teardown as onPause, then drops the use cases and shuts down the analysis
     * executor so its thread ends with the activity.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (cameraProvider != null) {
            if (imageAnalysis != null) {
                cameraProvider.unbind(imageAnalysis);
            }
            if (analysisUseCase != null) {
                cameraProvider.unbind(analysisUseCase);
            }
            cameraProvider.unbindAll();
        }
        if (imageAnalysis != null) {
            imageAnalysis.clearAnalyzer();
        }
        if (analysisUseCase != null) {
            analysisUseCase.setSurfaceProvider(null);
        }
        if (imageAnalysis != null) {
            imageAnalysis = null;
        }
        if (analysisUseCase != null) {
            analysisUseCase = null;
        }
        if (cameraExecutor != null) {
            cameraExecutor.shutdown();
            cameraExecutor = null;
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Asks CameraX for the process camera provider. The guard makes repeated calls (for example
     * after a permission result) harmless while the first request is pending.
     */
    public final void setupCamera() {
        if (cameraStarting) {
            return;
        }
        cameraStarting = true;
        try {
            ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
            // The back-lens selector is stored before the listener is added, so it is already set
            // when the listener runs and when startCamera binds with it.
            CameraSelector cameraSelectorCopy = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
            cameraSelector = cameraSelectorCopy;
            // TaskRunnable3 runs on the main thread once the future completes, so any camera
            // binding it triggers happens on the UI thread as CameraX requires.
            future.addListener(new TaskRunnable3(0, this, future), ContextCompat.getMainExecutor(this));
        } catch (Exception e) {
            cameraStarting = false;
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }
    }

    /**
     * Rebinds the preview and the analysis stream to the back camera and restarts the timeout
     * timer. It returns without work while the activity is finishing or destroyed, or while
     * cameraProvider is still null.
     */
    public final void startCamera() {
        if (!isFinishing() && !isDestroyed()) {
            if (cameraProvider != null) {
                // Clears any earlier binding, so a repeat call (for example after a failed
                // submission) starts from an unbound camera.
                cameraProvider.unbindAll();
                frameCount = 0;
                if (cameraProvider != null) {
                    if (analysisUseCase != null) {
                        cameraProvider.unbind(analysisUseCase);
                    }
                    Preview.Builder previewUseCaseBuilder = new Preview.Builder();
                    int surfaceRotation = 0;
                    // getDisplay() is null before previewView is attached. The exception is
                    // swallowed and rotation 0 is used.
                    try { surfaceRotation = previewView.getDisplay().getRotation(); } catch (Exception ignored) {}
                    previewUseCaseBuilder.setTargetRotation(surfaceRotation);
                    // When either check is true the preview asks for CameraX aspect ratio constant
                    // 0 (4:3). Otherwise the ratio is derived from the preview view's current
                    // size.
                    if (isXiaomiDevice() || supportsFullCamera2()) {
                        previewUseCaseBuilder.setTargetAspectRatio(0);
                    } else {
                        ResolutionSelector resolutionSelector = createResolutionSelector();
                        previewUseCaseBuilder.setResolutionSelector(resolutionSelector);
                    }
                    analysisUseCase = previewUseCaseBuilder.build();
                    analysisUseCase.setSurfaceProvider(previewView.getSurfaceProvider());
                    try {
                        // The preview is bound on its own. If binding throws, the error is dropped
                        // and the capture button keeps any earlier click handler.
                        Camera boundCamera = cameraProvider.bindToLifecycle(this, cameraSelector, analysisUseCase);
                        captureButton.setOnClickListener(new ClickHandler2(29, this, boundCamera));
                    } catch (Exception ignored) {
                    }
                }
                if (cameraProvider != null) {
                    if (imageAnalysis != null) {
                        cameraProvider.unbind(imageAnalysis);
                    }
                    // onDestroy may have shut the executor down, so a fresh single thread is made
                    // whenever there is no usable one.
                    if (cameraExecutor == null || cameraExecutor.isShutdown()) {
                        cameraExecutor = Executors.newSingleThreadExecutor();
                    }
                    ImageAnalysis.Builder analysisUseCaseBuilder = new ImageAnalysis.Builder();
                    // Strategy 0 is keep-only-latest: frames that arrive while the analyzer is
                    // busy are dropped instead of queued.
                    analysisUseCaseBuilder.setBackpressureStrategy(0);
                    int imageRotation = 0;
                    try { imageRotation = previewView.getDisplay().getRotation(); } catch (Exception ignored) {}
                    analysisUseCaseBuilder.setTargetRotation(imageRotation);
                    if (isXiaomiDevice() || supportsFullCamera2()) {
                        analysisUseCaseBuilder.setTargetAspectRatio(0);
                    } else {
                        ResolutionSelector resolutionSelector = createResolutionSelector();
                        analysisUseCaseBuilder.setResolutionSelector(resolutionSelector);
                    }
                    imageAnalysis = analysisUseCaseBuilder.build();
                    imageAnalysis.setAnalyzer(cameraExecutor, new ScanAddressCallback(this));

                    try {
                        // A second bind adds analysis to the same lifecycle and camera. The camera
                        // control from this binding is the one triggerAutoFocus uses.
                        Camera boundCamera = cameraProvider.bindToLifecycle(this, cameraSelector, imageAnalysis);
                        cameraControl = boundCamera.getCameraControl();
                        // Posting to previewView defers the runnable until after the view's
                        // pending layout pass.
                        previewView.post(new PreviewPostRunnable(this, 1));
                    } catch (Exception ignored) {
                    }
                }
                try {
                    if (timeoutTimer != null) {
                        timeoutTimer.cancel();
                    }
                    // Each rebind starts a new 3000 ms timer, after cancelling the old one so two
                    // timers never run at once.
                    timeoutTimer = new ScanTimeoutTimer(this, 3000L);
                    timeoutTimer.start();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Compares Build.BRAND and Build.MANUFACTURER against a vendor name (case-insensitive
     * substring), and the brand against two sub-brand names (case-insensitive equality). Either
     * field may be null.
     */
    public static boolean isXiaomiDevice() {
        String brand = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;

        return brand != null && brand.toLowerCase().contains("xiaomi")
                || manufacturer != null && manufacturer.toLowerCase().contains("xiaomi")
                || brand != null && brand.equalsIgnoreCase("Redmi")
                || brand != null && brand.equalsIgnoreCase("POCO");
    }

    /**
     * Returns true only when the first back-facing camera in the id list reports hardware level
     * LEGACY or LIMITED. It returns false when there is no camera service, no back camera, any
     * other level, or a CameraAccessException.
     */
    public final boolean supportsFullCamera2() {
        try {
            CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager == null) {
                return false;
            }

            String[] cameraIds = cameraManager.getCameraIdList();
            for (String cameraId : cameraIds) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);

                if (lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                    Integer hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                    // The method returns at the first back-facing camera, so later back cameras in
                    // the list are never examined.
                    return hardwareLevel != null && (hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY || hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
                }
            }
        } catch (CameraAccessException e) {
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }
        return false;
    }

    /**
     * Requests a one-shot focus and metering at the center of the preview, throttled to one
     * request per 4000 ms. Any exception is printed and swallowed.
     */
    public final void triggerAutoFocus() {
        try {
            long now = SystemClock.elapsedRealtime();
            // Example: a request at 10000 ms blocks calls at 12500 ms. A call at 14000 ms passes,
            // because the difference 4000 is not below the limit.
            if (now - lastFocusTime < 4000) {
                return;
            }
            if (cameraControl != null && previewView.getWidth() != 0 && previewView.getHeight() != 0) {
                // The timestamp moves only when a request is actually sent. Calls made before the
                // control and a laid-out view exist do not start the 4 s wait.
                lastFocusTime = now;
                MeteringPoint point = previewView.getMeteringPointFactory().createPoint(previewView.getWidth() / 2.0F, previewView.getHeight() / 2.0F);
                FocusMeteringAction.Builder action = new FocusMeteringAction.Builder(point);
                // CameraX cancels the focus region after 5 s, so the camera returns to its own
                // focus mode.
                action.setAutoCancelDuration(5L, TimeUnit.SECONDS);
                FocusMeteringAction focusAction = action.build();
                CameraControl control = cameraControl;
                control.startFocusAndMetering(focusAction).addListener(new ModeRunnable(5), new CallbackExecutor(1));
            } else {
                Objects.toString(cameraControl);
                if (previewView != null) {
                    previewView.getWidth();
                    previewView.getHeight();
                }
            }
        } catch (Exception e) {
            e.toString();
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }
    }

    /**
     * Rebuilds the entity extractor only when the exception is an MlKitException whose message
     * contains "closed" in any letter case. Other errors leave the state unchanged.
     */
    public final void handleRecognizerError(Exception exception) {
        Lifecycle lifecycle = getLifecycle();
        if (exception instanceof MlKitException) {
            String message = exception.getMessage();
            // A closed recognizer is replaced by a new one for the current language
            if (message != null && message.toLowerCase(Locale.ROOT).contains("closed")) {
                try {
                    EntityExtractor oldHandle = recognizerHandle;
                    if (oldHandle != null) {
                        // The old handle is only unregistered, not closed, because this path
                        // handles a handle that already reports being closed.
                        lifecycle.removeObserver(oldHandle);
                    }
                } catch (Exception ignored) {
                }
                try {
                    recognizerHandle = EntityExtraction.getClient(new EntityExtractorOptions.Builder(currentLanguage).build());
                    lifecycle.addObserver(recognizerHandle);
                } catch (Throwable error) {
                    // Unlike the two other creation sites, a failure here is only recorded to
                    // Crashlytics, with no dialog, since this runs from an error path.
                    recognizerHandle = null;
                    FirebaseCrashlytics.getInstance().recordException(error);
                }
            }
        }
    }

    /**
     * Switches the entity extractor to lang, which must be one of the lowercase names from the
     * languages array. The old extractor is closed and unregistered first, so only one extractor
     * is alive at a time.
     */
    public final void setRecognizerLanguage(String lang) {
        if (recognizerHandle != null) {
            EntityExtractor oldHandle = recognizerHandle;
            getLifecycle().removeObserver(oldHandle);
            oldHandle.close();
        }
        // currentLanguage is updated before the new client is created. If creation fails, a later
        // rebuild in handleRecognizerError still targets the new language.
        currentLanguage = lang;

        try {
            EntityExtractor newHandle = EntityExtraction.getClient(new EntityExtractorOptions.Builder(lang).build());
            recognizerHandle = newHandle;
            getLifecycle().addObserver(newHandle);
        } catch (Throwable error) {
            recognizerHandle = null;
            FirebaseCrashlytics crashLogger = FirebaseCrashlytics.getInstance();
            crashLogger.log("updateEntityLanguage");
            crashLogger.recordException(error);
            AppUtils.showSimpleDialog(this, getString(R.string.err), getString(R.string.invalid_language) + ": updateEntityLanguage", true, null);
        }
    }

    /**
     * Chooses 4:3 or 16:9 by whichever is closer to the preview view's long/short side ratio, with
     * CameraX fallback rule 1 (auto).
     */
    public final ResolutionSelector createResolutionSelector() {
        int width = previewView.getWidth();
        int height = previewView.getHeight();

        // Example: 1080x2340 gives 2.1667. Its distance from 4:3 is 0.833, larger than the 0.389
        // from 16:9, so strategy 1 (16:9) is chosen. Before layout a zero side yields Infinity or
        // NaN, both comparisons are false, and 4:3 is kept.
        double aspectRatio = (double) Math.max(width, height) / (double) Math.min(width, height);
        double targetRatio43 = 1.3333333333333333;
        double targetRatio169 = 1.7777777777777777;

        int aspectRatioStrategy = 0;
        if (Math.abs(aspectRatio - targetRatio43) > Math.abs(aspectRatio - targetRatio169)) {
            aspectRatioStrategy = 1;
        }

        AspectRatioStrategy primaryBounds = new AspectRatioStrategy(aspectRatioStrategy, 1);
        return new ResolutionSelector.Builder().setAspectRatioStrategy(primaryBounds).build();
    }

    /**
     * Redraws the highlight. A non-null rect is shifted by the origin of AppUtils.createSmallRect
     * and padded by 18 dp on each side. A null rect gives an overlay with no highlight.
     */
    public final void updateOverlay(Rect previewRect) {
        try {
            if (previewRect != null) {
                Rect adjustedRect = new Rect(previewRect);
                Rect smallRect = AppUtils.createSmallRect(previewView.getWidth(), previewView.getHeight());
                // After these four lines the result is previewRect moved by the small rect's
                // origin, since width() is read after left and top change. Example: origin
                // (100,200) and previewRect (10,20,60,50) give (110,220,160,250).
                smallRect.left += adjustedRect.left;
                smallRect.top += adjustedRect.top;
                smallRect.right -= smallRect.width() - adjustedRect.width();
                smallRect.bottom -= smallRect.height() - adjustedRect.height();

                int padding = AppUtils.dpToPx(18);
                smallRect.left -= padding;
                smallRect.top -= padding;
                smallRect.right += padding;
                smallRect.bottom += padding;

                // The overlay is replaced by a new view rather than updated in place, so the old
                // instance must be removed before adding the new one.
                rootLayout.removeView(overlayView);
                overlayView = new ScanOverlayView(this, smallRect);
                rootLayout.addView(overlayView);
                rootLayout.invalidate();
                return;
            }
            rootLayout.removeView(overlayView);
            overlayView = new ScanOverlayView(this, null);
            rootLayout.addView(overlayView);
            rootLayout.invalidate();
        } catch (Exception e) {
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }
    }

    /**
     * Stops the camera and timer, vibrates, and sends the texts with the route country code
     * through ApiClient2.scanSingleAddress. The result is delivered to a ScanAddressCallback.
     */
    public final void submitResults(ArrayList inputTexts) {
        // Makes later calls no-ops until the flag is reset, so overlapping triggers (for example
        // the timer and the analyzer) send only one request.
        if (resultDelivered) {
            return;
        }
        scanEnabled = false;
        resultDelivered = true;

        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }

        AppUtils.vibrate(this);

        // An empty country code is sent as "US". The code is upper-cased with the root locale.
        if (countryCode.isEmpty()) {
            countryCode = "US";
        }
        // Upper-casing with Locale.ROOT keeps the code stable on devices with locale-specific
        // casing, such as Turkish dotted and dotless i.
        countryCode = countryCode.toUpperCase(Locale.ROOT);

        try {
            ApiClient2 clientWrapper = ApiClient2.getInstance();
            clientWrapper.scanSingleAddress(this, inputTexts, countryCode, new ScanAddressCallback(this));
        } catch (Exception outerException) {
            // A synchronous failure restarts the camera, re-enables scanning and clears the
            // collected texts so a new scan can start.
            AppUtils.showErrorMessage(this, getString(R.string.invalid_language));
            // startCamera runs while resultDelivered is still true. The flags are reset
            // afterwards, within the same main-thread call.
            startCamera();

            scanEnabled = true;
            updateOverlay(null);
            resultDelivered = false;
            scannedTexts.clear();
        }
    }

    /**
     * Example: 400x300 to 200x200 gives scale max(0.5, 0.667), a scaled size of 267x200, left
     * (267-200)/2 = 33 and top 0. The crop is 200x200. The min() bounds keep the crop inside the
     * scaled bitmap when rounding comes up short.
     */
    public static Bitmap scaleAndCropBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        // Scale to cover the target size, then crop the center
        float scale = Math.max((float) targetWidth / bitmap.getWidth(), (float) targetHeight / bitmap.getHeight());
        int scaledWidth = Math.round(bitmap.getWidth() * scale);
        int scaledHeight = Math.round(bitmap.getHeight() * scale);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        int left = Math.max(0, (scaledWidth - targetWidth) / 2);
        int top = Math.max(0, (scaledHeight - targetHeight) / 2);
        return Bitmap.createBitmap(scaled, left, top, Math.min(targetWidth, scaledWidth - left), Math.min(targetHeight, scaledHeight - top));
    }

    /**
     * Returns true when the Laplacian variance of a downscaled grayscale copy is below 40. Bitmaps
     * smaller than 2x2, samples with no interior pixels, and any exception all count as not
     * blurry.
     */
    public static boolean isBlurry(Bitmap bitmap) {
        try {
            if (bitmap.getWidth() >= 2 && bitmap.getHeight() >= 2) {
                // At most 200 pixels wide, keeping the aspect ratio with a minimum height of 2.
                // For example 1000x600 becomes 200x120, and the 64-bit multiply avoids int
                // overflow on large images.
                int sampleWidth = Math.min(200, bitmap.getWidth());
                Bitmap sample = Bitmap.createScaledBitmap(bitmap, sampleWidth,
                        Math.max(2, (int) ((long) bitmap.getHeight() * sampleWidth / bitmap.getWidth())), true);
                int width = sample.getWidth();
                int height = sample.getHeight();
                int pixelCount = width * height;
                int[] pixels = new int[pixelCount];
                sample.getPixels(pixels, 0, width, 0, 0, width, height);
                double[] luma = new double[pixelCount];
                for (int i = 0; i < pixelCount; i++) {
                    int color = pixels[i];
                    // ARGB_8888 pixels keep blue in the low byte, so these are the
                    // 0.299/0.587/0.114 luma weights applied to red, green and blue.
                    luma[i] = (color & 0xff) * 0.114 + ((color >> 8 & 0xff) * 0.587 + (color >> 16 & 0xff) * 0.299);
                }
                // Variance of the Laplacian; a low variance means few sharp edges
                double sum = 0.0;
                int count = 0;
                double sumSquares = 0.0;
                // Only interior pixels have all four neighbours. A 200x120 sample gives 198 x 118
                // = 23364 Laplacian values.
                for (int y = 1; y < height - 1; y++) {
                    for (int x = 1; x < width - 1; x++) {
                        int row = y * width;
                        double laplacian = luma[row + x] * -4.0 + luma[(y - 1) * width + x] + luma[(y + 1) * width + x]
                                + luma[x - 1 + row] + luma[row + x + 1];
                        sum += laplacian;
                        sumSquares += laplacian * laplacian;
                        count++;
                    }
                }
                if (count != 0) {
                    double total = count;
                    double mean = sum / total;
                    // Variance is computed as the mean of squares minus the square of the mean, in
                    // a single pass.
                    if (sumSquares / total - mean * mean < 40.0) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.toString();
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }
        return false;
    }

    /**
     * Returns 1 minus the Levenshtein distance divided by the longer length, after trimming,
     * collapsing runs of whitespace and upper-casing in the default locale. Null counts as empty,
     * and two empty strings score 1.0.
     */
    public static double similarity(String s1, String s2) {
        if (s1 == null) s1 = "";
        if (s2 == null) s2 = "";

        s1 = s1.trim().toUpperCase(Locale.getDefault()).replaceAll("\\s+", " ");
        s2 = s2.trim().toUpperCase(Locale.getDefault()).replaceAll("\\s+", " ");

        int maxLen = Math.max(s1.length(), s2.length());
        if (maxLen == 0) return 1.0;

        // Levenshtein distance with two rolling rows
        int[] prevRow = new int[s2.length() + 1];
        int[] currRow = new int[s2.length() + 1];

        for (int j = 0; j <= s2.length(); j++) prevRow[j] = j;

        // When s1 is empty this loop never runs, prevRow stays 0..n, and the score is 0 for any
        // non-empty s2.
        for (int i = 1; i <= s1.length(); i++) {
            currRow[0] = i;
            for (int j = 1; j <= s2.length(); j++) {
                int cost = (s1.charAt(i - 1) == s2.charAt(j - 1)) ? 0 : 1;
                currRow[j] = Math.min(Math.min(currRow[j - 1] + 1, prevRow[j] + 1), prevRow[j - 1] + cost);
            }
            // Swap rows
            int[] temp = prevRow;
            prevRow = currRow;
            currRow = temp;
        }

        // After the final swap prevRow holds the last filled row, so its last cell is the full
        // distance. Example: "MAIN ST" vs "main str" gives distance 1 over length 8, which is
        // 0.875.
        return 1.0 - (double) prevRow[s2.length()] / maxLen;
    }

    /**
     * Returns null for fewer than two texts, and for exactly two that score below 0.75, because
     * the subset search needs at least three. It also returns null when no subset meets the 0.55
     * floor.
     */
    public static ArrayList findSimilarGroup(ArrayList texts) {
        // First pair with at least 0.75 similarity, otherwise the largest subset
        // whose pairs are all at least 0.55 similar (ties go to the higher average)
        int size = texts.size();
        ArrayList bestGroup = null;
        if (size >= 2) {
            for (int i = 0; i < size; i++) {
                for (int j = i + 1; j < size; j++) {
                    double score = similarity((String) texts.get(i), (String) texts.get(j));
                    if (score >= 0.75) {
                        ArrayList pair = new ArrayList<>();
                        pair.add((String) texts.get(i));
                        pair.add((String) texts.get(j));
                        return pair;
                    }
                }
            }
            if (size >= 3) {
                // Each bitmask over the indices is one subset. Work grows as 2^size times the
                // pairs per subset, so the input list must stay small.
                int subsetCount = 1 << size;
                double bestAverage = -1.0;
                for (int mask = 0; mask < subsetCount; mask++) {
                    ArrayList indices = new ArrayList<>();
                    for (int k = 0; k < size; k++) {
                        if ((1 << k & mask) != 0) {
                            indices.add(Integer.valueOf(k));
                        }
                    }
                    if (indices.size() >= 2) {
                        double minScore = Double.MAX_VALUE;
                        double total = 0.0;
                        int pairCount = 0;
                        for (int a = 0; a < indices.size(); a++) {
                            for (int b = a + 1; b < indices.size(); b++) {
                                double score = similarity((String) texts.get((Integer) indices.get(a)),
                                        (String) texts.get((Integer) indices.get(b)));
                                minScore = Math.min(minScore, score);
                                total += score;
                                pairCount++;
                            }
                        }
                        // Example: pairs AB 0.6, AC 0.6 and BC 0.7 have no pair at 0.75 or more,
                        // but the set {A, B, C} has a minimum of 0.6 and wins as the largest
                        // subset. An exactly equal average keeps the subset found first (lower
                        // mask).
                        if (!(minScore < 0.55)) {
                            double average = total / pairCount;
                            if (bestGroup == null || indices.size() > bestGroup.size() || indices.size() == bestGroup.size() && average > bestAverage) {
                                bestGroup = new ArrayList<>();
                                for (Object index : indices) {
                                    bestGroup.add((String) texts.get(((Integer) index).intValue()));
                                }
                                bestAverage = average;
                            }
                        }
                    }
                }
                return bestGroup;
            }
        }
        return null;
    }

    /**
     * Converts a YUV_420_888 frame to a Bitmap by building NV21 bytes, compressing them to JPEG at
     * quality 100 and decoding the JPEG. It returns null when conversion fails.
     */
    public static Bitmap imageToBitmap(Image image2) {
        try {
            Rect cropRect = image2.getCropRect();
            // A crop rect other than the full frame is only printed. The whole frame is still
            // converted, so the crop is ignored.
            if (cropRect != null && (cropRect.left != 0 || cropRect.top != 0 || cropRect.right != image2.getWidth() || cropRect.bottom != image2.getHeight())) {
                Throwable cropError = new IllegalStateException("Image cropRect is not full-frame: " + cropRect + ", imageSize=" + image2.getWidth() + "x" + image2.getHeight());
                try { cropError.printStackTrace(); } catch (Exception ignored) {}

            }

            byte[] nv21 = toYuv420Bytes(image2);
            // Format 17 is ImageFormat.NV21. A null byte array from toYuv420Bytes makes this
            // constructor throw, which the catch turns into a null result.
            YuvImage yuv = new YuvImage(nv21, 17, image2.getWidth(), image2.getHeight(), (int[]) null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            boolean ok = yuv.compressToJpeg(new Rect(0, 0, yuv.getWidth(), yuv.getHeight()), 100, out);
            if (!ok) {
                Throwable compressError = new IllegalStateException("YuvImage.compressToJpeg failed");
                try { compressError.printStackTrace(); } catch (Exception ignored) {}

                return null;
            } else {
                byte[] jpegBytes = out.toByteArray();
                return BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
            }
        } catch (Exception e) {
            try { e.printStackTrace(); } catch (Exception ignored) {}
            return null;
        }
    }

    /**
     * Packs a YUV_420_888 image as NV21: the full Y plane row by row, followed by interleaved V,U
     * samples at half resolution. It returns null for any other format or plane count.
     */
    public static byte[] toYuv420Bytes(Image image2) {
        if (image2.getFormat() != ImageFormat.YUV_420_888) {
            Logger6.logValue(image2.getFormat(), "Unsupported image format: ");
            return null;
        } else {
            Image.Plane[] planes = image2.getPlanes();
            if (planes.length != 3) {
                Logger6.logValue(planes.length, "Expected 3 planes for YUV_420_888, got ");
                return null;
            } else {
                int width = image2.getWidth();
                int height = image2.getHeight();
                Image.Plane yPlane = planes[0];
                Image.Plane uPlane = planes[1];
                Image.Plane vPlane = planes[2];
                int ySize = width * height;
                // Example: 640x480 gives 307200 luma bytes plus 153600 chroma bytes, 460800 in
                // total.
                int uvSize = width * height / 2;
                byte[] data = new byte[ySize + uvSize];
                ByteBuffer yBuffer = yPlane.getBuffer();
                int yRowStride = yPlane.getRowStride();
                int yPixelStride = yPlane.getPixelStride();
                int offset = 0;

                // Row strides may include padding, so each row starts at y * rowStride instead of
                // y * width.
                for (int y = 0; y < height; ++y) {
                    int yRow = y * yRowStride;
                    // With pixel stride 1 a row is contiguous and copied in bulk. Otherwise each
                    // sample is read at its stride.
                    if (yPixelStride == 1) {
                        yBuffer.position(yRow);
                        yBuffer.get(data, offset, width);
                        offset += width;
                    } else {
                        for (int x = 0; x < width; ++x) {
                            data[offset++] = yBuffer.get(x * yPixelStride + yRow);
                        }
                    }
                }

                ByteBuffer vBuffer = vPlane.getBuffer();
                ByteBuffer uBufferChunk = uPlane.getBuffer();
                int vRowStride = vPlane.getRowStride();
                int vPixelStride = vPlane.getPixelStride();
                int uRowStride = uPlane.getRowStride();
                int uPixelStride = uPlane.getPixelStride();
                int uvHeight = height / 2;
                int uvWidth = width / 2;

                for (int y = 0; y < uvHeight; ++y) {
                    int vRow = y * vRowStride;
                    int uRow = y * uRowStride;

                    for (int x = 0; x < uvWidth; ++x) {
                        // V is written before U because NV21 stores chroma as V,U pairs. The
                        // absolute gets leave the buffers' positions unchanged.
                        data[offset++] = vBuffer.get(x * vPixelStride + vRow);
                        data[offset++] = uBufferChunk.get(x * uPixelStride + uRow);
                    }
                }

                return data;
            }
        }
    }

    /**
     * Returns the union of the bounding boxes of every recognized word that appears as a whole
     * word in searchText. The match is exact and case-sensitive, and words without a bounding box
     * are skipped.
     */
    public final Rect findTextBounds(Text result, String searchText) {
        // Starts inverted (left at scanRect.right, right at 0) so the first match sets all four
        // edges. If no word matches, the returned rect stays inverted.
        Rect bounds = new Rect(scanRect.right, scanRect.bottom, 0, 0);
        // Padding both sides with spaces makes the check match whole words. For example " MAIN "
        // is found in " 12 MAIN ST ", but a word "MA" is not.
        searchText = " " + searchText + " ";
        for (Object blockObj : Collections.unmodifiableList(result.getTextBlocks())) {
            Text.TextBlock block = (Text.TextBlock) blockObj;
            List lines;
            synchronized (block) {
                lines = block.getLines();
            }

            for (Object lineObj : lines) {
                Text.Line line = (Text.Line) lineObj;
                List elements;
                synchronized (line) {
                    elements = line.getElements();
                }

                for (Object elementObj : elements) {
                    Text.Element word = (Text.Element) elementObj;
                    Rect wordBounds = word.getBoundingBox();
                    if (wordBounds != null) {
                        String wordKey = " ";
                        String wordText = word.getText();
                        if (wordText == null) {
                            wordText = "";
                        }

                        wordKey = wordKey + wordText + " ";
                        // Every occurrence anywhere in the result counts, so a matching word
                        // repeated elsewhere in the frame widens the bounds.
                        if (searchText.contains(wordKey)) {
                            bounds.left = Math.min(wordBounds.left, bounds.left);
                            bounds.top = Math.min(wordBounds.top, bounds.top);
                            bounds.right = Math.max(wordBounds.right, bounds.right);
                            bounds.bottom = Math.max(wordBounds.bottom, bounds.bottom);
                        }
                    }
                }
            }
        }

        return bounds;
    }
}
