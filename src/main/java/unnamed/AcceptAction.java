/*
 * Singleton PairAction whose accept never returns normally: a null first argument ends in throw
 * null (after a Callback4 cast that can itself fail), otherwise ClassCastException.
 */
package unnamed;

public final class AcceptAction implements PairAction {
    public static final AcceptAction INSTANCE = new AcceptAction();

    static {
        final Options xf = new Options(1);
        Registrar.register(BitMixer.entry(FeatureFlag.class, xf));
    }

    @Override
    public final void accept(Object o, Object anObject) {
        if (o == null) {
            final Callback4 callback4 = (Callback4) anObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
