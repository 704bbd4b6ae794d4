/*
 * Holds one mutable boolean, false until it is set.
 */
package unnamed;

public final class FlagHolder {
    public boolean enabled;
}
