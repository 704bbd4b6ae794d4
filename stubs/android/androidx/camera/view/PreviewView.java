// Stand-in for CameraX (androidx.camera:camera-view), which the registry does not serve: a device
// with no camera. The view lays out like any FrameLayout; no frames arrive, so it stays empty.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import java.util.concurrent.atomic.AtomicReference;

public final class PreviewView extends FrameLayout {
    public enum ScaleType {
        FILL_START, FILL_CENTER, FILL_END, FIT_START, FIT_CENTER, FIT_END
    }

    public enum ImplementationMode {
        PERFORMANCE, COMPATIBLE
    }

    private ScaleType scaleType = ScaleType.FILL_CENTER;
    private final Preview.SurfaceProvider surfaceProvider = request -> { };
    private final MeteringPointFactory meteringPointFactory = new MeteringPointFactory() { };

    // The real view's own state, which the app's inlined copy of its surface-provider code reads
    // (ActivityHolder.bindPreview, TaskRunnable2). No camera ever asks for a surface, so these stay
    // as they start: l0 the implementation mode, m0 the implementation, n0 the overlay child view,
    // o0/q0/s0 the transform and display state, r0 the metering factory, t0 the camera info, w0 the
    // stream-state holder.
    public ImplementationMode l0 = ImplementationMode.PERFORMANCE;
    public Object m0;
    public View n0;
    public Object o0;
    public Object q0;
    public final AtomicReference<Object> r0 = new AtomicReference<>();
    public Object s0;
    public Object t0;
    public Object w0;

    /** Whether a surface request needs the TextureView path: in COMPATIBLE mode it does. */
    public static boolean b(Object surfaceRequest, ImplementationMode mode) {
        return mode == ImplementationMode.COMPATIBLE;
    }

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public MeteringPointFactory getMeteringPointFactory() {
        return meteringPointFactory;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public ImplementationMode getImplementationMode() {
        return l0;
    }

    public void setImplementationMode(ImplementationMode implementationMode) {
        this.l0 = implementationMode;
    }

    public Bitmap getBitmap() {
        return null;
    }
}
