/*
 * A value object describing a prewarm request: a target package name, a referrer, extra query
 * parameters and an optional window token. equals, hashCode and toString all use the four fields
 * in the same order.
 */
package unnamed;

import android.os.IBinder;

import java.util.HashMap;

public final class HsdpPrewarmRequest {
    public final String targetAppPackageName;

    public final String referrer;

    public final HashMap extraQueryParams;

    /**
     * The only field treated as nullable. The other three are dereferenced directly by equals,
     * hashCode and toString, so a null there throws NullPointerException.
     */
    public final IBinder windowToken;

    public HsdpPrewarmRequest(String targetAppPackageName, String referrer, HashMap extraQueryParams, IBinder windowToken) {
        this.targetAppPackageName = targetAppPackageName;
        this.referrer = referrer;
        this.extraQueryParams = extraQueryParams;
        this.windowToken = windowToken;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HsdpPrewarmRequest) {
            HsdpPrewarmRequest other = (HsdpPrewarmRequest) o;
            // Parameters are compared with HashMap.equals, so the same entries inserted in any
            // order match.
            if (this.targetAppPackageName.equals(other.targetAppPackageName) && this.referrer.equals(other.referrer) && this.extraQueryParams.equals(other.extraQueryParams)) {
                IBinder ownToken = this.windowToken;
                IBinder otherToken = other.windowToken;
                // Tokens match when both are null or when equals says so; a null on only one side
                // means not equal.
                if (ownToken == null) {
                    if (otherToken == null) {
                        return true;
                    }
                } else if (ownToken.equals(otherToken)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int tokenHash;
        int packageHash = this.targetAppPackageName.hashCode();
        int referrerHash = this.referrer.hashCode();
        int paramsHash = this.extraQueryParams.hashCode();
        IBinder token = this.windowToken;
        if (token == null) {
            tokenHash = 0;
        } else {
            tokenHash = token.hashCode();
        }
        // Each field's hash is XORed in and then multiplied by the prime 1000003. int overflow
        // simply wraps, and fields equal under equals give equal results.
        return ((((((packageHash ^ 1000003) * 1000003) ^ referrerHash) * 1000003) ^ paramsHash) * 1000003) ^ tokenHash;
    }

    @Override
    public final String toString() {
        String params = this.extraQueryParams.toString();
        // String.valueOf prints "null" for a missing token instead of throwing.
        String token = String.valueOf(this.windowToken);
        StringBuilder sb = new StringBuilder("HsdpPrewarmRequest{targetAppPackageName=");
        sb.append(this.targetAppPackageName);
        sb.append(", referrer=");
        MathUtils.joinStrings(sb, this.referrer, ", extraQueryParams=", params, ", windowToken=");
        return MathUtils.appendAndFinish(sb, token, "}");
    }
}
