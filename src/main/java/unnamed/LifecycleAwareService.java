/*
 * Service that reports its lifecycle callbacks as lifecycle events through a dispatcher. The
 * dispatcher holds a LifecycleTracker and a main-looper Handler. onCreate dispatches ON_CREATE,
 * onBind and onStart dispatch ON_START, and onDestroy dispatches ON_STOP then ON_DESTROY. Each
 * event is sent before the superclass callback runs.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

public abstract class LifecycleAwareService extends Service implements LifecycleSource {

    public final SharedComponentHolder dispatcher;

    public LifecycleAwareService() {
        SharedComponentHolder compatServiceLifecycleDispatcher = new SharedComponentHolder();
        // The tracker observes this service; getLifecycle returns it by casting the primary slot
        // back.
        compatServiceLifecycleDispatcher.primary = new LifecycleTracker(this);
        // The handler is bound to the main looper, whatever thread constructs the service.
        compatServiceLifecycleDispatcher.secondary = new Handler(Looper.getMainLooper());
        this.dispatcher = compatServiceLifecycleDispatcher;
    }

    @Override
    public final LifecycleTracker getLifecycle() {
        return (LifecycleTracker) this.dispatcher.primary;
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        // A null intent throws NullPointerException. Returning null means clients get no binder
        // from binding.
        intent.getClass();
        this.dispatcher.dispatchEvent(LifecycleEvent.ON_START);
        return null;
    }

    @Override // android.app.Service
    public void onCreate() {
        this.dispatcher.dispatchEvent(LifecycleEvent.ON_CREATE);
        super.onCreate();
    }

    @Override // android.app.Service
    public void onDestroy() {
        SharedComponentHolder compatServiceLifecycleDispatcher = this.dispatcher;
        // The stop event goes out before destroy, so observers move through ON_STOP before
        // reaching ON_DESTROY.
        compatServiceLifecycleDispatcher.dispatchEvent(LifecycleEvent.ON_STOP);
        compatServiceLifecycleDispatcher.dispatchEvent(LifecycleEvent.ON_DESTROY);
        super.onDestroy();
    }

    @Override // android.app.Service
    public final void onStart(Intent intent, int i) {
        this.dispatcher.dispatchEvent(LifecycleEvent.ON_START);
        super.onStart(intent, i);
    }
}
