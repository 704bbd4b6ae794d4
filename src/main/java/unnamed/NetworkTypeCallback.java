/*
 * Turns each display-info update delivered to this TelephonyCallback into one int passed to sink,
 * classifying only the override network type and ignoring the base type.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class NetworkTypeCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final TypeReceiver sink;

    public NetworkTypeCallback(TypeReceiver sink) {
        this.sink = sink;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        // A plain LTE network with no override reports OVERRIDE_NETWORK_TYPE_NONE and so yields 5.
        int nDisplayType = telephonyDisplayInfo.getOverrideNetworkType();
        boolean hasNorth = false;
        switch(nDisplayType) {
            case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA:
            case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE:
            case TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED:
                // The three cases share this one assignment; other values, such as LTE_CA, leave
                // the flag false.
                hasNorth = true;
        }
        // NR override types report 10, everything else 5
        int type = hasNorth != false ? 10 : 5;
        sink.onNetworkType(type);
    }
}
