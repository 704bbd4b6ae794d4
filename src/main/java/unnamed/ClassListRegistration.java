/*
 * Loading the class registers one binding from ModelType to TypeAdapterBinding(1) through
 * Register.add, and INSTANCE is the shared PairAction.
 */
package unnamed;

public final class ClassListRegistration implements PairAction {
    public static final ClassListRegistration INSTANCE = new ClassListRegistration();

    static {
        // This runs only when the class is initialized, so the binding is added once per class
        // loader.
        Register.add(Binding.wrap(ModelType.class, new TypeAdapterBinding(1)));
    }

    @Override // unnamed.PairAction
    public final void accept(Object typeAdapter, Object context) {
        if (typeAdapter == null) {
            Holder2 holder = (Holder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
