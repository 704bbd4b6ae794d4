/*
 * Message type with an enum type stored as its number, a one-of value that is either a
 * FirstPayload (case 1) or a ProtoMessage21 (case 2), and a repeated items list. One default
 * instance is built and registered at class load, and parsing, builders and the parser all start
 * from it. The generic runtime reaches per-class behaviour through dynamicMethod, which switches
 * on an operation index.
 */
package unnamed;

import java.util.List;

public final class TypedMessage extends GeneratedMessage2 {

    private static final TypedMessage DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER;

    static {
        TypedMessage instance = new TypedMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage2.registerDefaultInstance(TypedMessage.class, instance);
    }

    /**
     * Bit 0 records that type was set.
     */
    private int bitField0;
    private int typeValue;
    /**
     * 0 means no one-of value is set; otherwise value holds the object for case 1 or 2.
     */
    private int valueCase = 0;
    private Object value;
    private ListField items = EmptyList.EMPTY;

    public static TypedMessage parseFrom(ProtoBytes data) {
        TypedMessage defaultInstance = TypedMessage.DEFAULT_INSTANCE;
        qq9 emptyRegistry = qq9.EMPTY;
        int runtimeFlag = ProtoRuntime.flag;
        // Parses against the default instance, then passes the result through ensureInitialized
        // before the cast.
        GeneratedMessage2 message = GeneratedMessage2.parseMessage(defaultInstance, data, qq9.SHARED);
        GeneratedMessage2.ensureInitialized(message);
        return (TypedMessage) message;
    }

    public static TypedMessageBuilder newBuilder() {
        return (TypedMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TypedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ProtoMessage21 getSecondMessage() {
        if (this.valueCase == 2) {
            return (ProtoMessage21) this.value;
        }
        // Returns the default instance rather than null when case 2 is not set.
        return ProtoMessage21.getDefaultInstance();
    }

    public final void setFirstMessage(FirstPayload firstMessage) {
        // getClass() throws NullPointerException on null before any field changes. Setting either
        // case replaces the other's value.
        firstMessage.getClass();
        this.value = firstMessage;
        this.valueCase = 1;
    }

    public final void setSecondMessage(ProtoMessage21 secondMessage) {
        secondMessage.getClass();
        this.value = secondMessage;
        this.valueCase = 2;
    }

    public final PayloadType getType() {
        // Numbers with no matching constant fall back to UNSUPPORTED instead of null.
        PayloadType result = PayloadType.forNumber(this.typeValue);
        if (result == null) {
            result = PayloadType.UNSUPPORTED;
        }

        return result;
    }

    public final void setType(PayloadType type) {
        this.typeValue = type.number;
        this.bitField0 |= 1;
    }

    public final List getItemsList() {
        return this.items;
    }

    public final void addAllItems(ListField items) {
        ListField current = this.items;
        // Copy on write: an immutable list is replaced by a mutable copy with capacity twice its
        // count, e.g. 3 items give 6, before the new items are appended. A non-mutable list here
        // must be an EmptyList, or the cast fails.
        if (!((MutableProtoList) current).isMutable) {
            EmptyList list = (EmptyList) current;
            int count = list.count;
            this.items = list.mutableCopyWithCapacity(count + count);
        }

        MessageListSupport.addAll(items, this.items);
    }

    public final FirstPayload getFirstMessage() {
        if (this.valueCase == 1) {
            return (FirstPayload) this.value;
        }
        return FirstPayload.getDefaultInstance();
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
        // Maps the runtime's method code to the operation index the switch uses.
        int index = DialogUtils.toIndex(method);
        switch (index) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new RawMessageInfo4(DEFAULT_INSTANCE, "", new Object[]{"", "", "", FirstPayload.class, ProtoMessage21.class, "", ProtoConstants.VERIFIER, ""});
            }
            case 3: {
                return new TypedMessage();
            }
            case 4: {
                return new TypedMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking on the volatile PARSER, so only one parser is created and
                // published even when first calls race.
                MessageParser2 parser = PARSER;
                if (parser == null) {
                    synchronized (TypedMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }

        throw null;
    }
}
