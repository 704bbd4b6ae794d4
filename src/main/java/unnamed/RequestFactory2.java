/*
 * Builds a StateMap per use-case type and integer; FACTORY supplies NullSourceFactory.
 */
package unnamed;

public interface RequestFactory2 {
    public static final NullSourceFactory FACTORY = new NullSourceFactory();

    StateMap create(UseCaseType useCaseType, int i);
}
