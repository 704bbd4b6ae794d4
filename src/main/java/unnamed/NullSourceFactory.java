/*
 * A RequestFactory2 whose create ignores both of its arguments and always returns null.
 */
package unnamed;

public final class NullSourceFactory implements RequestFactory2 {
    @Override
    public final StateMap create(UseCaseType function, int i) {
        return null;
    }
}
