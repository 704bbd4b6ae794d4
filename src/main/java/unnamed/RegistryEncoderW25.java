/*
 * Singleton PairAction that builds a layered encoder for MessageType2 during class initialization
 * and registers it with TypeRegistry2. Starting from FieldOptions 1, it adds message indexes 2, 3
 * and 4 in turn and wraps the result in MessageType2 after each step. The registered encoder
 * therefore carries four wrap layers.
 */
package unnamed;

public final class RegistryEncoderW25 implements PairAction {
    public static final RegistryEncoderW25 INSTANCE = new RegistryEncoderW25();

    static {
        Class<MessageType2> optionClass = MessageType2.class;
        MapEntrySetEncoder baseMap = BitMixer.wrapMessageType(optionClass, new FieldOptions(1));
        MapEntrySetEncoder paramMap = BitMixer.withMessageIndex(baseMap, 2);
        MapEntrySetEncoder resultMap = BitMixer.wrapMessageType(optionClass, paramMap);
        MapEntrySetEncoder finalMap = BitMixer.withMessageIndex(resultMap, 3);
        MapEntrySetEncoder processedMap = BitMixer.wrapMessageType(optionClass, finalMap);
        MapEntrySetEncoder validatedMap = BitMixer.withMessageIndex(processedMap, 4);
        // Only the final layered encoder is registered; the intermediate ones are not kept
        // anywhere.
        TypeRegistry2.register(BitMixer.wrapMessageType(optionClass, validatedMap));
    }

    @Override
    public final void encode(Object item, Object callback) {
        if (item == null) {
            Callback4 callbackContext = (Callback4) callback;
            throw null;
        }
        throw new ClassCastException();
    }
}
