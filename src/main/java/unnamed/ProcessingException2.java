/*
 * Checked exception carrying a message and its cause, both passed unchanged to Exception.
 */
package unnamed;

public final class ProcessingException2 extends Exception {
    public ProcessingException2(String msg, Throwable throwable) {
        super(msg, throwable);
    }
}
