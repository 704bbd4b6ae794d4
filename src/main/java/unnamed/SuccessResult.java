/*
 * Holds two maps as a result value, with equality, hashing and text all built from both maps.
 */
package unnamed;

import java.util.Map;

public final class SuccessResult implements ResultBase {
    public final Map deferred;
    public final Map outputSurfaceMap;

    public SuccessResult(Map deferred, Map outputSurfaceMap) {
        this.deferred = deferred;
        this.outputSurfaceMap = outputSurfaceMap;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuccessResult)) {
            return false;
        }
        SuccessResult successResult = (SuccessResult) other;
        // Equal only to another SuccessResult whose two maps are both equal; a null map here
        // throws NullPointerException.
        if (!this.deferred.equals(successResult.deferred) || !this.outputSurfaceMap.equals(successResult.outputSurfaceMap)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as 31 * deferred + outputSurfaceMap, so equal results hash alike.
        return (this.deferred.hashCode() * 31) + this.outputSurfaceMap.hashCode();
    }

    @Override
    public final String toString() {
        Map map = this.deferred;
        Map map2 = this.outputSurfaceMap;
        return "Success(deferred=" + map + ", outputSurfaceMap=" + map2 + ")";
    }
}
