/*
 * Base for components that need one-time setup. initialize runs the subclass hook once and flags
 * the instance, and checkInitialized only logs a warning when called too early. Waiter's static
 * counters track creations and initializations.
 */
package unnamed;

public abstract class InitializableComponent extends ComponentBase {
    public boolean initialized;

    public InitializableComponent(ComponentContext componentContext) {
        super(componentContext);
        Waiter.createdCount++;
    }

    public final void checkInitialized() {
        if (this.initialized) {
            return;
        }
        Log2.warn("Not initialized");
    }

    public final void initialize() {
        if (!this.initialized) {
            onInitialize();
            Waiter.initCount++;
            // The flag is set only after onInitialize returns. If the hook throws, the component
            // stays uninitialized and initialize can be called again.
            this.initialized = true;
            return;
        }
        Log2.warn("Can't initialize twice");
    }

    public abstract void onInitialize();
}
