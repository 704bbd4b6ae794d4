/*
 * Message type with three int fields that registers one default instance with bn6 at class load.
 * It serves bn6's numbered requests in q, including a shared parser built lazily.
 */
package unnamed;

public final class ScheduleMessage extends bn6 implements oo6 {
    private static final ScheduleMessage DEFAULT_INSTANCE;
    private static volatile cp6 PARSER;
    private int zzf;
    private int zzg;
    private int zzh;

    static {
        ScheduleMessage scheduleMessage = new ScheduleMessage();
        DEFAULT_INSTANCE = scheduleMessage;
        bn6.m(ScheduleMessage.class, scheduleMessage);
    }

    @Override // unnamed.bn6
    public final Object q(int i, bn6 message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new hp6(DEFAULT_INSTANCE, "", new Object[]{"", "", hc6.j, "", hc6.h});
            case 3:
                return new ScheduleMessage();
            case 4:
                return new je6(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field lets callers skip the lock once it is
                // set, and the second read under the class lock stops two threads from each
                // creating a tm6.
                cp6 parser = PARSER;
                if (parser == null) {
                    synchronized (ScheduleMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new tm6(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Unhandled request numbers, including 2, throw NullPointerException.
                throw null;
        }
    }
}
