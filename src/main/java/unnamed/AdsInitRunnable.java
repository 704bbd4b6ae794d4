/*
 * Runs one of four ad-SDK startup steps, chosen by kind, using data from the shared AdsInitTask.
 * Kind 0 initializes the task's context. Kind 1 stores the context and client config in the
 * process-wide ProcessInitializer once. Kind 2 loads a dynamite module and registers an
 * error-event listener with it over Binder. Any other kind rechecks a stored flag value against
 * the validator. Kind 1 and the default branch reach global state through AppState.instance, and
 * only kind 2 catches its own failures.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class AdsInitRunnable implements Runnable {
    /**
     * kind picks the branch in run(). task supplies the context, client config, context holder and
     * version info that the branches read.
     */
    public final int kind;
    public final AdsInitTask task;

    public AdsInitRunnable(AdsInitTask task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        int i = this.kind;
        AdsInitTask task = this.task;
        switch (i) {
            case 0:
                ContextInitializer.initialize(task.context, true);
                return;
            case 1:
                ProcessInitializer processInitializer = AppState.instance.processInitializer;
                Context context = task.context;
                ClientConfig clientConfig = task.clientConfig;
                // getAndSet(true) lets only the first runnable that flips started store its
                // context and config. Later ones return without touching them, even if their
                // arguments differ.
                if (!processInitializer.started.getAndSet(true)) {
                    processInitializer.context = context;
                    processInitializer.config = clientConfig;
                    // Per-process setup is skipped when a delegate is already set or there is no
                    // context. A null process name also ends in a plain return.
                    if (processInitializer.delegate == null && context != null) {
                        String processName = ProcessUtils.getProcessName(context);
                        // Only needed when running outside the main app process
                        if (processName != null && !processName.equals(context.getPackageName())) {
                            ProcessUtils.configureForProcess(context, processName, processInitializer);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // The listener is built before the module lookup because it is written into the
                // parcel as a binder once the proxy exists.
                ErrorEventListenerStub listener = new ErrorEventListenerStub("com.google.android.gms.ads.internal.report.IDynamiteErrorEventListener");
                Context moduleContext = task.contextHolder.context;
                try {
                    BinderProxyBase proxy;
                    // Any failure while loading the module or resolving its binder, unchecked ones
                    // included, is rewrapped as ModuleLoadException so the outer catch logs it
                    // with the module name.
                    try {
                        IBinder iBinder = (IBinder) DynamiteLoader.forContext(moduleContext).instantiate("com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy");
                        if (iBinder == null) {
                            proxy = null;
                        } else {
                            // A binder in the same process hands back its MapsServiceProxy
                            // directly. Otherwise a new proxy wraps the remote binder under the
                            // same interface descriptor.
                            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
                            if (localInterface instanceof MapsServiceProxy) {
                                proxy = (MapsServiceProxy) localInterface;
                            } else {
                                proxy = new MapsServiceProxy(iBinder, "com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy", 9);
                            }
                        }
                    } catch (Exception e) {
                        throw new ModuleLoadException(e);
                    }
                    // The listener goes into the parcel as a binder, and proxy.transact sends it
                    // with 1. A RemoteException from that call is logged, not thrown.
                    Parcel parcel = proxy.obtainParcel();
                    ClassLoaders.writeBinder(parcel, listener);
                    proxy.transact(parcel, 1);
                    return;
                } catch (ModuleLoadException e) {
                    Logger3.error("Could not load com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy:".concat(String.valueOf(e.getMessage())));
                    return;
                } catch (RemoteException e) {
                    Logger3.error("Error calling setFlagsAccessedBeforeInitializedListener: ".concat(String.valueOf(e.getMessage())));
                    return;
                }
            default:
                // The manager is fetched and awaited again before each read, and each read happens
                // under its lock. The flag and its value therefore come from whatever manager the
                // holder returns at that moment.
                AppState appState = AppState.instance;
                AdManager manager = appState.managerHolder.getManager();
                manager.awaitLoaded();
                boolean flagEnabled;
                synchronized (manager.lock) {
                    flagEnabled = manager.flagEnabled;
                }
                if (flagEnabled) {
                    AdManager current = appState.managerHolder.getManager();
                    current.awaitLoaded();
                    String flagValue;
                    synchronized (current.lock) {
                        flagValue = current.flagValue;
                    }
                    Context appContext = task.context;
                    VersionInfoParcel versionInfoParcel = task.versionInfo;
                    // If the stored value fails validation against this context and the version
                    // info's X field, the flag is turned off and its value reset to the empty
                    // string. A value that passes is left as it is.
                    if (!appState.validator.isValid(appContext, flagValue, versionInfoParcel.X)) {
                        appState.managerHolder.getManager().setFlagEnabled(false);
                        appState.managerHolder.getManager().setFlagValue("");
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
