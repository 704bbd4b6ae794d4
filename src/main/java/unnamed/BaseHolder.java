/*
 * Stateless abstract base; the int constructor ignores its argument.
 */
package unnamed;

public abstract class BaseHolder {
    public BaseHolder() {
    }

    public BaseHolder(int arrayLength) {
    }
}
