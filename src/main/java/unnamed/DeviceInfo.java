/*
 * Holds device details as a message with a shared default instance registered when the class
 * loads. Each setter stores one value and records it by setting its own bit in flags.
 * dynamicMethod answers framework requests for that default, fresh instances, builders, message
 * info and a lazily created parser, and newBuilder obtains builders through the default instance.
 */
package unnamed;

import android.os.Build;

import java.util.Objects;

public final class DeviceInfo extends GeneratedMessage2 {
    private static final DeviceInfo DEFAULT_INSTANCE;
    /**
     * Presence bits, one per setter: 1 blob, 2 timestamp, 4 model, 8 brand, 16 uptime, 32 version,
     * 64 enabled, 128 mode.
     */
    private int flags;
    private BytePayload blob;
    private long timestamp;
    private String model;
    private String brand;
    private long uptime;
    private String version;
    private int enabled;
    private int mode;

    static {
        DEFAULT_INSTANCE = new DeviceInfo();
        GeneratedMessage2.registerDefaultInstance(DeviceInfo.class, DEFAULT_INSTANCE);
    }

    /**
     * Strings start empty and blob starts as BytePayload.EMPTY, so unset fields read as empty
     * values rather than null.
     */
    public DeviceInfo() {
        this.blob = BytePayload.EMPTY;
        this.model = "";
        this.brand = "";
        this.version = "";
    }

    public static DeviceInfoBuilder newBuilder() {
        return (DeviceInfoBuilder) DeviceInfo.DEFAULT_INSTANCE.createBuilder();
    }

    public final void setBlob(BytePayload value) {
        // Null is rejected before the flag bit is set, so a failed call leaves flags unchanged.
        Objects.requireNonNull(value);
        this.flags |= 1;
        this.blob = value;
    }

    public final void setTimestamp(long value) {
        this.flags |= 2;
        this.timestamp = value;
    }

    // The argument is ignored; the device model is always stored.
    public final void setModel(String unused) {
        String model = Build.MODEL;
        Objects.requireNonNull(model);
        this.flags |= 4;
        this.model = model;
    }

    public final void setBrand(String value) {
        Objects.requireNonNull(value);
        this.flags |= 8;
        this.brand = value;
    }

    public final void setUptime(long value) {
        this.flags |= 16;
        this.uptime = value;
    }

    public final void setVersion(String value) {
        Objects.requireNonNull(value);
        this.flags |= 32;
        this.version = value;
    }

    // The argument is ignored; the field is always set to 1.
    public final void setEnabled(int value) {
        this.enabled = 1;
        this.flags |= 64;
    }

    public final void setMode(int value) {
        // The value is stored offset by two: passing 3 stores 1, and passing 2 stores 0.
        this.mode = value - 2;
        this.flags |= 128;
    }

    @Override
    public final Object dynamicMethod(int action, GeneratedMessage2 instance) {
        // The action is mapped to an ordinal by DialogUtils.toOrdinal: ordinal 0 answers byte 1, 2
        // returns message info, 3 to 6 return a new instance, a builder, the default instance or
        // the parser, and any other ordinal throws a NullPointerException from throw null.
        switch (DialogUtils.toOrdinal(action)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] params;
                return new RawMessageInfo4(DeviceInfo.DEFAULT_INSTANCE, "", params = new Object[]{"", "", "", "", "", "", "", "", ""});
            }
            case 3: {
                return new DeviceInfo();
            }
            case 4: {
                return new DeviceInfoBuilder(DeviceInfo.DEFAULT_INSTANCE);
            }
            case 5: {
                return DeviceInfo.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking on the class: PARSER is volatile, so a thread that sees
                // it non-null sees a fully built parser, and only the thread holding the lock
                // creates and stores a LazyMessageParser.
                MessageParser2 parser = DeviceInfo.PARSER;
                if (parser == null) {
                    synchronized (DeviceInfo.class) {
                        parser = DeviceInfo.PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DeviceInfo.DEFAULT_INSTANCE);
                            DeviceInfo.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw null;
            }
        }
    }

    private static volatile MessageParser2 PARSER;
}
