/*
 * Holds one SnackbarBehavior reference in a final field and adds no behavior.
 */
package unnamed;

public final class Wrapper2 {
    public final SnackbarBehavior delegate;

    public Wrapper2(SnackbarBehavior behavior) {
        delegate = behavior;
    }
}
