/*
 * Builds an ad signal record and passes it to a SignalListener when an ad load completes or fails,
 * but only while AdFlags.SIGNAL_TRACING is on. The same AdBuilder is used for every load.
 * onStarted calls reset on it, and each report sends that same instance to the listener.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zze;

public final class AdSignalReporter implements AdStartListener, AdEventListener, AdLoadListener {
    public final AdBuilder signals;

    public final SignalListener listener;

    public AdSignalReporter(Context context, SignalListener listener) {
        this.listener = listener;
        this.signals = AdBuilder.select(context, 13);
    }

    @Override
    public final void onStarted() {
        if (((Boolean) AdFlags.SIGNAL_TRACING.get()).booleanValue()) {
            signals.reset();
        }
    }

    @Override
    public final void onOpened() {
    }

    @Override
    public final void onCompleted() {
        if (((Boolean) AdFlags.SIGNAL_TRACING.get()).booleanValue()) {
            signals.setEnabled(true);
            SignalListener listener = this.listener;
            AdBuilder signals = this.signals;
            listener.report(signals);
        }
    }

    @Override
    public final void onFailed(zze adError) {
        if (((Boolean) AdFlags.SIGNAL_TRACING.get()).booleanValue()) {
            String message = adError.b().toString();
            signals.setTitle(message);
            // A failure report has enabled false and a title taken from the error. A completion
            // report has enabled true, which is how the listener tells the two apart.
            signals.setEnabled(false);
            SignalListener listener = this.listener;
            AdBuilder signals = this.signals;
            listener.report(signals);
        }
    }

    @Override
    public final void onClosed() {
    }
}
