package tr.com.brataro.android.activity;

import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import java.util.LinkedHashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import tr.com.brataro.android.R;

import unnamed.ActionBarImpl;
import unnamed.AnalysisConfig;
import unnamed.BarcodeComponents;
import unnamed.BarcodeDetector;
import unnamed.BarcodeScannerImpl;
import unnamed.CameraFilterSelector;
import unnamed.CaptureDefaults;
import unnamed.CaptureRequestOptions;
import unnamed.ConfigConverter;
import unnamed.ConfigOption;
import unnamed.EdgeToEdgeActivity;
import unnamed.FrameAnalysisUseCase;
import unnamed.LaunchDispatcher;
import unnamed.LensFacingFilter;
import unnamed.MlKitContext;
import unnamed.MlKitLogger;
import unnamed.MlKitLoggers;
import unnamed.ModelLoader;
import unnamed.OverridePriority;
import unnamed.PermissionChecker;
import unnamed.PickerRequestContract;
import unnamed.PreviewTouchListener;
import unnamed.PreviewUseCase;
import unnamed.ProviderFuture;
import unnamed.QrScanCallbacks;
import unnamed.QrScanClickListener;
import unnamed.ScanResult;
import unnamed.ScannerOptions;
import unnamed.TaskRunnable2;
import unnamed.UseCaseBuilder;
import unnamed.ViewController;

/**
 * Camera preview that feeds frames to an ML Kit barcode scanner, with back, flash and title
 * controls.
 */
public class QrScanActivity extends EdgeToEdgeActivity {
    public ImageView backButton;
    public PreviewView previewView;
    public TextView titleText;
    public ImageView flashButton;

    public final AtomicBoolean isScanning = new AtomicBoolean(false);
    public boolean torchEnabled = false;

    public final LaunchDispatcher permissionLauncher;

    public ScanResult cameraProvider;
    public ViewController camera;

    public BarcodeScannerImpl barcodeScanner;

    public QrScanActivity() {
        super();
        // Registered in the constructor, so the launcher already exists when onCreate may call it.
        this.permissionLauncher = (LaunchDispatcher) registerLauncher(new QrScanCallbacks(this), new PickerRequestContract(2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan);

        try {
            if (getActionBarImpl() != null) {
                final ActionBarImpl actionBar = getActionBarImpl();
                // The flag makes sure the up option is applied only once per action bar.
                if (!actionBar.displayHomeAsUpSet) {
                    actionBar.displayHomeAsUpSet = true;
                    actionBar.setHomeAsUpOption(false);
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }

        // View referansları
        previewView = findViewById(R.id.previewView);
        flashButton = findViewById(R.id.flashButton);
        backButton = findViewById(R.id.backButton);
        titleText = findViewById(2131363183);

        // listener
        backButton.setOnClickListener(new QrScanClickListener(this, 0));
        flashButton.setOnClickListener(new QrScanClickListener(this, 1));
        titleText.setOnClickListener(new QrScanClickListener(this, 2));

        previewView.setOnTouchListener(new PreviewTouchListener(1, this));

        // Barkod tarayıcı
        ScannerOptions scannerOptions = new ScannerOptions(256);
        BarcodeComponents components = (BarcodeComponents) MlKitContext.getInstance().get(BarcodeComponents.class);
        BarcodeDetector detector = (BarcodeDetector) components.detectorCache.get(scannerOptions);
        Executor scannerExecutor = (Executor) components.executorSelector.executorProvider.get();
        // The logger's library name depends on whether the barcode model is bundled with the app
        // or comes from Play services.
        MlKitLogger logger = MlKitLoggers.forLibrary(!ModelLoader.isBundled() ? "play-services-mlkit-barcode-scanning" : "barcode-scanning");
        barcodeScanner = new BarcodeScannerImpl(scannerOptions, detector, scannerExecutor, logger);

        // Kamera izni verilmemişse izin iste
        if (PermissionChecker.checkPermission(this, android.Manifest.permission.CAMERA) != 0) {
            permissionLauncher.launch(android.Manifest.permission.CAMERA);
        } else {
            ProviderFuture providerFuture;
            try {
                providerFuture = ScanResult.getInstance(this);
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                finish();
                return;
            }
            // The listener runs on the main executor, so it may touch views.
            providerFuture.addListener(new TaskRunnable2(4, this, providerFuture), PermissionChecker.getMainExecutor(this));
        }
    }

    /**
     * Does nothing until cameraProvider is set. Everything is unbound first, so calling this again
     * does not bind the use cases twice.
     */
    public final void startCamera() {
        if (cameraProvider != null) {
            cameraProvider.cameraRepository.unbindAll();

            LinkedHashSet selectorSet = new LinkedHashSet<>();
            selectorSet.add(new LensFacingFilter(1));
            CameraFilterSelector selector = new CameraFilterSelector(selectorSet);

            UseCaseBuilder property1Builder = new UseCaseBuilder(2);
            // In Camera2, AF mode 4 is CONTROL_AF_MODE_CONTINUOUS_PICTURE and AE mode 1 is
            // CONTROL_AE_MODE_ON. ALWAYS_OVERRIDE keeps other config sources from replacing them.
            property1Builder.config.insertOption(CaptureRequestOptions.createOption(CaptureRequest.CONTROL_AF_MODE), OverridePriority.ALWAYS_OVERRIDE, 4);
            property1Builder.config.insertOption(CaptureRequestOptions.createOption(CaptureRequest.CONTROL_AE_MODE), OverridePriority.ALWAYS_OVERRIDE, 1);
            PreviewUseCase previewBuilder = property1Builder.build();

            previewBuilder.setSurfaceProvider(previewView.getSurfaceProvider());

            // A single thread analyzes frames one at a time, off the main thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();

            UseCaseBuilder imageAnalysisBuilder = new UseCaseBuilder(0);
            ConfigOption strategyOption = AnalysisConfig.OPTION_STRATEGY;
            imageAnalysisBuilder.config.putOption(strategyOption, 0);

            AnalysisConfig imageAnalysisConfig = new AnalysisConfig(ConfigConverter.from(imageAnalysisBuilder.config));
            CaptureDefaults.applyDefaults(imageAnalysisConfig);
            FrameAnalysisUseCase imageAnalysis = new FrameAnalysisUseCase(imageAnalysisConfig);
            imageAnalysis.setAnalyzer(executor, new QrScanCallbacks(this));

            try {
                // If binding throws, camera keeps its previous value, which is null on the first
                // call.
                camera = cameraProvider.bindToLifecycle(this, selector, previewBuilder, imageAnalysis).getCameraControl();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onDestroy() {
        // super runs before the scanner is closed. Close errors are only printed.
        super.onDestroy();

        try {
            if (barcodeScanner != null) {
                barcodeScanner.close();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }
}
