package unnamed;

/**
 * A stop action of the route map that is finished on the database thread (TaskRunnable2 kind 28
 * saves the route stop it was given); owner is the route map screen.
 */
public final class StopActionHandler {
    public final Object owner;

    public StopActionHandler(Object owner) {
        this.owner = owner;
    }
}
