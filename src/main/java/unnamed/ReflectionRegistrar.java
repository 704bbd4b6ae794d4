/*
 * Registers a nested type description for ApiKeyHolder with TypeRegistry2 during class
 * initialization. The PairAction callback always throws.
 */
package unnamed;

public final class ReflectionRegistrar implements PairAction {
    public static final ReflectionRegistrar INSTANCE;

    static {
        INSTANCE = new ReflectionRegistrar();
        Class<ApiKeyHolder> cls = ApiKeyHolder.class;
        Class<ApiKeyHolder> cls2 = ApiKeyHolder.class;
        // Built inside out: SchemaOption(1) is wrapped by ApiKeyHolder, index 2, ApiKeyHolder,
        // index 3 and ApiKeyHolder.
        TypeRegistry2.register(BitMixer.wrapClass(ApiKeyHolder.class, BitMixer.wrapIndex(BitMixer.wrapClass(cls2, BitMixer.wrapIndex(BitMixer.wrapClass(cls, new SchemaOption(1)), 2)), 3)));
    }

    @Override // unnamed.PairAction
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            Holder2 holder2 = (Holder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
