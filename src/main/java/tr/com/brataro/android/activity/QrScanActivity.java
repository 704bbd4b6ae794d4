/*
 * Scans QR codes with a CameraX back-camera preview and ML Kit barcode analysis. The constructor
 * registers a camera-permission launcher. onCreate wires the back, flash and title clicks and a
 * preview touch listener, builds the scanner, and then either asks for the CAMERA permission or
 * fetches the ProcessCameraProvider asynchronously. startCamera binds a preview and a latest-frame
 * analyzer to this activity's lifecycle and keeps the CameraControl. isScanning is an
 * AtomicBoolean, so the analysis thread and the main thread can share it without locks.
 */
package tr.com.brataro.android.activity;

import android.content.pm.PackageManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.camera.camera2.interop.Camera2Interop;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import tr.com.brataro.android.R;

import unnamed.EdgeToEdgeActivity;
import unnamed.PickerRequestContract;
import unnamed.PreviewTouchListener;
import unnamed.QrScanCallbacks;
import unnamed.QrScanClickListener;
import unnamed.TaskRunnable2;

public class QrScanActivity extends EdgeToEdgeActivity {
    public static final int DEFAULT_VALUE = 0;

    public ImageView backButton;
    public PreviewView previewView;
    public TextView titleText;
    public ImageView flashButton;

    public final AtomicBoolean isScanning = new AtomicBoolean(false);
    public boolean torchEnabled = false;

    /**
     * A raw launcher type, launched below with a permission string as its input.
     */
    public final ActivityResultLauncher permissionLauncher;

    public ProcessCameraProvider cameraProvider;
    public CameraControl camera;

    public BarcodeScanner barcodeScanner;

    private ExecutorService analysisExecutor;

    public QrScanActivity() {
        super();
        // registerForActivityResult must be called before the activity reaches STARTED, and
        // calling it in the constructor meets that rule.
        this.permissionLauncher = registerForActivityResult(new PickerRequestContract(2), new QrScanCallbacks(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan);

        try {
            if (getSupportActionBar() != null) {
                final ActionBar actionBar = getSupportActionBar();
                // Hides the up arrow, so the layout's own back button is the way to leave.
                actionBar.setDisplayHomeAsUpEnabled(false);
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
        titleText = findViewById(R.id.titleText);

        // listener
        backButton.setOnClickListener(new QrScanClickListener(this, 0));
        flashButton.setOnClickListener(new QrScanClickListener(this, 1));
        titleText.setOnClickListener(new QrScanClickListener(this, 2));

        previewView.setOnTouchListener(new PreviewTouchListener(1, this));

        // Barkod tarayıcı
        // 256 is Barcode.FORMAT_QR_CODE.
        BarcodeScannerOptions scannerOptions = new BarcodeScannerOptions.Builder().setBarcodeFormats(256).build();
        barcodeScanner = BarcodeScanning.getClient(scannerOptions);

        // Kamera izni verilmemişse izin iste
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(android.Manifest.permission.CAMERA);
        } else {
            ListenableFuture<ProcessCameraProvider> providerFuture;
            try {
                // If the camera library lacks this method at runtime, the screen closes instead of
                // crashing.
                providerFuture = ProcessCameraProvider.getInstance(this);
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                finish();
                return;
            }
            // The TaskRunnable2 with code 4 runs on the main thread once the provider future
            // completes, and it receives the future itself.
            providerFuture.addListener(new TaskRunnable2(4, this, providerFuture), ContextCompat.getMainExecutor(this));
        }
    }

    /**
     * Does nothing while cameraProvider is null. unbindAll runs first so that a repeated call
     * replaces the earlier use cases instead of adding to them.
     */
    public final void startCamera() {
        if (cameraProvider != null) {
            cameraProvider.unbindAll();

            // Only the back lens is requested. On a device without one, the bind below throws and
            // the exception is ignored, so camera is not updated.
            CameraSelector selector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();

            Preview.Builder property1Builder = new Preview.Builder();
            Camera2Interop.Extender<Preview> extender = new Camera2Interop.Extender<>(property1Builder);
            // In Camera2, AF mode 4 is CONTROL_AF_MODE_CONTINUOUS_PICTURE and AE mode 1 is
            // CONTROL_AE_MODE_ON.
            extender.setCaptureRequestOption(CaptureRequest.CONTROL_AF_MODE, 4);
            extender.setCaptureRequestOption(CaptureRequest.CONTROL_AE_MODE, 1);
            // Despite its name, previewBuilder holds the built Preview, not a builder.
            Preview previewBuilder = property1Builder.build();

            previewBuilder.setSurfaceProvider(previewView.getSurfaceProvider());

            // The executor is created once and reused, so repeated startCamera calls do not start
            // new threads.
            if (analysisExecutor == null) {
                analysisExecutor = Executors.newSingleThreadExecutor();
            }
            ExecutorService executor = analysisExecutor;

            ImageAnalysis.Builder imageAnalysisBuilder = new ImageAnalysis.Builder();
            // While the analyzer is busy, older frames are dropped and only the newest waits, so
            // the queue cannot grow.
            imageAnalysisBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);

            ImageAnalysis imageAnalysis = imageAnalysisBuilder.build();
            // Each startCamera call attaches a new QrScanCallbacks instance as the analyzer.
            imageAnalysis.setAnalyzer(executor, new QrScanCallbacks(this));

            try {
                // Binding to this activity lets CameraX open and close the camera with its
                // lifecycle, and only the CameraControl is kept from the result.
                camera = cameraProvider.bindToLifecycle(this, selector, previewBuilder, imageAnalysis).getCameraControl();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (analysisExecutor != null) {
            // shutdown lets a running analysis task finish but accepts no new ones.
            analysisExecutor.shutdown();
        }

        try {
            if (barcodeScanner != null) {
                // Closing frees the ML Kit detector's resources, and the scanner cannot process
                // frames after this.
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
