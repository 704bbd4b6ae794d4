/*
 * Loading the class registers exactly one binding for ModelType through Register.add, and INSTANCE
 * is the single shared PairAction.
 */
package unnamed;

public final class ClassListRegistrar implements PairAction {
    public static final ClassListRegistrar INSTANCE = new ClassListRegistrar();

    // Registers six nested bindings for ModelType when the class is loaded
    static {
        Class<ModelType> first = ModelType.class;
        Class<ModelType> second = ModelType.class;
        Class<ModelType> third = ModelType.class;
        Class<ModelType> fourth = ModelType.class;
        Class<ModelType> fifth = ModelType.class;
        // The binding is built inside out: wrap(first, TypeAdapterBinding(1)) is nested at 2, each
        // next wrap is nested one higher up to 6, and ModelType.class wraps the whole, so all six
        // wraps use the same class.
        Register.add(Binding.wrap(ModelType.class, Binding.nest(Binding.wrap(fifth, Binding.nest(Binding.wrap(fourth, Binding.nest(Binding.wrap(third, Binding.nest(Binding.wrap(second, Binding.nest(Binding.wrap(first, new TypeAdapterBinding(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override // unnamed.PairAction
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            Holder2 holder = (Holder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
