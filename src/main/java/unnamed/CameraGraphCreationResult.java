/*
 * Immutable value that pairs a CameraConfig with a stream configuration map; equals, hashCode and
 * toString are all built from those two fields.
 */
package unnamed;

import java.util.Map;

public final class CameraGraphCreationResult {
    public final CameraConfig config;
    public final Map streamConfigMap;

    /**
     * Both arguments must be non-null, because equals and hashCode call methods on them. The map
     * is kept as the passed reference.
     */
    public CameraGraphCreationResult(CameraConfig cameraConfig, Map map) {

        this.config = cameraConfig;
        this.streamConfigMap = map;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof CameraGraphCreationResult)) {
            CameraGraphCreationResult result = (CameraGraphCreationResult) obj;
            if (this.config.equals(result.config) && this.streamConfigMap.equals(result.streamConfigMap)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes config hash times 31 plus map hash, which matches equals in needing both fields
        // equal.
        return this.streamConfigMap.hashCode() + (this.config.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String configString = String.valueOf(this.config);
        String strValueOf = String.valueOf(this.streamConfigMap);
        StringBuilder sb = new StringBuilder();
        sb.append("CameraGraphCreationResult(config=");
        sb.append(configString);
        sb.append(", streamConfigMap=");
        sb.append(strValueOf);
        sb.append(")");
        return sb.toString();
    }
}
