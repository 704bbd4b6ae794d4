/*
 * Creates a barcode detector whose variant depends on whether ModelUtils reports a thick device.
 * The constructor turns the barcode options into a config and wraps it in parsed arguments. It
 * pairs those with the matching detector type in an Injector and schedules a ModelInitTask built
 * from that supplier on a19.INSTANCE. getFeatures reports the feature set for the same variant.
 */
package unnamed;

import com.google.android.gms.common.Feature;

import java.util.concurrent.Executor;

public final class BarcodeScannerImpl extends DetectorBase implements ll {
    public final boolean isThick;

    public BarcodeScannerImpl(BarcodeOptions barcodeOptions, TaskOptions taskOptions, Executor executor, ModelResource modelResource) {
        super(taskOptions, executor);
        // Read once here; both the detector type below and getFeatures use this flag, so the two
        // always agree.
        this.isThick = ModelUtils.isThickDevice();
        ProtoBuilder protoBuilder = new ProtoBuilder();
        protoBuilder.options = ModelUtils.toConfig(barcodeOptions);
        ParsedArguments parsedArguments = new ParsedArguments(protoBuilder);
        DetectorType detectorType = this.isThick ? DetectorType.TYPE_THICK : DetectorType.TYPE_THIN;
        Injector creator = new Injector();
        creator.type = detectorType;
        creator.parsedArgs = parsedArguments;
        SupplierWrapper detectorCreator = new SupplierWrapper(creator, 1);
        ModelInitTask modelInitTask = new ModelInitTask(modelResource, detectorCreator, ModelEvent.ON_DEVICE_BARCODE_CREATE, modelResource.getName(), 25, false);
        a19.INSTANCE.execute(modelInitTask);
    }

    @Override
    public final synchronized void close() {
        super.close();
    }

    @Override
    public final Feature[] getFeatures() {
        if (this.isThick) {
            // The thick variant returns the shared FeatureSets.THICK array, while the thin variant
            // builds a new one-element array on each call.
            return FeatureSets.THICK;
        }
        return new Feature[]{FeatureSets.THIN};
    }
}
