/*
 * Defines a message type whose method v answers requests from the cr9 base class, chosen by an
 * index that DialogUtils.ordinalOf derives from variantId. It can return a marker byte, a schema
 * object, a new empty instance, a zo9 wrapper, the shared default instance or a lazily built
 * parser. The class's static state is the default instance, created and passed to cr9.t when the
 * class loads, and the volatile parser, which is built once on first request.
 */
package unnamed;

public final class BytesMessage extends cr9 {
    /**
     * The three kq9 fields start as the shared kq9.Y value rather than null, and version starts at
     * zero.
     */
    private kq9 key = kq9.Y;
    private kq9 value = kq9.Y;
    private kq9 extraData = kq9.Y;
    private int version;

    // Answers the message runtime's requests, selected by the index derived from variantId.
    @Override
    public final Object v(int variantId, cr9 fallback) {
        int index = DialogUtils.ordinalOf(variantId);
        // Only indexes 0, 2, 3, 4, 5 and 6 are handled; index 1 or any other value reaches throw
        // null, which raises a NullPointerException.
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            if (index != 6) {
                                throw null;
                            } else {
                                ns9 parser = BytesMessage.PARSER;
                                ns9 newObj;
                                // Double-checked locking: the volatile read avoids locking once
                                // PARSER is set, and the re-read inside the lock keeps two racing
                                // threads from each storing their own br9.
                                if (parser == null) {
                                    synchronized (BytesMessage.class) {
                                        newObj = BytesMessage.PARSER;
                                        if (newObj == null) {
                                            newObj = new br9(BytesMessage.DEFAULT_INSTANCE);
                                            BytesMessage.PARSER = newObj;
                                        }
                                    }

                                    return newObj;
                                } else {
                                    return (Object) parser;
                                }
                            }
                        } else {
                            return BytesMessage.DEFAULT_INSTANCE;
                        }
                    } else {
                        return new zo9(BytesMessage.DEFAULT_INSTANCE);
                    }
                } else {
                    return new BytesMessage();
                }
            } else {
                // The schema is built from the default instance, an empty info string and four
                // empty-string entries.
                Object[] localObject = new Object[]{"", "", "", ""};
                String str1 = "";

                return new rs9(BytesMessage.DEFAULT_INSTANCE, str1, localObject);

            }
        } else {
            // Index 0 returns the boxed byte 1.
            return (byte) 1;
        }
    }

    private static volatile ns9 PARSER;
    private static final BytesMessage DEFAULT_INSTANCE;

    static {
        BytesMessage localObj = new BytesMessage();
        DEFAULT_INSTANCE = localObj;

        // DEFAULT_INSTANCE is assigned before cr9.t runs, so cr9.t receives the class together
        // with a finished default.
        cr9.t(BytesMessage.DEFAULT_INSTANCE.getClass(), localObj);
    }
}
