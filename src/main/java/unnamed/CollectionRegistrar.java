/*
 * Registers a nested type description for FeatureFlag with TypeRegistry2 when the class is first
 * initialized, which accessing INSTANCE triggers. The PairAction callback always throws.
 */
package unnamed;

public final class CollectionRegistrar implements PairAction {
    public static final CollectionRegistrar INSTANCE;

    static {
        INSTANCE = new CollectionRegistrar();
        Class<FeatureFlag> cls = FeatureFlag.class;
        Class<FeatureFlag> cls2 = FeatureFlag.class;
        Class<FeatureFlag> cls3 = FeatureFlag.class;
        Class<FeatureFlag> cls4 = FeatureFlag.class;
        Class<FeatureFlag> cls5 = FeatureFlag.class;
        // Built inside out: Options(1) is wrapped by FeatureFlag, then alternately by index groups
        // 2 through 6 and FeatureFlag again, giving six class wraps and five index wraps.
        TypeRegistry2.register(BitMixer.wrapClassGroup(FeatureFlag.class, BitMixer.wrapIndexGroup(BitMixer.wrapClassGroup(cls5, BitMixer.wrapIndexGroup(BitMixer.wrapClassGroup(cls4, BitMixer.wrapIndexGroup(BitMixer.wrapClassGroup(cls3, BitMixer.wrapIndexGroup(BitMixer.wrapClassGroup(cls2, BitMixer.wrapIndexGroup(BitMixer.wrapClassGroup(cls, new Options(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override // unnamed.PairAction
    public final void accept(Object obj, Object obj2) {
        // A null first argument casts the second to Holder2 and throws a NullPointerException; any
        // other value throws ClassCastException.
        if (obj == null) {
            Holder2 holder2 = (Holder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
