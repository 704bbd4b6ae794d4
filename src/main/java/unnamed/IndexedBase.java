/*
 * Abstract Indexed base that adds only the constant INITIAL_VALUE, set to zero.
 */
package unnamed;

public abstract class IndexedBase implements Indexed {
  public static final int INITIAL_VALUE = 0;
}
