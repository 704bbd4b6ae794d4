/*
 * Holds the single process-wide MlKitContext and its component registry. d creates and stores it,
 * getInstance returns it, and get resolves components through the registry. The static c, guarded
 * by the lock object b, holds the singleton, so d must run before getInstance. A second call to d
 * fails its checkState.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.content.Context;

import com.google.mlkit.common.internal.MlKitComponentDiscoveryService;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class MlKitContext {
    public static final Object b = new Object();
    public static MlKitContext c;
    public ComponentRegistry a;

    public static MlKitContext getInstance() {
        synchronized (b) {
            Preconditions.checkState(c != null, "MlKitContext has not been initialized");
            MlKitContext mlKitContext = c;
            Preconditions.checkNotNull(mlKitContext);
            return mlKitContext;
        }
    }

    /**
     * Registers the application context (or the given context if there is none) and this instance.
     * It then adds the registrars found through MlKitComponentDiscoveryService and eagerly
     * initializes the registry built with the given executor.
     */
    public static MlKitContext d(Context context, Executor executor) {
        synchronized (b) {
            Preconditions.checkState(c == null, "MlKitContext is already initialized");
            MlKitContext mlKitContext = new MlKitContext();
            c = mlKitContext;
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
            ArrayList registrars = new ConfirmListener(5, context, new TypedDelegate(3, MlKitComponentDiscoveryService.class)).discoverRegistrars();
            ArrayList lazyRegistrars = new ArrayList();
            ArrayList components = new ArrayList();
            RegistrarProcessor processor = RegistryDefaults.DEFAULT_PROCESSOR;
            lazyRegistrars.addAll(registrars);
            components.add(ComponentSpec.of(context, Context.class));
            components.add(ComponentSpec.of(mlKitContext, MlKitContext.class));
            mlKitContext.a = new ComponentRegistry(executor, lazyRegistrars, components, processor);
            mlKitContext.a.initializeEager(true);
            return c;
        }
    }

    public final Object get(Class cls) {
        boolean z;
        // get only works while this instance is the one stored in c, and otherwise checkState
        // fails. It reads c without taking lock b.
        if (c == this) {
            z = true;
        } else {
            z = false;
        }
        Preconditions.checkState(z, "MlKitContext has been deleted");
        Preconditions.checkNotNull(this.a);
        return this.a.get(cls);
    }

    /**
     * The registry returns the context that d registered under Context.class, which is the
     * application context whenever one existed.
     */
    public final Context getApplicationContext() {
        return (Context) get(Context.class);
    }
}
