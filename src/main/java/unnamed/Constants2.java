/*
 * Holds one shared IndexedAction, built with index 17 at class load.
 */
package unnamed;

public abstract class Constants2 {
    public static final IndexedAction DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = new IndexedAction(17);
    }
}
