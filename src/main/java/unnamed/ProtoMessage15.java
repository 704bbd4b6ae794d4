/*
 * Holds a generated message with three message fields, one shared default instance and a bit field
 * recording which fields were set. The static setters write a field together with its presence
 * bit, and dispatch answers the framework's numbered requests with the default instance, new
 * instances, builders or field info.
 */
package unnamed;

public final class ProtoMessage15 extends ProtoMessageBase implements ProtoMessageMarker {
    private static final ProtoMessage15 defaultInstance = new ProtoMessage15();
    /**
     * Bit 1 marks stops as set and bit 2 marks routeText; schedule has no setter here.
     */
    private int bitField;
    private StopList stops;
    private RouteText routeText;
    private ScheduleInfo schedule;

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) defaultInstance.createBuilder();
    }

    public static void setStops(final ProtoMessage15 message, final StopList stops) {
        message.stops = stops;
        message.bitField |= 1;
    }

    public static void setRouteText(final ProtoMessage15 message, final RouteText routeText) {
        message.routeText = routeText;
        message.bitField |= 2;
    }

    // Answers the generated-message operations selected by index.
    @Override
    public final Object dispatch(final int n, final ProtoMessageBase other) {
        // Requests are numbered from 1, so request 1 returns byte 1, 3 the field info, 4 a new
        // instance, 5 a builder and 6 the default instance; request 2 and any other return null.
        switch (n - 1) {
            default: {
                return null;
            }
            case 5: {
                return ProtoMessage15.defaultInstance;
            }
            case 4: {
                return new MessageBuilder(ProtoMessage15.defaultInstance);
            }
            case 3: {
                return new ProtoMessage15();
            }
            case 2: {
                return new RawListInfo(ProtoMessage15.defaultInstance, "", new Object[] { "", "", "", "" });
            }
            case 0: {
                return (byte) 1;
            }
        }
    }

    static {
        // Runs at class load so the base class can look up the default instance by class.
        ProtoMessageBase.registerDefaultInstance(ProtoMessage15.class, defaultInstance);
    }
}
