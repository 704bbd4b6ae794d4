/*
 * Abstract base type that adds nothing beyond implementing Ordered.
 */
package unnamed;

public abstract class AbstractPredicate implements Ordered {
}
