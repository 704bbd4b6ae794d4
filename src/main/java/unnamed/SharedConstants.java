/*
 * Holds one shared ObjectPool, constructed with 14 at class load.
 */
package unnamed;

public abstract class SharedConstants {
    public static final ObjectPool DEFAULT_INSTANCE = new ObjectPool(14);
}
