/*
 * Defines a lite generated message with one list field, entries, and a shared default instance
 * that is registered when the class loads. The runtime asks dynamicMethod for instances and layout
 * by number.
 */
package unnamed;

public final class ProtoMessage18 extends GeneratedMessageLiteBase {
    private static final ProtoMessage18 DEFAULT_INSTANCE;

    /**
     * Starts as the shared empty list rather than null.
     */
    private IndexedList entries;

    public ProtoMessage18() {
        this.entries = EmptyLazyField.EMPTY;
    }

    static {
        DEFAULT_INSTANCE = new ProtoMessage18();
        GeneratedMessageLiteBase.registerDefaultInstance(ProtoMessage18.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(final int i, final GeneratedMessageLiteBase object1) {
        // Codes are shifted down by one. Code 6 returns the default instance, 5 a wrapper around
        // it, 4 a new message, 3 the layout naming EntryMessage as the element class and 1 the
        // byte 1. Any other code returns null.
        switch (i - 1) {
            case 5: {
                return ProtoMessage18.DEFAULT_INSTANCE;
            }
            case 4: {
                return new ProtoWrapper(ProtoMessage18.DEFAULT_INSTANCE);
            }
            case 3: {
                return new ProtoMessage18();
            }
            case 2: {
                final Object[] objects = new Object[]{"", EntryMessage.class};
                return new RawMessageInfo2(ProtoMessage18.DEFAULT_INSTANCE, "", objects);
            }
            case 0: {
                return (byte)1;
            }
            default: {
                return null;
            }
        }
    }
}
