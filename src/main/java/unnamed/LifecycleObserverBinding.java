/*
 * Ties a key and its saved-state source to a lifecycle. attach() registers this object as a
 * lifecycle observer and hands the key plus the source's SavedStateSource to the resource holder.
 * An ON_DESTROY event clears the attached flag and unregisters, which allows a later attach to run
 * again.
 */
package unnamed;

public final class LifecycleObserverBinding implements ju1, AutoCloseable {
    public boolean attached;
    public final String key;
    public final SettingsHolder source;

    public LifecycleObserverBinding(String key, SettingsHolder source) {
        this.key = key;
        this.source = source;
    }

    @Override
    public final void close() {
    }

    public final void attach(ResourceHolder resourceHolder, ru1 lifecycle) {
        // Both getClass() calls throw NullPointerException on a null argument before any state
        // changes.
        resourceHolder.getClass();
        lifecycle.getClass();
        // A second attach while still attached only logs, so the observer and the key are
        // registered once.
        if (!this.attached) {
            this.attached = true;
            lifecycle.a(this);
            resourceHolder.u(this.key, ((SavedStateSource) this.source.settings.n0));
        } else {
            Log2.i("Already attached to lifecycleOwner");
        }
    }

    @Override
    public final void s(LifecycleSource lifecycleSource, LifecycleEvent lifecycleEvent) {
        if (lifecycleEvent == LifecycleEvent.ON_DESTROY) {
            this.attached = false;
            lifecycleSource.n().f(this);
        }
    }
}
