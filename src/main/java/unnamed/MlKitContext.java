package unnamed;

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
            Preconditions7.checkState("MlKitContext has not been initialized", c != null);
            MlKitContext mlKitContext = c;
            Preconditions7.checkNotNull(mlKitContext);
            return mlKitContext;
        }
    }

    public static MlKitContext d(Context context, Executor executor) {
        synchronized (b) {
            Preconditions7.checkState("MlKitContext is already initialized", c == null);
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
        if (c == this) {
            z = true;
        } else {
            z = false;
        }
        Preconditions7.checkState("MlKitContext has been deleted", z);
        Preconditions7.checkNotNull(this.a);
        return this.a.get(cls);
    }

    public final Context getApplicationContext() {
        return (Context) get(Context.class);
    }
}
