/*
 * Holds two shared ValueHolder constants, both built by ValueHolders.create(0).
 */
package unnamed;

public abstract class Placeholders {
    public final static ValueHolder SHARED_EMPTY_A = ValueHolders.create(0);
    public final static ValueHolder SHARED_EMPTY_B = ValueHolders.create(0);
}
