/*
 * A test on a single int value.
 */
package unnamed;

public interface IntFilter {
    boolean matches(int value);
}
