/*
 * Wraps one typed value together with its size, retrieval and a release step.
 */
package unnamed;

public interface Resource {
    int getSize();

    void release();

    Class getType();

    Object get();
}
