/*
 * Shared provider whose get returns the j45 held in field X of an rf3 built once around a new j45.
 */
package unnamed;

public final class SingletonProvider implements of3 {
    public static final SingletonProvider instance = new SingletonProvider();
    public final rf3 delegate = new rf3(new j45());

    @Override
    public final Object get() {
        return (j45) this.delegate.X;
    }
}
