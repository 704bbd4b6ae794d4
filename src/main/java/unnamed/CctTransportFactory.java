/*
 * Keeps a wall clock, an uptime clock, a configuration and an event store, and exposes them
 * through a lazily built process-wide component. initialize must run before getInstance. It builds
 * the AppComponent once from the application context using double-checked locking. getInstance
 * then asks that component's provider for the factory, or logs a warning and returns null. The
 * constructor hands a background task to the request context's executor. createEvent turns an
 * Event into a TransportRequest whose task is tagged "cct" and may carry the event's namespace and
 * name as UTF-8 bytes.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class CctTransportFactory {
    /**
     * Volatile, so a thread passing the unlocked null check in initialize sees a fully built
     * component.
     */
    public static volatile AppComponent instance;
    public final Clock wallClock;
    public final Clock uptimeClock;
    public final Configuration config;

    public final EventStore eventStore;

    public CctTransportFactory(
            Clock wallTimeClock,
            Clock monotonicClock,
            Configuration config,
            EventStore eventStore,
            RequestContext requestContext) {
        wallClock = wallTimeClock;
        uptimeClock = monotonicClock;
        this.config = config;
        this.eventStore = eventStore;

        ((Executor) requestContext.first).execute(new BackgroundTask(7, requestContext));
    }

    /**
     * Returns a CctTransportFactory instance that is available after the initialize() method was
     * successfully invoked.
     *
     * @return the CctTransportFactory instance
     */
    public static CctTransportFactory getInstance() {
        AppComponent instance = CctTransportFactory.instance;
        if (instance != null) {
            // Each call goes through the component's provider rather than returning a stored
            // field.
            return (CctTransportFactory) instance.instanceProvider.get();
        }
        Log2.warn("Not initialized!");
        return null;
    }

    /**
     * Initializes an instance of the CctTransportFactory.
     *
     * <p>This method must be invoked before the getInstance() method is called.
     *
     * @param applicationContext The application context
     */
    public static void initialize(Context applicationContext) {
        if (instance == null) {
            synchronized (CctTransportFactory.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two components.
                if (instance == null) {
                    AppComponentBuilder builder = new AppComponentBuilder();
                    // getClass() makes a null context fail here with NullPointerException.
                    applicationContext.getClass();
                    builder.first = applicationContext;
                    instance = builder.build();
                }
            }
        }
    }

    public final TransportRequest createEvent(Event eventInfo) {
        Set<Encoding> supportedEncodings;
        // Because the parameter is an Event, this test is false only for null. A null event then
        // takes the else branch and fails at getClass below.
        if (eventInfo instanceof Event) {
            supportedEncodings = Collections.unmodifiableSet(Event.SUPPORTED_ENCODINGS);
        } else {
            supportedEncodings = Collections.singleton(new Encoding("proto"));
        }
        SharedComponentHolder builder = RequestTask.builder();
        eventInfo.getClass();
        builder.primary = "cct";
        String namespace = eventInfo.namespace;
        String name = eventInfo.name;
        // The secondary bytes stay null only when both parts are null. A null name is passed as an
        // empty string, while a null namespace is passed through unchanged.
        if (name != null || namespace != null) {
            builder.secondary =
                    DialogUtils.joinParts("1$", namespace,
                            "\\", name == null ? "" : name)
                            .getBytes(Charset.forName("UTF-8"));
        } else {
            builder.secondary = null;
        }
        RequestTask requestTask = builder.build();
        return new TransportRequest(supportedEncodings, requestTask, this);
    }
}
