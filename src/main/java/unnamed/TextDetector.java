/*
 * Text recognizer that logs a creation event when it is built and reports which features it needs.
 * The event records whether the request uses the thick or the thin client, and fixed recognizer
 * options with the Latin script. The event is built here and sent on a shared logging executor
 * tagged with the channel's session id. getRequiredFeatures uses the same thick-or-thin choice as
 * the event.
 */
package unnamed;

import com.google.android.gms.common.Feature;

import java.util.concurrent.Executor;

public final class TextDetector extends DetectorBase implements TextRecognizerApi {
    public final Request options;

    public TextDetector(Manager manager, Executor executor, Channel channel, Request request) {
        super(manager, executor);
        this.options = request;
        ComponentCache cache = new ComponentCache(9);
        // The same client choice decides the features reported by getRequiredFeatures.
        cache.clientType = request.usesThickClient() ? ClientType.TYPE_THICK : ClientType.TYPE_THIN;
        RecognizerOptionsBuilder settings = new RecognizerOptionsBuilder(0);
        LanguageOptionsBuilder config = new LanguageOptionsBuilder(11);
        config.script = TextScript.LATIN;
        settings.languageOptions = new LanguageOptions(config);
        cache.recognizerOptions = new RecognizerOptions(settings);
        EventBuilder wrapper = new EventBuilder(cache, 1);
        EventName event = EventName.ON_DEVICE_TEXT_CREATE;
        String name = channel.getSessionId();
        LogTask task = new LogTask(channel, wrapper, event, name, 23, false);
        // Logging is handed to a shared executor, so the constructor does not wait for the event
        // to be sent.
        LoggingExecutor.INSTANCE.execute(task);
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        // A thick client gets the shared feature array; a thin client gets a new one-element array
        // on each call.
        if (this.options.usesThickClient()) {
            return OcrFeatures.THICK_FEATURES;
        }
        return new Feature[]{OcrFeatures.THIN_FEATURE};
    }
}
