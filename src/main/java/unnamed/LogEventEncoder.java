/*
 * Writes an event record field by field into an encoding callback, with one FieldName key per
 * field. The keys and a shared instance are created once, when the class loads. encode casts its
 * arguments to EventRecord and Callback4, then writes timestamp as a long, followed by type, app,
 * device, log and rollouts as objects, in that order.
 */
package unnamed;

import java.io.IOException;

public final class LogEventEncoder implements PairAction
{
    public static final LogEventEncoder instance;
    public static final FieldName timestampKey;
    public static final FieldName typeKey;
    public static final FieldName appKey;
    public static final FieldName deviceKey;
    public static final FieldName logKey;
    public static final FieldName rolloutsKey;
    
    public LogEventEncoder() {
        super();
    }
    
    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        final EventRecord eventRecord = (EventRecord)o;
        final Callback4 callback4 = (Callback4)o2;
        // The record is read through AnalyticsEvent, so an EventRecord that is not an
        // AnalyticsEvent fails with ClassCastException before any field is written.
        callback4.addLong(LogEventEncoder.timestampKey, ((AnalyticsEvent)eventRecord).timestamp);
        callback4.addObject(LogEventEncoder.typeKey, ((AnalyticsEvent)eventRecord).type);
        callback4.addObject(LogEventEncoder.appKey, ((AnalyticsEvent)eventRecord).app);
        callback4.addObject(LogEventEncoder.deviceKey, ((AnalyticsEvent)eventRecord).device);
        callback4.addObject(LogEventEncoder.logKey, ((AnalyticsEvent)eventRecord).log);
        callback4.addObject(LogEventEncoder.rolloutsKey, ((AnalyticsEvent)eventRecord).rollouts);
    }
    
    static {
        instance = new LogEventEncoder();
        timestampKey = FieldName.of("timestamp");
        typeKey = FieldName.of("type");
        appKey = FieldName.of("app");
        deviceKey = FieldName.of("device");
        logKey = FieldName.of("log");
        rolloutsKey = FieldName.of("rollouts");
    }
}
