/*
 * Single-method callback whose implementer is notified through onDismiss.
 */
package unnamed;

public interface Callback {
    public abstract void onDismiss();
}
