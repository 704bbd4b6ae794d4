/*
 * Declares a single method that returns a Class object to implementers' callers.
 */
package unnamed;

public interface ClassProvider {
    Class getTargetClass();
}
