/*
 * getComponent returns whatever the LazyValue yields, cast to Component; the LazyValue is built
 * from a LazyInitializer holding this object, so its provider can reach the settings and
 * dispatcher kept here. A null dispatcher fails at construction, while null settings are accepted.
 */
package unnamed;

public final class LazyComponent {
    public final LazyValue lazyComponent;
    public final RouteRecord settings;
    public final Dispatcher dispatcher;

    public LazyComponent(RouteRecord settings, Dispatcher dispatcher) {
        if (dispatcher == null) {
            throw new NullPointerException();
        } else {
            this.settings = settings;
            this.dispatcher = dispatcher;

            LazyInitializer provider = new LazyInitializer(3, this);
            this.lazyComponent = new LazyValue(provider);
        }
    }

    public final Component getComponent() {
        return (Component)this.lazyComponent.getValue();
    }
}
