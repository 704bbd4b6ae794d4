/*
 * Checked exception that carries a cause; its message comes from the cause's toString.
 */
package unnamed;

public final class WrappedException extends Exception {

    public WrappedException(Throwable throwable) {
        super(throwable);
    }
}
