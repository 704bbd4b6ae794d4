/*
 * Abstract ValueCollector base whose only member is the constant NONE, zero.
 */
package unnamed;

public abstract class CollectorConstants implements ValueCollector {
    public static final int NONE = 0;
}
