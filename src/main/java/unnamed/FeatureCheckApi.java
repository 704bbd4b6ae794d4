package unnamed;

import com.google.android.gms.common.Feature;

/**
 * Abstract base whose subclasses report the features, availability and
 * version number for a given request.
 */
public abstract class FeatureCheckApi extends StatusCallback {

    public FeatureCheckApi(int i) {
        super(i);
    }

    public abstract Feature[] getRequiredFeatures(RequestParams connectionInfo);

    public abstract boolean isAvailable(RequestParams connectionInfo);

    public abstract int getMinVersion(RequestParams connectionInfo);
}
