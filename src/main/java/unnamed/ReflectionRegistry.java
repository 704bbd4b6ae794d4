package unnamed;

/**
 * Stateless PairAction shared through instance; the static block below runs after instance is
 * created.
 */
public final class ReflectionRegistry implements PairAction {
    public static final ReflectionRegistry instance = new ReflectionRegistry();

    // Builds the four-level binding chain over StuffieDirection once, when the class loads.
    static {
        ChainBuilder.finish(ClassBinding.bind(StuffieDirection.class, ChainBuilder.step(ClassBinding.bind(StuffieDirection.class,
                ChainBuilder.step(ClassBinding.bind(StuffieDirection.class, ChainBuilder.step(ClassBinding.bind(StuffieDirection.class,
                        new ChainSeed(1)), 2)), 3)), 4)));
    }

    // Not supported: always throws.
    @Override
    public final void accept(Object obj, Object obj2) {
        // A non-Callback4 second argument fails the cast with ClassCastException; otherwise throw
        // null raises NullPointerException.
        if (obj == null) {
            Callback4 callback = (Callback4) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
