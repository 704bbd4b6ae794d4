/*
 * Configures a Google Play services client for the ML Kit document scanner service. It supplies
 * the descriptor, start action, required feature and minimum APK version that ScopedServiceClient
 * uses when binding. Once the service is bound, createServiceInterface turns the returned IBinder
 * into a DocumentScannerService, preferring an in-process implementation over a proxy.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class DocumentScannerClient extends ScopedServiceClient
{
    public DocumentScannerClient(final Context context, final Looper looper, final int n, final StateStore stateStore, final ConnectionCallback connectionCallback, final ConnectionFailedCallback failedCallback, final int n2) {
        super(context, looper, n, stateStore, connectionCallback, failedCallback, n2);
    }
    
    @Override
    public final IInterface createServiceInterface(final IBinder binder) {
        final int flags = AbstractOptionsBase.DEFAULT_FLAGS;
        if (binder == null) {
            return null;
        }
        // A local interface is returned only when the service object lives in this process;
        // otherwise every call goes through the binder proxy. This descriptor string must match
        // getServiceDescriptor for the lookup to succeed.
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.mlkit.vision.docscan.ui.aidls.IDocumentScannerService");
        if (queryLocalInterface instanceof DocumentScannerService) {
            return (DocumentScannerService)queryLocalInterface;
        }
        return new DocumentScannerServiceProxy(binder);
    }
    
    @Override
    public final Feature[] getApiFeatures() {
        return new Feature[] { DocScanFeatures.SCANNER_FEATURE };
    }
    
    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }
    
    @Override
    public final String getServiceDescriptor() {
        return "com.google.mlkit.vision.docscan.ui.aidls.IDocumentScannerService";
    }
    
    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.mlkit.docscan.ui.DocumentScanningChimeraService.START";
    }
    
    /**
     * Both flags are reported as true to the base client, which decides what they change.
     */
    @Override
    public final boolean usesDynamicLookup() {
        return true;
    }
    
    @Override
    public final boolean usesTelemetry() {
        return true;
    }
}
