/*
 * Single-method callback that receives each sampling event object passed to onEvent.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzt;

public interface ClientCallback {
    void onEvent(zzt samplingEvent);
}
