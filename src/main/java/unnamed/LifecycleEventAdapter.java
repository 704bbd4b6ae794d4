/*
 * Adapts lifecycle events to one of three handling styles chosen by kind. Kind 0 wraps a
 * default-style observer, forwards only resume, pause and destroy to it, then passes the event on
 * to an optional delegate observer. Kind 1 reacts to ON_START by adding itself to the target
 * registry and calling registerRestorer on its delegate. Any other kind, which the owner
 * constructor sets, dispatches to handler lists cached per owner class.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public final class LifecycleEventAdapter implements LifecycleEventObserver {
    public final int kind;
    public final Object target;
    public final Object delegate;

    /**
     * Reuses the ClassInfo already cached in the registry for this class and computes one through
     * getClassInfo only on a miss.
     */
    public LifecycleEventAdapter(LifecycleOwner owner) {
        this.kind = 2;
        this.target = owner;
        AdapterRegistry registry = AdapterRegistry.INSTANCE;
        Class ownerClass = owner.getClass();
        ClassInfo info = (ClassInfo) registry.classInfos.get(ownerClass);
        if (info == null) {
            info = registry.getClassInfo(ownerClass, null);
        }
        this.delegate = info;
    }

    /**
     * Used for kinds 0 and 1, where onStateChanged casts target and delegate to the types that
     * kind expects.
     */
    public LifecycleEventAdapter(int kind, Object target, Object delegate) {
        this.kind = kind;
        this.target = target;
        this.delegate = delegate;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        switch (this.kind) {
            case 0: {
                Object observer = this.target;
                DefaultLifecycleObserver defaultObserver = (DefaultLifecycleObserver) observer;
                switch (event) {
                    case ON_START: {
                        break;
                    }
                    case ON_STOP: {
                        break;
                    }
                    case ON_RESUME: {
                        defaultObserver.onResume(source);
                        break;
                    }
                    case ON_CREATE: {
                        break;
                    }
                    case ON_PAUSE: {
                        defaultObserver.onPause(source);
                        break;
                    }
                    case ON_DESTROY: {
                        defaultObserver.onDestroy(source);
                        break;
                    }
                    // ON_ANY is logged and dropped, and the delegate observer is not called for
                    // it.
                    case ON_ANY: {
                        Log2.warn("ON_ANY must not been send by anybody");
                        return;
                    }
                    default: {
                        MultiRoleHandler2.throwUnsupported();
                        return;
                    }
                }
                // Reached after every event that was forwarded or ignored above; a null delegate
                // means nothing more happens.
                Object next = this.delegate;
                LifecycleEventObserver observer1 = (LifecycleEventObserver) next;
                if (observer1 != null) {
                    observer1.onStateChanged(source, event);
                    return;
                } else return;
            }
            case 1: {
                Object obj1 = this.delegate;
                // Every other event is ignored for this kind.
                if (event == LifecycleEvent.ON_START) {
                    Object registry = this.target;
                    LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) registry;
                    lifecycleRegistry.addObserver(this);
                    ((ResourceHolder) obj1).registerRestorer();
                    return;
                } else return;
            }
            default: {
                Object clazz = this.delegate;
                ClassInfo info = (ClassInfo) clazz;
                Object target1 = this.target;
                LifecycleOwner owner = (LifecycleOwner) target1;
                HashMap handlers = info.handlers;
                Object list = handlers.get(event);
                // Handlers for the specific event run before those registered for ON_ANY, and both
                // lists receive the same event and owner.
                ClassInfo.invokeCallbacks((List) list, source, event, owner);
                Object anyList = handlers.get(LifecycleEvent.ON_ANY);
                ClassInfo.invokeCallbacks((List) anyList, source, event, owner);
                return;
            }
        }
    }
}
