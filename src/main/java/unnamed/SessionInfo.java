/*
 * Message describing a session: three flags, two ints, several strings, a model string and an item
 * list. The static setters write a field and set that field's bit in presenceBits.
 * newMessageInstance answers the runtime's requests for schema info, new instances, builders, the
 * shared default and a lazily made parser.
 */
package unnamed;

public final class SessionInfo extends MessageLiteBase
        implements MessageContract {
    /**
     * Created on first request in newMessageInstance; volatile makes the double-checked locking
     * publish a fully built parser to other threads.
     */
    private static volatile MessageParser PARSER;
    private static final SessionInfo DEFAULT_INSTANCE;
    /**
     * One bit per field: appId 1, appVersion 2, deviceId 4, osVersion 8, sessionName 0x10, locale
     * 0x20, region 0x40, model 0x80, enabled 0x100, verified 0x200, count 0x800, limit 0x1000.
     */
    private int presenceBits;
    private boolean enabled_;
    private boolean verified_;
    private boolean active_;
    private int count_;
    private int limit_;
    private String appId_ = "";
    private String appVersion_ = "";
    private String deviceId_ = "";
    private String osVersion_ = "";
    private String sessionName_ = "";
    private String locale_ = "";
    private String region_ = "";
    private ProtoList2 items_ = ArrayBackedList.EMPTY_LIST;
    private String model_ = "";

    static {
        // Created and registered at class load, before any builder or parser can ask for it.
        SessionInfo instance = new SessionInfo();
        DEFAULT_INSTANCE = instance;
        MessageLiteBase.registerDefaultInstance(SessionInfo.class, instance);
    }

    public static void setCount(SessionInfo sessionInfo, int i) {
        sessionInfo.presenceBits |= 0x800;
        sessionInfo.count_ = i;
    }

    /**
     * Clearing still sets bit 4, so deviceId counts as present with an empty value; clearLocale
     * and clearRegion do the same.
     */
    public static void clearDeviceId(SessionInfo sessionInfo) {
        sessionInfo.presenceBits |= 4;
        sessionInfo.deviceId_ = "";
    }

    public static void clearLocale(SessionInfo sessionInfo) {
        sessionInfo.presenceBits |= 0x20;
        sessionInfo.locale_ = "";
    }

    public static void setEnabled(SessionInfo sessionInfo, boolean value) {
        sessionInfo.presenceBits |= 0x100;
        sessionInfo.enabled_ = value;
    }

    public static void setVerified(SessionInfo sessionInfo, boolean value) {
        sessionInfo.presenceBits |= 0x200;
        sessionInfo.verified_ = value;
    }

    public static void setModel(SessionInfo sessionInfo, String str) {
        sessionInfo.presenceBits |= 0x80;
        sessionInfo.model_ = str;
    }

    public static void setOsVersion(SessionInfo sessionInfo, String str) {
        sessionInfo.presenceBits |= 8;
        sessionInfo.osVersion_ = str;
    }

    public static void setLimit(SessionInfo sessionInfo, int i) {
        sessionInfo.presenceBits |= 0x1000;
        sessionInfo.limit_ = i;
    }

    public static void setSessionName(SessionInfo sessionInfo, String str) {
        sessionInfo.presenceBits |= 0x10;
        sessionInfo.sessionName_ = str;
    }

    public static SessionInfoBuilder newBuilder() {
        return (SessionInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SessionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addAllItems(SessionInfo sessionInfo, ItemSource items) {
        ProtoList2 protoList2 = sessionInfo.items_;
        // An immutable list is replaced by a copy with doubled capacity before adding.
        if (!((ProtoListBase) protoList2).kind) {
            // For example, 5 items get a mutable copy sized for 10 before ContainingType.addAll
            // appends into it; an empty list asks for capacity 0.
            int size = protoList2.size();
            sessionInfo.items_ = protoList2.withCapacity(size + size);
        }
        ContainingType.addAll(items, sessionInfo.items_);
    }

    public static void clearRegion(SessionInfo sessionInfo) {
        sessionInfo.presenceBits |= 0x40;
        sessionInfo.region_ = "";
    }

    public static void setAppId(SessionInfo sessionInfo, String str) {
        sessionInfo.presenceBits |= 1;
        sessionInfo.appId_ = str;
    }

    public static void setAppVersion(SessionInfo sessionInfo, String str) {
        sessionInfo.presenceBits |= 2;
        sessionInfo.appVersion_ = str;
    }

    @Override
    public final Object newMessageInstance(int method, MessageLiteBase arg) {
        // The 1-based request code is shifted to 0-based: 1 returns byte 1, 3 schema info, 4 a new
        // instance, 5 a builder, 6 the default instance and 7 the parser. Code 2 and unknown codes
        // reach the default branch.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Built afresh on every request from the default instance, an info string and this
                // 15-entry array.
                Object[] objArr = {"", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", ""};
                return new RawMessageInfo3(DEFAULT_INSTANCE,
                        "",
                        objArr);
            case 3:
                return new SessionInfo();
            case 4:
                return new SessionInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                MessageParser parser = PARSER;
                // Checked outside and again inside the class lock, so concurrent first calls
                // create only one parser.
                if (parser == null) {
                    synchronized (SessionInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw null;
        }
    }

    public final String getSessionName() {
        return this.sessionName_;
    }
}
