/*
 * Loading the class registers one binding from Timestamped to Converter(1) through Register.add,
 * and INSTANCE is the shared PairAction.
 */
package unnamed;

public final class ServiceClassRegistration implements PairAction {
    public static final ServiceClassRegistration INSTANCE = new ServiceClassRegistration();

    static {
        // This runs once, when the class is initialized.
        Register.add(Binding.of(Timestamped.class, new Converter(1)));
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
