/*
 * Holds a camera id, an extension mode and the platform extension characteristics for that camera,
 * and hands out the characteristics through unwrapAs. The constructor builds four lazy values, one
 * per CameraExtensionLoader with indices 0 to 3 over this object, all in PUBLICATION mode; only
 * the index 2 value is kept, in cachedValue.
 */
package unnamed;

import android.hardware.camera2.CameraExtensionCharacteristics;

import java.util.LinkedHashMap;

public final class CameraExtensionInfo implements Unwrappable {
    public final String cameraId;

    public final int extensionMode;
    public final CameraExtensionCharacteristics characteristics;

    public final LazyRef cachedValue;

    public CameraExtensionInfo(String cameraId, int extensionMode, CameraExtensionCharacteristics characteristics) {
        // Fails with a NullPointerException when cameraId is null, before any field is assigned.
        cameraId.getClass();
        this.cameraId = cameraId;
        this.extensionMode = extensionMode;
        this.characteristics = characteristics;
        new LinkedHashMap();
        new LinkedHashMap();
        new LinkedHashMap();
        CameraExtensionLoader firstLoader = new CameraExtensionLoader(0, this);
        LazyMode mode = LazyMode.PUBLICATION;
        LazyFactory.create(mode, firstLoader);
        LazyFactory.create(mode, new CameraExtensionLoader(1, this));
        // Only this lazy value is reachable afterwards; the loaders for indices 0, 1 and 3 are
        // created but not kept.
        this.cachedValue = LazyFactory.create(mode, new CameraExtensionLoader(2, this));
        LazyFactory.create(mode, new CameraExtensionLoader(3, this));
    }

    @Override
    public final Object unwrapAs(ClassReference classReference) {
        // Any other requested class yields null rather than an exception.
        if (classReference.equals(ReflectionHolder.getOrCreateKotlinClass(CameraExtensionCharacteristics.class))) {
            return this.characteristics;
        }
        return null;
    }
}
