package unnamed;

/** A reference to the shared component a deferred upload job is scheduled on. */
public final class ComponentRef {
    public Object component;
}
