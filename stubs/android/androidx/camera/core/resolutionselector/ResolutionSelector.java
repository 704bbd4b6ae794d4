// Stand-in for CameraX (androidx.camera:camera-core), which the registry does not serve: a device with no camera; no frames arrive.
package androidx.camera.core.resolutionselector;

public final class ResolutionSelector {
    private final AspectRatioStrategy aspectRatioStrategy;
    private final ResolutionStrategy resolutionStrategy;

    ResolutionSelector(AspectRatioStrategy aspectRatioStrategy, ResolutionStrategy resolutionStrategy) {
        this.aspectRatioStrategy = aspectRatioStrategy;
        this.resolutionStrategy = resolutionStrategy;
    }

    public AspectRatioStrategy getAspectRatioStrategy() {
        return aspectRatioStrategy;
    }

    public ResolutionStrategy getResolutionStrategy() {
        return resolutionStrategy;
    }

    public static final class Builder {
        private AspectRatioStrategy aspectRatioStrategy = AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY;
        private ResolutionStrategy resolutionStrategy;

        public Builder() {
        }

        public Builder setAspectRatioStrategy(AspectRatioStrategy strategy) {
            this.aspectRatioStrategy = strategy;
            return this;
        }

        public Builder setResolutionStrategy(ResolutionStrategy strategy) {
            this.resolutionStrategy = strategy;
            return this;
        }

        public ResolutionSelector build() {
            return new ResolutionSelector(aspectRatioStrategy, resolutionStrategy);
        }
    }
}
