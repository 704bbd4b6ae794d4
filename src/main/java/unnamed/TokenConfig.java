/*
 * Holds a message with flags, a revision, three nested parts, a name, a syntax value and three
 * item lists. A single default instance is created and registered in the static block.
 * dynamicMethod shifts the operation code down by one and returns the default instance, a wrapper
 * around it, a new instance, message info or the memoized initialization byte.
 */
package unnamed;

public final class TokenConfig extends GeneratedMessageLiteBase {
    private static final TokenConfig DEFAULT_INSTANCE;
    private int bitField;
    private int flags;
    private int revision;
    private TokenHeader header;
    private TokenOptions options;
    private TokenMetadata metadata;
    /**
     * Starts at 2; case 0 returns it, and the fall-through path overwrites it with 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private String name_ = "";
    private ByteStringValue syntax_ = ByteStringValue.EMPTY;
    private IndexedList itemsA_;
    private IndexedList itemsB_;
    private IndexedList itemsC_;

    static {
        GeneratedMessageLiteBase.registerDefaultInstance(TokenConfig.class, DEFAULT_INSTANCE = new TokenConfig());
    }

    /**
     * All three lists start as the one shared EmptyLazyField.INSTANCE.
     */
    public TokenConfig() {
        EmptyLazyField protobufList = EmptyLazyField.INSTANCE;
        itemsA_ = protobufList;
        itemsB_ = protobufList;
        itemsC_ = protobufList;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessageLiteBase arg) {
        // Example: methodToInvoke 6 gives case 5 and the default instance, 1 gives case 0 and the
        // memoized byte; a value such as 2 (case 1) or 7 matches no case.
        int caseValue = methodToInvoke - 1;
        switch (caseValue) {
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 4: {
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            }
            case 3: {
                return new TokenConfig();
            }
            case 2: {
                // The fourteen entries are paired with the default instance; the three item
                // classes sit at positions 4, 7 and 11.
                Object[] objectArray = new Object[]{"", "", "", "", ItemTypeA.class, "", "", ItemTypeB.class, "", "", "", ItemTypeC.class, "", ""};
                TokenConfig defaultInstance = TokenConfig.DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultInstance, "", objectArray);
            }

            case 0: {
                return memoizedIsInitialized;
            }
        }
        // Unmatched codes end here: the byte becomes 1 when arg is non-null, 0 otherwise, and null
        // is returned.
        this.memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
        return null;
    }
}
