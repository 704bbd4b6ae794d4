/*
 * Singleton PairAction whose class initialization builds a MapEntrySetEncoder chain for
 * SerializedType and registers it with TypeRegistry2. The chain starts from SchemaOption 1, adds
 * serialized index 2, and wraps the result in SerializedType again.
 */
package unnamed;

public final class RegistryEncoderC97 implements PairAction {
    public static final RegistryEncoderC97 INSTANCE = new RegistryEncoderC97();

    static {
        Class<SerializedType> operationClass = SerializedType.class;
        MapEntrySetEncoder indexMap = BitMixer.wrapSerializedType(operationClass, new SchemaOption(1));
        MapEntrySetEncoder paramMap = BitMixer.withSerializedIndex(indexMap, 2);
        MapEntrySetEncoder finalMap = BitMixer.wrapSerializedType(operationClass, paramMap);
        // Registration runs once, when the class is first initialized, for example on the first
        // access to INSTANCE.
        TypeRegistry2.register(finalMap);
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
