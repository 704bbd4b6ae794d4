/*
 * Abstract base that implements ComponentContract and declares nothing more.
 */
package unnamed;

public abstract class BaseComponentAdapter implements ComponentContract {
}
