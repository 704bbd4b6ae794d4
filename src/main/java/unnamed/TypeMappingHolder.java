package unnamed;

public final class TypeMappingHolder implements PairAction {
    public static final TypeMappingHolder INSTANCE = new TypeMappingHolder();

    static {
        Class<SerializedType> type = SerializedType.class;
        TypeRegistry2.register(BitMixer.wrap(SerializedType.class, BitMixer.tag(BitMixer.wrap(type, new DefaultFactory(1)), 2)));
    }

    // Always throws: a null key fails, any other key is of the wrong type.
    @Override
    public final void checkMapping(Object key, Object t) {
        if (key == null) {
            Callback4 cb = (Callback4) t;
            throw null;
        }
        throw new ClassCastException();
    }
}
