/*
 * Forwards lists of URLs either to prefetching or to loading. prefetchUrls may rewrite each URL
 * asynchronously and then hands the result to a callback tagged with the given index. dispatchUrls
 * either loads each URL with the configured load settings and callback handler or, in record-only
 * mode, only stores a timestamped event for it.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public final class PrewarmDispatcher {
    public final StateRegistry config;
    public final SessionInfo sessionInfo;
    public final UrlLoader loader;
    public final EventTracker eventTracker;
    public final UrlRewriter urlBuilder;
    public final LoadCallback callbackHandler;

    public PrewarmDispatcher(UrlLoader loader, EventTracker eventTracker, StateRegistry config, SessionInfo sessionInfo, UrlRewriter urlBuilder, LoadCallback callbackHandler) {
        this.config = config;
        this.sessionInfo = sessionInfo;
        this.loader = loader;
        this.eventTracker = eventTracker;
        this.urlBuilder = urlBuilder;
        this.callbackHandler = callbackHandler;
    }

    public final void prefetchUrls(int i, ArrayList urls) {
        Iterator it = urls.iterator();
        while (it.hasNext()) {
            String url = (String) it.next();
            Flag flag = FlagKeys.PREFETCH_FLAG;
            ListenableFuture future;
            // A URL is rewritten only when the prefetch flag is on and the rewriter accepts it.
            // Otherwise it goes on unchanged in an already completed future. Unboxing throws
            // NullPointerException if the flag map yields null.
            if (((Boolean) SdkSettings.INSTANCE.flags.get(flag)).booleanValue() && UrlRewriter.canRewrite(url)) {
                UrlRewriter rewriter = this.urlBuilder;
                Random random = RandomSource.INSTANCE.random;
                future = rewriter.rewrite(url, random);
            } else {
                future = ImmediateFutures.of(url);
            }
            // Each URL gets its own callback, carrying the index and this dispatcher.
            IndexedCallback callback = new IndexedCallback(i, this, 21);
            ExecutorHolder2 executor = SdkExecutors.BACKGROUND;
            // The callback is attached to the future and run through the background executor,
            // whether the future is already done or still pending.
            future.addListener(new FutureListener(0, future, callback), executor);
        }
    }

    public final void dispatchUrls(ArrayList urls, RequestTrace trace) {
        Iterator it = urls.iterator();
        while (it.hasNext()) {
            String url = (String) it.next();
            // record-only mode skips loading entirely and just logs the URL.
            if (!this.config.recordOnly) {
                this.loader.load(url, this.config.loadConfig, this.callbackHandler, trace);
            } else {
                String sessionId = this.sessionInfo.sessionId;
                EventTracker tracker = this.eventTracker;
                // These getClass calls are null checks on the tracker, the clock and the store,
                // made before the event is built.
                tracker.getClass();
                ServiceRegistry.INSTANCE.clock.getClass();
                // The event uses the wall-clock time; the clock object is only null-checked.
                long currentTimeMillis = System.currentTimeMillis();
                UrlEvent event = new UrlEvent(2, currentTimeMillis, sessionId, url);
                EventStore store = tracker.store;
                store.getClass();
                store.submit(new IndexedTask(7, store, event, false));
            }
        }
    }
}
