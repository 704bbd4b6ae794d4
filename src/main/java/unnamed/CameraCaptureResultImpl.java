/*
 * Camera capture result that answers key lookups from several maps and can unwrap itself into
 * platform camera objects. The constructor only stores its nine arguments. getValue searches four
 * maps in a fixed order, and getOrDefault builds on it. unwrap returns the stored CaptureRequest
 * directly, but asks the parent's metadata for session objects by type.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraExtensionSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.util.ArrayMap;

import java.util.Map;

public final class CameraCaptureResultImpl implements CameraResult {

    public final CaptureParent parent;

    public final CaptureRequest request;

    public final Map partialResults;

    public final Map physicalResults;

    public final Map tags;

    public final ArrayMap physicalResultMap;

    public final boolean isPartial;

    public final CameraSettings settings;

    public final long timestampNs;

    public CameraCaptureResultImpl(CaptureParent captureParent, CaptureRequest captureRequest, Map map, Map map2, Map map3, ArrayMap arrayMap, boolean z, CameraSettings cameraSettings, long j) {
        this.parent = captureParent;
        this.request = captureRequest;
        this.partialResults = map;
        this.physicalResults = map2;
        this.tags = map3;
        this.physicalResultMap = arrayMap;
        this.isPartial = z;
        this.settings = cameraSettings;
        this.timestampNs = j;
    }

    @Override
    public final Map getPhysicalResultMap() {
        return this.physicalResultMap;
    }

    @Override
    public final CameraSettings getSettings() {
        return this.settings;
    }

    @Override
    public final long getTimestamp() {
        return this.timestampNs;
    }

    @Override
    public final Object getValue(ResultKey id) {
        Map map = this.settings.values;
        // Throws NullPointerException for a null key before any map is touched.
        id.getClass();
        // Order sets precedence: tags beat settings values, which beat physical results, with
        // partial results as the fallback. containsKey is used, so a key mapped to null in tags
        // returns null without looking further.
        if (this.tags.containsKey(id)) {
            return this.tags.get(id);
        }
        if (map.containsKey(id)) {
            return map.get(id);
        }
        if (this.physicalResults.containsKey(id)) {
            return this.physicalResults.get(id);
        }
        return this.partialResults.get(id);
    }

    @Override
    public final boolean isPartialResult() {
        return this.isPartial;
    }

    @Override
    public final Object unwrap(KotlinTypeRef type) {
        if (type.equals(PrimitiveTypes.getOrCreateKotlinClass(CaptureRequest.class))) {
            CaptureRequest captureRequest = this.request;
            captureRequest.getClass();
            return captureRequest;
        }
        boolean zEquals = type.equals(PrimitiveTypes.getOrCreateKotlinClass(CameraCaptureSession.class));
        CaptureParent captureParent = this.parent;
        // A session lookup that finds no parent metadata falls through to the final null.
        if (zEquals) {
            Object obj = captureParent.getMetadata(PrimitiveTypes.getOrCreateKotlinClass(CameraCaptureSession.class));
            if (obj != null) {
                return obj;
            }
        } else if (type.equals(PrimitiveTypes.getOrCreateKotlinClass(CameraExtensionSession.class))) {
            // CameraExtensionSession only exists from API level 31, so older devices skip the
            // lookup, log a warning and get null.
            if (Build.VERSION.SDK_INT >= 31) {
                Object obj2 = captureParent.getMetadata(PrimitiveTypes.getOrCreateKotlinClass(CameraExtensionSession.class));
                if (obj2 != null) {
                    return obj2;
                }
            } else {
                Log2.warn("Check failed.");
            }
        }
        // Reached for unknown types and for session types the parent has no metadata for.
        return null;
    }

    @Override
    public final Object getOrDefault(ResultKey id, Snapshot defaultValue) {
        id.getClass();
        Object value = getValue(id);
        // A stored null and a missing key look the same here, so both yield defaultValue.
        return value == null ? defaultValue : value;
    }
}
