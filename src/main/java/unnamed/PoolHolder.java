/*
 * Holds one static ObjectPool, built with the argument 15 and shared by the whole process.
 */
package unnamed;

public abstract class PoolHolder {
    public static final ObjectPool POOL = new ObjectPool(15);
}
