/*
 * Single-method interface for objects that return one value when asked.
 */
package unnamed;

public interface ValueHolder4 {
    Object getValue();
}
