/*
 * Wraps a u51 array as an s51, storing the array reference as given.
 */
package unnamed;

public final class CompositeUnits implements s51 {

    public final u51[] items;

    public CompositeUnits(u51[] items) {
        this.items = items;
    }

}
