/*
 * Async function whose variant chooses which engine method to load. Variant 0 takes a list and
 * chains an ImpressionSignalsFunction, while any other variant takes a Uri and chains a
 * ClickSignalsFunction. Both run the follow-up on the loader's executor once the future from
 * loadEngine completes.
 */
package unnamed;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

public final class SignalsFetcher implements u39 {
    public final int variant;
    public final NativeAdLoader loader;

    public SignalsFetcher(NativeAdLoader loader, int variant) {
        this.variant = variant;
        this.loader = loader;
    }

    @Override
    public final ListenableFuture j(Object obj) {
        switch (variant) {
            case 0:
                ArrayList arrayList = (ArrayList) obj;
                return FutureUtils.transformAsync(loader.loadEngine("google.afma.nativeAds.getPublisherCustomRenderedImpressionSignals"), new ImpressionSignalsFunction(0, loader, arrayList), loader.executor);
            default:
                Uri uri = (Uri) obj;
                return FutureUtils.transformAsync(loader.loadEngine("google.afma.nativeAds.getPublisherCustomRenderedClickSignals"), new ClickSignalsFunction(0, uri), loader.executor);
        }
    }
}
