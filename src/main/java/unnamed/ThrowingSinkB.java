/*
 * A shared Consumer2 instance whose class loading registers an ApiKeyHolder binding, made with
 * Factory(1), in Registry.
 */
package unnamed;

public final class ThrowingSinkB implements Consumer2 {
    public static final ThrowingSinkB INSTANCE = new ThrowingSinkB();

    static {
        // Runs once, when the class is first initialised, for example on first use of INSTANCE.
        Registry.register(Binding.of(ApiKeyHolder.class, new Factory(1)));
    }

    @Override // unnamed.Consumer2
    public final void accept(Object request, Object streamWrapper) {
        if (request == null) {
            Holder2 emitter = (Holder2) streamWrapper;
            throw null;
        }
        throw new ClassCastException();
    }
}
