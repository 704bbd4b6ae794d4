// Stand-in for CameraX (androidx.camera:camera-core), which the registry does not serve: a device with no camera; no frames arrive.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class CameraSelector {
    public static final int LENS_FACING_UNKNOWN = -1;
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;
    public static final int LENS_FACING_EXTERNAL = 2;

    public static final CameraSelector DEFAULT_FRONT_CAMERA =
            new Builder().requireLensFacing(LENS_FACING_FRONT).build();
    public static final CameraSelector DEFAULT_BACK_CAMERA =
            new Builder().requireLensFacing(LENS_FACING_BACK).build();

    private final LinkedHashSet<CameraFilter> cameraFilterSet;
    private final Integer lensFacing;

    CameraSelector(LinkedHashSet<CameraFilter> cameraFilterSet, Integer lensFacing) {
        this.cameraFilterSet = cameraFilterSet;
        this.lensFacing = lensFacing;
    }

    public List<CameraInfo> filter(List<CameraInfo> cameraInfos) {
        List<CameraInfo> result = new ArrayList<>(cameraInfos);
        for (CameraFilter filter : cameraFilterSet) {
            result = filter.filter(result);
        }
        return result;
    }

    /**
     * When requireLensFacing is called more than once, the last value wins here; CameraX instead
     * throws an IllegalStateException when the lens-facing requirements conflict.
     */
    public Integer getLensFacing() {
        return lensFacing;
    }

    public static final class Builder {
        private final LinkedHashSet<CameraFilter> cameraFilterSet = new LinkedHashSet<>();
        private Integer lensFacing;

        public Builder() {
        }

        public Builder requireLensFacing(int lensFacing) {
            this.lensFacing = lensFacing;
            cameraFilterSet.add(infos -> {
                List<CameraInfo> kept = new ArrayList<>();
                for (CameraInfo info : infos) {
                    if (info.getLensFacing() == lensFacing) {
                        kept.add(info);
                    }
                }
                return kept;
            });
            return this;
        }

        public Builder addCameraFilter(CameraFilter filter) {
            cameraFilterSet.add(filter);
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector(cameraFilterSet, lensFacing);
        }
    }
}
