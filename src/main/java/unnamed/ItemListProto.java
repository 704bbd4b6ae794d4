/*
 * Generated message class with an optional config and an item list. parseFrom parses bytes against
 * the shared default instance and then verifies initialization before casting. dispatch answers
 * the runtime's requests for the initialized flag, schema info, a new instance, a factory, the
 * default instance and a lazily created parser.
 */
package unnamed;

import java.util.List;

public final class ItemListProto extends GeneratedMessage2
{
    /**
     * Volatile so that the double-checked creation in dispatch publishes one fully built parser to
     * every thread.
     */
    private static volatile MessageParser2 PARSER;
    private int bitField0;
    private ConfigProto config;
    private ListField items;
    private static final ItemListProto DEFAULT_INSTANCE;
    
    public static ItemListProto parseFrom(final byte[] array, final ExtensionRegistry extensionRegistry) throws ProtoParseException {
        // Parsing runs in partial mode first; checkMessageInitialized then validates the message
        // before it is cast and returned.
        final GeneratedMessage2 message = GeneratedMessage2.parsePartialFrom(ItemListProto.DEFAULT_INSTANCE, array, array.length, extensionRegistry);
        GeneratedMessage2.checkMessageInitialized(message);
        return (ItemListProto)message;
    }
    
    public final List getItemsList() {
        // Returns the stored list itself; a new message holds the shared EmptyList.EMPTY assigned
        // by the constructor.
        return this.items;
    }
    
    @Override
    public final Object dispatch(final int mode, final GeneratedMessage2 generatedMessage2) {
        // The mode is mapped through methodOrdinal first. Ordinal 0 reports the message as
        // initialized by returning 1. Any ordinal not listed, including 1, reaches throw null,
        // which throws a NullPointerException.
        switch (DialogUtils.methodOrdinal(mode)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new RawMessageInfo4(ItemListProto.DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
            }
            case 3: {
                return new ItemListProto();
            }
            case 4: {
                return new MessageFactory(ItemListProto.DEFAULT_INSTANCE);
            }
            case 5: {
                return ItemListProto.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the field is read once without the lock, then read again
                // under the class lock, so only one LazyMessageParser is ever created.
                final MessageParser2 parser = ItemListProto.PARSER;
                if (parser == null) {
                    synchronized (ItemListProto.class) {
                        final MessageParser2 parser2 = ItemListProto.PARSER;
                        MessageParser2 parser3 = parser2;
                        if (parser2 == null) {
                            parser3 = new LazyMessageParser(ItemListProto.DEFAULT_INSTANCE);
                            ItemListProto.PARSER = parser3;
                        }
                        return parser3;
                    }
                }
                return parser;
            }
            default: {
                throw null;
            }
        }
    }
    
    public final ConfigProto getConfig() {
        ConfigProto config;
        // An unset config yields ConfigProto's default instance, so this getter never returns
        // null.
        if (this.config == null) {
            config = ConfigProto.getDefaultInstance();
        }
        else {
            config = this.config;
        }
        return config;
    }
    
    static {
        // The default instance is created and registered with the base class when the class loads,
        // before parseFrom or dispatch can use it.
        registerDefaultInstance(ItemListProto.class, DEFAULT_INSTANCE = new ItemListProto());
    }
    
    public ItemListProto() {
        this.items = EmptyList.EMPTY;
    }
}
