/*
 * Abstract base whose subclasses each implement createAction to return an ah.
 */
package unnamed;

public abstract class ActionSource {
    public abstract ah createAction();
}
