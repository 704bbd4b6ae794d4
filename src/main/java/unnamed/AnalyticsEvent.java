/*
 * Immutable value for one analytics event: a timestamp, a type string, and source, device, log and
 * rollout parts. toBuilder copies every field into a fresh EventBuilder so a changed copy can be
 * built. equals and hashCode use the same six fields, with log and rollouts optional and the other
 * four required.
 */
package unnamed;

public final class AnalyticsEvent extends EventBase {
    public final long timestamp;
    public final String type;
    public final ActionSource app;
    public final EventDevice device;
    public final EventLog log;
    public final EventRollouts rollouts;

    public AnalyticsEvent(
            long timestamp, String type, ActionSource app, EventDevice device, EventLog log, EventRollouts rollouts) {
        this.timestamp = timestamp;
        this.type = type;
        this.app = app;
        this.device = device;
        this.log = log;
        this.rollouts = rollouts;
    }

    public final EventBuilder toBuilder() {
        EventBuilder builder = new EventBuilder();
        builder.timestamp = this.timestamp;
        builder.type = this.type;
        builder.app = this.app;
        builder.device = this.device;
        builder.log = this.log;
        builder.rollouts = this.rollouts;
        // Sets the builder's flag word to 1 after all fields are copied; the builder, not this
        // class, defines what that bit marks.
        builder.setFlags = 1;
        return builder;
    }

    @Override
    public final boolean equals(Object o) {

        if (o == this) {
            return true;
        }

        if (o instanceof EventBase) {
            AnalyticsEvent event = (AnalyticsEvent) ((EventBase) o);

            // type, app and device are dereferenced without null checks, here and in hashCode, so
            // they must be non-null; log and rollouts are compared null-safely below.
            if (this.timestamp == event.timestamp
                    && this.type.equals(event.type)
                    && this.app.equals(event.app)
                    && this.device.equals(event.device)) {

                EventLog eventLog = event.log;

                boolean logsEqual;
                if (this.log == null) {
                    logsEqual = eventLog == null;
                } else {
                    logsEqual = this.log.equals(eventLog);
                }

                if (logsEqual) {
                    EventRollouts tempRollouts = event.rollouts;

                    if (this.rollouts == null ? tempRollouts == null : this.rollouts.equals(tempRollouts)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long h = this.timestamp;
        int h$ = 1;
        // Folds the 64-bit timestamp into 32 bits by XOR-ing its high half onto its low half, as
        // Long.hashCode does. Each later field is then mixed in with the multiplier 1000003, and a
        // null log or rollouts adds 0.
        h$ = h$ * 1000003 ^ (int) (h ^ h >>> 32);
        h$ = h$ * 1000003 ^ type.hashCode();
        h$ = h$ * 1000003 ^ app.hashCode();
        h$ = h$ * 1000003 ^ device.hashCode();
        h$ = h$ * 1000003 ^ (this.log == null ? 0 : this.log.hashCode());
        return h$ * 1000003 ^ (this.rollouts != null ? this.rollouts.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Event{timestamp=" + this.timestamp + ", type=" + this.type + ", app=" + this.app + ", device=" + this.device + ", log=" + this.log + ", rollouts=" + this.rollouts + "}";
    }
}
