/*
 * Message holding network counters (bytes sent and received, latency, duration, error count) plus
 * active and enabled flags, with presence bits in bitField0. The static setters write a field and
 * mark its bit, hasLatency and hasDuration read those bits back, and invokeMethod serves the
 * runtime the default instance, new instances, a ProxyRequest builder, schema info and the parser.
 */
package unnamed;

public final class NetworkStats extends LiteMessage implements LiteMessageOrBuilder {
    private static final NetworkStats DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /**
     * Presence bits: 1 bytesReceived, 2 bytesSent, 4 latency, 8 duration, 0x10 errorCount, 0x40
     * enabled; no setter shown sets 0x20.
     */
    private int bitField0;
    private long bytesReceived;
    private long bytesSent;
    private int errorCount;
    private boolean active;
    private long latency;
    private boolean enabled;
    private long duration;

    static {
        NetworkStats NetworkStats = new NetworkStats();
        DEFAULT_INSTANCE = NetworkStats;
        LiteMessage.registerDefault(NetworkStats.class, NetworkStats);
    }

    /**
     * The setters are static and change the message passed in; calling setLatency and then
     * setDuration on a fresh instance leaves bitField0 at 4 | 8 = 12.
     */
    public static void setLatency(NetworkStats networkStats, long latency) {
        networkStats.bitField0 |= 4;
        networkStats.latency = latency;
    }

    public static void setBytesSent(NetworkStats networkStats, long bytesSent) {
        networkStats.bitField0 |= 2;
        networkStats.bytesSent = bytesSent;
    }

    public static void setEnabled(NetworkStats networkStats, boolean enabled) {
        networkStats.bitField0 |= 0x40;
        networkStats.enabled = enabled;
    }

    public static void setBytesReceived(NetworkStats networkStats, long bytesReceived) {
        networkStats.bitField0 |= 1;
        networkStats.bytesReceived = bytesReceived;
    }

    /**
     * This one instance is shared, so passing it to a static setter would change what every
     * default lookup returns.
     */
    public static NetworkStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setErrorCount(NetworkStats networkStats, int errorCount) {
        networkStats.bitField0 |= 0x10;
        networkStats.errorCount = errorCount;
    }

    public static void setDuration(NetworkStats networkStats, long duration) {
        networkStats.bitField0 |= 8;
        networkStats.duration = duration;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final boolean hasDuration() {
        // True only after setDuration, even when the value set was 0; an unset duration also reads
        // 0, and this bit is what tells the two apart.
        return (bitField0 & 8) != 0;
    }

    public final boolean hasLatency() {
        return (bitField0 & 4) != 0;
    }

    @Override
    public final Object invokeMethod(int i, LiteMessage liteMessage) {
        // The index is shifted by one: i = 1 gives byte 1, i = 4 a new instance, i = 6 the default
        // instance and i = 7 the parser, while i = 2 or anything above 7 reaches throw null.
        int i1 = i - 1;
        if (i1 != 0) {
            if (i1 != 2) {
                if (i1 == 3) {
                    return new NetworkStats();
                }
                if (i1 == 4) {
                    return new ProxyRequest(DEFAULT_INSTANCE);
                }
                if (i1 != 5) {
                    if (i1 != 6) {
                        throw null;
                    }
                    MessageParser messageParser = PARSER;
                    // Double-checked creation of the shared DefaultParser; the volatile PARSER
                    // makes a parser set by one thread visible to the others without taking the
                    // lock.
                    if (messageParser == null) {
                        synchronized (NetworkStats.class) {
                            messageParser = PARSER;
                            if (messageParser == null) {
                                messageParser = new DefaultParser(DEFAULT_INSTANCE);
                                PARSER = messageParser;
                            }
                        }
                    }
                    return messageParser;
                }
                return DEFAULT_INSTANCE;
            }
            return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ""});
        }
        return (byte) 1;
    }

    public final int getErrorCount() {
        return errorCount;
    }

    public final long getDuration() {
        return duration;
    }

    public final long getLatency() {
        return latency;
    }

    public final long getBytesSent() {
        return bytesSent;
    }
}
