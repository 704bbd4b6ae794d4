/*
 * Builds the shared logger once, when the class initializes. If no logging configuration has been
 * published yet, it creates a deferred backend whose delegate depends on the mode flags and adds
 * it to a pending queue. If a configuration appears by then, it drains that queue itself. If a
 * configuration was already present, it builds a configured backend straight from that
 * configuration's level, settings and options. Either backend is then wrapped in a MappingFunction
 * with argument 1.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public abstract class LogHolder {
    public static final MappingFunction logger;

    static {
        ((DefaultLogPlatform) LogPlatform.instance).getClass();
        AtomicReference configRef = DeferredLogBackend.configRef;
        Object current = configRef.get();
        String name = "com.google.android.libraries.mdi.download.internal.logging.LogUtil$MDD";
        LogBackend backend;
        // A null reference means no configuration is published, so the backend must be deferred
        // and later given a real delegate.
        if (current == null) {
            // A '$' in the last name segment is turned into '.' for the logger name
            for (int i = 69; i >= 0; i--) {
                // Scans backward from the final character and stops at the first '.'; a '$' met
                // before that causes replace, which swaps every '$' in the whole name, not just
                // the last segment.
                char charAt = "com.google.android.libraries.mdi.download.internal.logging.LogUtil$MDD".charAt(i);
                if (charAt == '$') {
                    name = "com.google.android.libraries.mdi.download.internal.logging.LogUtil$MDD".replace('$', '.');
                    break;
                }
                if (charAt == '.') {
                    break;
                }
            }
            DeferredLogBackend deferred = new DeferredLogBackend(name);
            backend = deferred;
            // Simple or fallback mode gives a SimpleLogBackend delegate. Configured mode uses the
            // default settings and options with level OFF. With no mode set, the delegate stays
            // null until the queue is drained.
            if (!DeferredLogBackend.simpleMode && !DeferredLogBackend.fallbackMode) {
                if (DeferredLogBackend.configuredMode) {
                    LogConfig defaults = ConfiguredLogBackend.defaultConfig;
                    Set settings = defaults.settings;
                    BackendOptions options = defaults.options;
                    Level level = Level.OFF;
                    deferred.delegate = new ConfiguredLogBackend(name, level, settings, options);
                } else {
                    deferred.delegate = null;
                }
            } else {
                deferred.delegate = new SimpleLogBackend(name);
            }
            // The backend is queued before the configuration is checked again, so a configuration
            // published since the first check is not missed.
            PendingBackends.queue.offer(backend);
            // With a configuration now present, this thread polls every pending backend and
            // replaces its delegate with one built from the current configuration.
            if (configRef.get() != null) {
                while (true) {
                    DeferredLogBackend pending = (DeferredLogBackend) PendingBackends.queue.poll();
                    if (pending == null) {
                        break;
                    }
                    // The configuration is reread for each backend rather than held once, so each
                    // gets whatever value is current when it is rebuilt.
                    LogConfig config = (LogConfig) configRef.get();
                    String pendingName = pending.name;
                    Level level = config.level;
                    Set settings = config.settings;
                    BackendOptions options = config.options;
                    pending.delegate = new ConfiguredLogBackend(pendingName, level, settings, options);
                }
                // Called only once the queue has returned null.
                DeferredLogBackend.onQueueDrained();
            }
        } else {
            LogConfig config = (LogConfig) configRef.get();
            Level level = config.level;
            Set settings = config.settings;
            BackendOptions options = config.options;
            // Here the name keeps its '$', unlike the deferred path, which may rewrite it.
            backend = new ConfiguredLogBackend("com.google.android.libraries.mdi.download.internal.logging.LogUtil$MDD", level, settings, options);
        }
        // Both paths end here, so the field always holds a backend, deferred or configured.
        logger = new MappingFunction(1, backend);
    }
}
