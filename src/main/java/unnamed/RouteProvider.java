/*
 * Provider whose id picks what build returns: id 0 creates a record from the holder state's record
 * through RecordFactory, and any other id returns a new RouteResult.
 */
package unnamed;

public final class RouteProvider implements Provider2 {
    public final int id;
    public final RouteHolder holder;

    public RouteProvider(RouteHolder routeHolder, int i) {
        this.id = i;
        this.holder = routeHolder;
    }

    @Override
    public final Object build() {
        switch (this.id) {
            case 0:
                return RecordFactory.create(this.holder.state.record);
            default:
                RouteState routeState = this.holder.state;
                RouteResult routeResult = new RouteResult();
                String name = routeState.source.name;
                return routeResult;
        }
    }
}
