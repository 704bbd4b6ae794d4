/*
 * Holds one shared static ObjectPool constructed with 10.
 */
package unnamed;

public abstract class SharedLimits {

    public static final ObjectPool POOL = new ObjectPool(10);
}
