/*
 * Singleton Consumer2 whose class initializer registers one FeatureFlag binding with Registry,
 * built by nesting Binding.forType three times around Options(1), with orders 2 and 3 applied to
 * the inner two.
 */
package unnamed;

public final class Validator implements Consumer2 {
    public static final Validator instance = new Validator();

    static {
        Class<FeatureFlag> flagCls = FeatureFlag.class;
        Class<FeatureFlag> flagCls2 = FeatureFlag.class;
        Registry.register(Binding.forType(FeatureFlag.class, Binding.withOrder(Binding.forType(flagCls2, Binding.withOrder(Binding.forType(flagCls, new Options(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            Holder2 holder = (Holder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
