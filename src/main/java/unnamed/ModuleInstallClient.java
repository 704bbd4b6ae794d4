/*
 * Client for the module-install service of Play services. The base class drives the connection,
 * and these overrides supply what it asks for: the service descriptor, start action, required
 * features and minimum version. createServiceInterface turns a connected binder into a callable
 * interface.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class ModuleInstallClient extends ScopedServiceClient {
    /**
     * All arguments go to the base class unchanged.
     */
    public ModuleInstallClient(Context context, Looper looper, int i, StateStore settings, ConnectionCallback connectionCallback, ConnectionFailedListener failedListener, int i2) {
        super(context, looper, i, settings, connectionCallback, failedListener, i2);
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder gives a null interface, and no proxy is built.
        if (binder == null) {
            return null;
        } else {
            // If the service runs in this process, queryLocalInterface returns its object, which
            // is reused when it is already a ServiceBinderProxy; otherwise the raw binder is
            // wrapped in a new proxy. The descriptor here must stay equal to the one returned by
            // getServiceDescriptor.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
            return (IInterface) (localInterface instanceof ServiceBinderProxy ? (ServiceBinderProxy) localInterface : new ServiceBinderProxy(binder, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService", 0));
        }
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return FeatureSets.MODULE_INSTALL;
    }

    @Override
    public final int getMinApkVersion() {
        // A fixed constant; no lookup is made.
        return 17895000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    public final boolean usesLocalService() {
        return true;
    }
}
