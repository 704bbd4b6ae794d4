/*
 * Singleton PairAction. Its static block registers a chain built with BitMixer.mix on MessageType,
 * starting from IntTag 1 and wrapped with TypeRegistry2.withOrder at orders 2 and 3.
 */
package unnamed;

public final class TypeVerifier implements PairAction {
    public static final TypeVerifier INSTANCE;

    static {
        TypeVerifier typeVerifier = new TypeVerifier();
        INSTANCE = typeVerifier;
        TypeRegistry2.register(BitMixer.mix(MessageType.class, TypeRegistry2.withOrder(BitMixer.mix(MessageType.class, TypeRegistry2.withOrder(BitMixer.mix(MessageType.class, new IntTag(1)), 2)), 3)));
    }

    @Override // unnamed.PairAction
    public final void verify(Object indicatorInfo, Object p1) {
        // verify never returns normally. A null first argument casts p1 to Grok and then throws a
        // NullPointerException via throw null. Any other first argument throws ClassCastException.
        if (indicatorInfo == null) {
            Grok sourceView = (Grok) p1;
            throw null;
        }
        throw new ClassCastException();
    }
}
