/*
 * Lite protobuf message whose optional fields record presence in bitField. The static setters
 * store a value and set its bit. The runtime calls q with an operation code to get the schema
 * info, a new instance, a builder, the default instance or the parser. The default instance is
 * created and registered with GeneratedMessageLite when the class loads, so newBuilder and q rely
 * on that static block having run.
 */
package unnamed;

public final class ProtoMessage24 extends GeneratedMessageLite implements oo6 {

    private static final ProtoMessage24 defaultInstance;
    private int bitField;
    private long longValue;
    private int intValue;
    private boolean flagOne;
    private boolean flagTwo;
    private boolean flagThree;
    private boolean flagFour;
    private int countValue;
    private boolean flagFive;
    private boolean flagSix;
    private ProtoList2 listValue;
    private static volatile MessageParser parser;

    public ProtoMessage24() {
        this.listValue = ArrayBackedList.EMPTY_LIST;
    }

    public static BindingDelegate newBuilder() {
        // Builders are made from the shared default instance through f.
        return (BindingDelegate) defaultInstance.f();
    }

    static {
        ProtoMessage24 defaultMessage = new ProtoMessage24();
        defaultInstance = defaultMessage;
        GeneratedMessageLite.m(ProtoMessage24.class, defaultMessage);
    }

    public static void setLongValue(ProtoMessage24 message, long longValue) {
        // Bit 1 marks longValue as set.
        message.bitField |= 1;
        message.longValue = longValue;
    }

    public static void setIntValue(ProtoMessage24 message, int intValue) {
        // Stores one less than the argument, so passing 3 stores 2, and bit 2 marks the field as
        // set.
        message.intValue = intValue - 1;
        message.bitField |= 2;
    }

    @Override
    public final Object q(int i, GeneratedMessageLite protoMessage) {
        // Shifted so i=1 returns the byte 1, 3 the message info, 4 a new message, 5 a builder, 6
        // the default instance and 7 the parser; any other i throws NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo3(defaultInstance, "", new Object[]{"", "", "", ProtoConstants.VERIFIER, "", "", "", "", "", "", ProtoMarker.class, "", ""});
            case 3:
                return new ProtoMessage24();
            case 4:
                return new BindingDelegate(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked lazy creation: the volatile parser field lets threads see one
                // shared DefaultParser.
                MessageParser defaultParser = parser;
                if (defaultParser == null) {
                    synchronized (ProtoMessage24.class) {
                        defaultParser = parser;
                        if (defaultParser == null) {
                            defaultParser = new DefaultParser(defaultInstance);
                            parser = defaultParser;
                        }
                    }
                }
                return defaultParser;
            default:
                throw null;
        }
    }
}
