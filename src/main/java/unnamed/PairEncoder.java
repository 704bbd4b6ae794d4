/*
 * Registers, at class load, a two-level chain of SerializedType tags with NumberTag 1 and index 2.
 * encode throws NullPointerException for a null value and ClassCastException for any other value.
 */
package unnamed;

public final class PairEncoder implements PairAction {
    public static final PairEncoder INSTANCE = new PairEncoder();

    static {
        TypeRegistry2.build(BitMixer.bindType(SerializedType.class,
                BitMixer.withIndex(BitMixer.bindType(SerializedType.class, new NumberTag(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            Holder2 objectEncoderContext = (Holder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
