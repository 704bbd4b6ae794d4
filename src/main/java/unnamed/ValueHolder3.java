/*
 * Mutable holder for a single ValueRecord reference, initially null.
 */
package unnamed;

public final class ValueHolder3 {
    public ValueRecord value;
}
