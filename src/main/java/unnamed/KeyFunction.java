/*
 * Single-method contract that maps any object to an int key.
 */
package unnamed;

public interface KeyFunction {
   int keyOf(Object value);
}
