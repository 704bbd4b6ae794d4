// Stand-in for CameraX (androidx.camera:camera-core), which the registry does not serve: a device with no camera; no frames arrive.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;
    public static final int FLAG_AE = 2;
    public static final int FLAG_AWB = 4;

    private final List<MeteringPoint> points;

    FocusMeteringAction(Builder builder) {
        this.points = new ArrayList<>(builder.points);
    }

    /**
     * Returns every added point whatever its metering mode, unlike CameraX, which lists here only
     * points added with FLAG_AF; the meteringMode arguments are ignored.
     */
    public List<MeteringPoint> getMeteringPointsAf() {
        return points;
    }

    public static class Builder {
        final List<MeteringPoint> points = new ArrayList<>();

        public Builder(MeteringPoint point) {
            this(point, FLAG_AF | FLAG_AE | FLAG_AWB);
        }

        public Builder(MeteringPoint point, int meteringMode) {
            points.add(point);
        }

        public Builder addPoint(MeteringPoint point) {
            points.add(point);
            return this;
        }

        public Builder addPoint(MeteringPoint point, int meteringMode) {
            points.add(point);
            return this;
        }

        public Builder setAutoCancelDuration(long duration, TimeUnit timeUnit) {
            return this;
        }

        public Builder disableAutoCancel() {
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
