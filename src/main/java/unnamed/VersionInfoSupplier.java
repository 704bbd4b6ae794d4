/*
 * Supplies the VersionInfoParcel held by a VersionInfoModule. getVersionInfo and get read the same
 * field and make the same checkNotNull call, differing only in declared return type. Each call
 * reads the field again rather than caching it.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class VersionInfoSupplier implements ProviderSource {
    public final VersionInfoModule source;

    public VersionInfoSupplier(VersionInfoModule source) {
        this.source = source;
    }

    public final VersionInfoParcel getVersionInfo() {
        VersionInfoParcel value = source.versionInfo;
        ProviderChecks.checkNotNull(value);
        return value;
    }

    @Override
    public final Object get() {
        VersionInfoParcel value = source.versionInfo;
        ProviderChecks.checkNotNull(value);
        return value;
    }
}
