/*
 * A predicate over FilterEntry values, with a shared DEFAULT instance.
 */
package unnamed;

public interface Filter {
    LambdaDispatcher DEFAULT = new LambdaDispatcher(17);

    boolean accepts(FilterEntry entry);
}
