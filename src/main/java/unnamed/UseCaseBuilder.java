/*
 * Prepares the options for one of three camera use cases, chosen by type: 1 image capture, 2
 * preview, and anything else image analysis. The constructor checks that any target class already
 * in the options matches that kind, then writes the use case type and target class and fills in a
 * default target name, plus a default rotation for preview. getUseCaseConfig wraps the converted
 * options in the matching config class, while build always produces a preview use case.
 */
package unnamed;

import java.util.UUID;

public final class UseCaseBuilder implements ConfigProvider2 {
    public final MutableOptions config;
    public int type;

    public UseCaseBuilder(int i) {
        // Types other than 1 and 2 are stored as 0.
        this(MutableOptions.create(), (i == 1 || i == 2) ? i : 0);
    }

    public UseCaseBuilder(MutableOptions mutableOptions, int i) {
        this.type = i;
        this.config = mutableOptions;
        int i2 = this.type;
        if (i2 != 1 && i2 != 2) {
            Option option = TargetConfigs.TARGET_CLASS;
            // A target class that does not match is reported through Assertions.fail and
            // construction does not complete.
            Class cls = (Class) mutableOptions.retrieve(option, null);
            if (cls != null && !cls.equals(ImageAnalysis.class)) {
                Assertions.fail("Invalid target class configuration for ", this, ": ", cls);
                throw null;
            }
            mutableOptions.insert(UseCaseConfig.OPTION_TYPE, UseCaseType.IMAGE_ANALYSIS);
            mutableOptions.insert(option, ImageAnalysis.class);
            Option option2 = TargetConfigs.TARGET_NAME;
            if (mutableOptions.retrieve(option2, null) == null) {
                // The default name is the class's canonical name, a hyphen and a random UUID, so
                // each builder given no name gets a distinct one.
                mutableOptions.insert(option2, ImageAnalysis.class.getCanonicalName() + "-" + UUID.randomUUID());
                return;
            }
            return;
        }
        if (i2 != 1) {
            Option option3 = TargetConfigs.TARGET_CLASS;
            Class cls2 = (Class) mutableOptions.retrieve(option3, null);
            if (cls2 != null && !cls2.equals(PreviewUseCase.class)) {
                Assertions.fail("Invalid target class configuration for ", this, ": ", cls2);
                throw null;
            }
            mutableOptions.insert(UseCaseConfig.OPTION_TYPE, UseCaseType.PREVIEW);
            mutableOptions.insert(option3, PreviewUseCase.class);
            Option option4 = TargetConfigs.TARGET_NAME;
            if (mutableOptions.retrieve(option4, null) == null) {
                mutableOptions.insert(option4, PreviewUseCase.class.getCanonicalName() + "-" + UUID.randomUUID());
            }
            Option option5 = CaptureDefaults.ROTATION;
            // A stored rotation of -1, or no rotation at all, is replaced with 2.
            if (((Integer) mutableOptions.retrieve(option5, -1)).intValue() == -1) {
                mutableOptions.insert(option5, 2);
                return;
            }
            return;
        }
        Option option6 = TargetConfigs.TARGET_CLASS;
        Class cls3 = (Class) mutableOptions.retrieve(option6, null);
        if (cls3 != null && !cls3.equals(ImageCapture.class)) {
            Assertions.fail("Invalid target class configuration for ", this, ": ", cls3);
            throw null;
        }
        mutableOptions.insert(UseCaseConfig.OPTION_TYPE, UseCaseType.IMAGE_CAPTURE);
        mutableOptions.insert(option6, ImageCapture.class);
        Option option7 = TargetConfigs.TARGET_NAME;
        if (mutableOptions.retrieve(option7, null) == null) {
            mutableOptions.insert(option7, ImageCapture.class.getCanonicalName() + "-" + UUID.randomUUID());
        }
    }

    @Override
    public final MutableOptions getMutableConfig() {
        return this.config;
    }

    @Override
    public final UseCaseConfig getUseCaseConfig() {
        // Any type other than 0 or 1, such as 2, yields a PreviewConfig.
        switch (this.type) {
            case 0:
                return new ImageAnalysisConfig(ConfigConverter.convert(this.config));
            case 1:
                return new ImageCaptureConfig(ConfigConverter.convert(this.config));
            default:
                return new PreviewConfig(ConfigConverter.convert(this.config));
        }
    }

    public PreviewUseCase build() {
        // The preview config gets its defaults applied before the use case is created, and the use
        // case's mode is set afterwards.
        PreviewConfig previewConfig = new PreviewConfig(ConfigConverter.convert(this.config));
        CaptureDefaults.applyDefaults(previewConfig);
        PreviewUseCase preview = new PreviewUseCase(previewConfig);
        preview.mode = PreviewUseCase.DEFAULT_MODE;
        return preview;
    }
}
