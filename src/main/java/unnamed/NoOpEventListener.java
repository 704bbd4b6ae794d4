/*
 * AdListener2 implementation whose two callbacks do nothing, so every signal and event passed to
 * it is discarded.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcbv;

public final class NoOpEventListener implements AdListener2 {
    @Override
    public final void onAdSignal(AdSignal adSignal) {
    }

    @Override
    public final void onEvent(zzcbv event) {
    }
}
