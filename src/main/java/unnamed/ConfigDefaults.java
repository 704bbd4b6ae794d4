/*
 * Holds a single shared ObjectPool, created once when the class loads.
 */
package unnamed;

public abstract class ConfigDefaults {
  public static final ObjectPool DEFAULT = new ObjectPool(21);
}
