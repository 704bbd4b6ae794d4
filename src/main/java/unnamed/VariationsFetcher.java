/*
 * Reads the variations header from the WebView when that feature is supported, base64-decodes it
 * and parses it into a VariationsSeed, and also into a ConfigMessage5 when that flag is on.
 * fetchIfEnabled lets only the first call made while variations are enabled start this. A
 * successful fetch can then schedule a DispatchRunnable after a configured number of minutes.
 * Decode and parse errors are reported instead of thrown.
 */
package unnamed;

import android.util.Base64;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VariationsFetcher {
    public final ScheduledExecutorService executor;
    public String seedHeader;
    public ConfigMessage5 compressedSeed = null;
    public VariationsSeed seed = null;
    /**
     * The first enabled fetchIfEnabled call sets this, and nothing here clears it, so later calls
     * do nothing even if that fetch failed.
     */
    public final AtomicBoolean scheduled = new AtomicBoolean(false);

    public VariationsFetcher(ScheduledExecutorService scheduledExecutorService) {
        this.executor = scheduledExecutorService;
    }

    public final void fetchIfEnabled() {
        if (((Boolean) AppConfig2.INSTANCE.flags.get(ConfigKeys.VARIATIONS_ENABLED)).booleanValue() && !this.scheduled.getAndSet(true)) {
            fetch();
        }
    }

    public final void fetch() {
        try {
            String str = null;
            if (WebFeatures.isSupported("GET_VARIATIONS_HEADER")) {
                str = WebViewSupport.getVariationsHeader();
            }
            // A null or empty header leaves every field unchanged and schedules nothing.
            if (str != null && !str.isEmpty()) {
                // The header is stored before decoding, so a header that fails to decode or parse
                // still replaces seedHeader while seed keeps its old value.
                this.seedHeader = str;
                byte[] decode = Base64.decode(str, 10);
                this.seed = VariationsSeed.parseFrom(decode, ProtoExtensionRegistry.getEmptyRegistry());
                if (((Boolean) AppConfig2.INSTANCE.flags.get(ConfigKeys.VARIATIONS_PARSE_SECONDARY)).booleanValue()) {
                    this.compressedSeed = ConfigMessage5.parseFrom(decode, ProtoExtensionRegistry.getEmptyRegistry());
                }
                // A refresh is scheduled only when both the refresh flag and the main variations
                // flag are on.
                if (((Boolean) AppConfig2.INSTANCE.flags.get(ConfigKeys.VARIATIONS_REFRESH_ENABLED)).booleanValue() && ((Boolean) AppConfig2.INSTANCE.flags.get(ConfigKeys.VARIATIONS_ENABLED)).booleanValue()) {
                    this.executor.schedule(new DispatchRunnable(3, this), ((Integer) AppConfig2.INSTANCE.flags.get(ConfigKeys.VARIATIONS_REFRESH_DELAY_MINUTES)).intValue(), TimeUnit.MINUTES);
                }
            }
        } catch (IllegalArgumentException | InvalidProtocolBufferException2 e) {
            AppState.INSTANCE.errorReporter.report("ChromeVariations", e);
        }
    }
}
