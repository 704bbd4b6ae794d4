/*
 * Holds one shared constant, an array of two attribute resource ids.
 */
package unnamed;

public abstract class Attrs {
    public static final int[] THEME_ATTRS = {2130969314, 2130969819};
}
