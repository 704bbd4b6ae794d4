/*
 * Fans ad signals and events out to the listener set held by the base class, wrapping each one in
 * a notifier object that is handed to dispatch.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcbv;

import java.util.Set;

public final class ListenerSetAdapter extends ComponentFactory2 implements AdListener2 {
    public ListenerSetAdapter(Set set) {
        super(set);
    }

    @Override
    public final void onSignal(AdSignal adSignal) {
        dispatch(new SignalNotifier(adSignal));
    }

    @Override
    public final void onEvent(zzcbv adEvent) {
        dispatch(new EventNotifier(adEvent));
    }
}
