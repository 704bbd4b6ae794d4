/*
 * Writes up to five stored values into the Bundle given to accept: three strings plus
 * apm_id_origin through BundleHelper.putIfPresent, and a Long timeout under sai_timeout.
 */
package unnamed;

import android.os.Bundle;

public final class ApmBundleWriter implements BundleConsumer {
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;
    public final String apmIdOrigin;
    public final Long saiTimeout;

    public ApmBundleWriter(String firstValue, String secondValue, String thirdValue, String apmIdOrigin, Long saiTimeout) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.apmIdOrigin = apmIdOrigin;
        this.saiTimeout = saiTimeout;
    }

    @Override
    public final void accept(Object o) {
        // The argument must be a Bundle, or the cast throws ClassCastException.
        Bundle bundle = (Bundle) o;
        BundleHelper.putIfPresent("", bundle, firstValue);
        BundleHelper.putIfPresent("", bundle, secondValue);
        BundleHelper.putIfPresent("", bundle, thirdValue);
        BundleHelper.putIfPresent("apm_id_origin", bundle, apmIdOrigin);
        Long saiTimeout = this.saiTimeout;
        // A null timeout leaves sai_timeout out, since unboxing null for putLong would throw
        // NullPointerException.
        if (saiTimeout != null) {
            bundle.putLong("sai_timeout", saiTimeout);
        }
    }
}
