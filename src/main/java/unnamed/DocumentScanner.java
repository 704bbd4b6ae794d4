/*
 * Builds fixed document scanner options and the list of optional Play services features from a
 * ScannerConfig, then logs each finished scan. The constructor copies config settings into a
 * ScannerOptionsBuilder and turns the config's integer result formats into ResultFormat values. It
 * adds the extra and alternate features only when the config enables them. logScanCompletion puts
 * the built options into the event it sends to EventLogger, and also records the result code with
 * start and end wall-clock times in the ScanEventStore.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.common.Feature;

import java.util.Arrays;

public final class DocumentScanner implements FeatureProvider {
    public final ScannerOptions scannerOptions;
    public final ScanEventStore scanSession;
    public final EventLogger logger;
    public final ScannerConfig config;
    public final Feature[] optionalFeatures;
    public static boolean isInitialized;
    public static int initCount;

    public DocumentScanner(ScannerConfig options) {
        EventLogger provider = AppIdUtils.getComponent();
        Context context = AppContextProvider.getInstance().getApplicationContext();
        ScanEventStore eventStore = new ScanEventStore(context, 1);
        this.config = options;
        ScannerOptionsBuilder builder = new ScannerOptionsBuilder(0);
        builder.mode = ScannerMode.MODE_AUTO;
        Boolean enabled = true;
        builder.firstFlag = enabled;
        builder.secondFlag = enabled;
        builder.primarySetting = options.primarySetting;
        builder.secondarySetting = options.secondarySetting;
        builder.thirdFlag = enabled;
        builder.tertiarySetting = options.tertiarySetting;
        boolean extraFeature = options.extraFeatureEnabled;
        builder.extraFeatureEnabled = extraFeature;
        boolean alternateFeature = options.alternateFeatureEnabled;
        builder.alternateFeatureEnabled = alternateFeature;
        builder.fourthFlag = false;
        builder.trailingSetting = options.trailingSetting;
        Object[] formats = new Object[4];
        int[] formatCodes = options.resultFormats;
        int codeCount = formatCodes.length;

        int count;
        int next;
        int capacity;
        // Maps each format code and appends it, growing the array as a list builder would.
        for (count = 0; count < codeCount; count = next) {
            int code = formatCodes[count];
            ResultFormat format;
            // Code 101 maps to JPEG, 102 to PDF, and any other code, negatives included, to
            // FORMAT_UNKNOWN. Unrecognised codes are therefore kept in the list rather than
            // dropped.
            switch (code) {
                case 101:
                    format = ResultFormat.FORMAT_JPEG;
                    break;
                case 102:
                    format = ResultFormat.FORMAT_PDF;
                    break;
                default:
                    format = ResultFormat.FORMAT_UNKNOWN;
            }

            next = count + 1;
            if (next < 0) {
                Logger3.error("cannot store more than Integer.MAX_VALUE elements");
                throw null;
            }

            capacity = formats.length;
            if (next > capacity) {
                int length = capacity;

                // Grows by half plus one, so the initial 4 slots become 7 and then 11. If that is
                // still short, the size becomes twice the highest power of two not above next
                // minus 1. A size that overflows to a negative number becomes Integer.MAX_VALUE.
                capacity = length + ((length >> 1) + 1);
                if (capacity < next) {
                    int highestOneBit = Integer.highestOneBit(next - 1);
                    capacity = highestOneBit + highestOneBit;
                }

                if (capacity < 0) {
                    capacity = Integer.MAX_VALUE;
                }

                formats = Arrays.copyOf(formats, capacity);
            }

            formats[count] = format;
        }

        // After the loop, count equals the number of format codes, so only the filled slots are
        // described to ListFactory, not the spare capacity.
        builder.formats = ListFactory.fromArray(count, formats);
        builder.fifthFlag = false;
        this.scannerOptions = new ScannerOptions(builder);
        this.scanSession = eventStore;
        this.logger = provider;
        FeatureListBuilder featureBuilder = new FeatureListBuilder(1);
        featureBuilder.add(ScannerFeatures.BASE_FEATURE);
        if (extraFeature) {
            featureBuilder.add(ScannerFeatures.EXTRA_FEATURE);
        }

        if (alternateFeature) {
            featureBuilder.add(ScannerFeatures.ALTERNATE_FEATURE);
        }

        // The base feature always comes first, followed by the extra and then the alternate
        // feature when each is enabled.
        featureBuilder.frozen = true;
        Object[] items = featureBuilder.items;
        int size = featureBuilder.size;
        Feature[] emptyFeatures = new Feature[0];
        this.optionalFeatures = (Feature[]) ListFactory.fromArray(size, items).toArray(emptyFeatures);
    }

    public final void logScanCompletion(ScanResult result, long startElapsedMillis, long startTimeMillis) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long currentTimeMillis = System.currentTimeMillis();
        LogEvent event = new LogEvent();
        ScanEventDetails details = new ScanEventDetails();
        // Masking with Long.MAX_VALUE clears the sign bit, so the duration is never negative. For
        // example, 1500 minus 1000 stays 500, while a difference of -1 would become
        // Long.MAX_VALUE.
        details.durationMillis = (elapsedRealtime - startElapsedMillis) & 9223372036854775807L;
        details.result = result;
        details.options = this.scannerOptions;
        event.scannerEvent = new RecordFields(details);
        EventLogger eventLogger = this.logger;
        eventLogger.log(new EventQueue(event), EventType.ON_DEVICE_DOCUMENT_SCANNER_UI_FINISH);
        // The scan store receives wall-clock times, while the logged duration uses
        // elapsedRealtime, which changes to the wall clock do not affect.
        this.scanSession.record(result.code, startTimeMillis, currentTimeMillis);
    }

    @Override
    public final Feature[] getOptionalFeatures() {
        return optionalFeatures;
    }

}
