package unnamed;

import android.window.OnBackInvokedDispatcher;

import java.util.LinkedHashSet;

public final class BackCallbackRegistrar {
    public final Runnable onBackPressedCallback;
    public final LazyValue dispatcherLazy;

    /// Creates a new `BackCallbackRegistrar` with the specified back callback.
    ///
    /// @param onBackPressedCallback Callback invoked when the back button is pressed.
    public BackCallbackRegistrar(Runnable onBackPressedCallback) {
        this.onBackPressedCallback = onBackPressedCallback;
        this.dispatcherLazy = new LazyValue(new ProviderFactory(12, this));
    }

    /// Adds a new `BackPressHandler` which only receives events when within the lifecycle
    /// bounds defined by the given [LifecycleSource].
    public final void addCallback(ClickDispatcher2 handler, LifecycleSource lifecycleSource) {
        lifecycleSource.getClass();
        handler.getClass();
        LifecycleTracker lifecycle = lifecycleSource.getLifecycle();
        if (lifecycle.state == LifecycleState.DESTROYED) {
            return;
        }

        LifecycleObserver2 observer = new LifecycleObserver2(handler, lifecycleSource);
        CheckableItem checkableItem = new CheckableItem(handler, observer);
        handler.handlers.add(checkableItem);
        checkableItem.setEnabled(false);

        BackHandlerRegistry provider = getFlowObserver().provider;
        provider.getClass();
        if (((LinkedHashSet) provider.handlers).add(checkableItem)) {
            BackDispatcher dispatcher = (BackDispatcher) provider.dispatcher;
            dispatcher.getClass();
            if (checkableItem.owner != null) {
                Failures.raise(checkableItem, "Handler '", "' is already registered with a dispatcher");
                return;
            }
            dispatcher.stack.addFirst(checkableItem);
            checkableItem.owner = provider;
            dispatcher.update();
        }
        LifecycleCallback lifecycleCallback = new LifecycleCallback(checkableItem, this, lifecycle);
        lifecycle.addObserver(lifecycleCallback);
        handler.cancellables.add(lifecycleCallback);
    }

    /// @return The flow observer responsible for dispatching back events to registered handlers.
    public final FlowObserver getFlowObserver() {
        return (FlowObserver) dispatcherLazy.getValue();
    }

    public final void setOnBackInvokedDispatcher(OnBackInvokedDispatcher dispatcher) {
        getFlowObserver().provider.attach(new DispatcherCallback(dispatcher, OnBackInvokedDispatcher.PRIORITY_DEFAULT), 1);
        getFlowObserver().provider.attach(new DispatcherCallback(dispatcher, OnBackInvokedDispatcher.PRIORITY_OVERLAY), 0);
    }
}
