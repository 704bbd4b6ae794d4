/*
 * Resolves a session from the source, takes its service, and returns the Z field of the object
 * that getLiteSdkVersion returns. The result is null when there is no service, when the remote
 * call throws RemoteException, or when the call returns null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzez;

public final class LiteSdkVersionProvider implements ProviderSource {

    public final SdkVersionSource source;

    public LiteSdkVersionProvider(SdkVersionSource sdkVersionSource) {
        this.source = sdkVersionSource;
    }

    @Override
    public final String getValue() {
        SessionTask sessionTask = SessionTask.resolve(this.source.getSession());
        LiteSdkVersionService liteSdkVersionService = (LiteSdkVersionService) sessionTask.service;
        zzez liteSdkVersion = null;
        if (liteSdkVersionService != null) {
            try {
                liteSdkVersion = liteSdkVersionService.getLiteSdkVersion();
            } catch (RemoteException e) {
            }
        }

        return liteSdkVersion != null ? liteSdkVersion.Z : null;
    }
}
