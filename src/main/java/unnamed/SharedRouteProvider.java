/*
 * Each provider builds one SharedRoute in its constructor and returns it from every get call, so
 * callers of the static instance all share one route.
 */
package unnamed;

public final class SharedRouteProvider implements InstanceProvider {
    public static final SharedRouteProvider instance = new SharedRouteProvider();
    public final ValueHolder delegate;

    @Override
    public final Object get() {
        return (SharedRoute) this.delegate.value;
    }

    public SharedRouteProvider() {
        SharedRoute sharedRoute = new SharedRoute();
        this.delegate = new ValueHolder(sharedRoute);
    }
}
