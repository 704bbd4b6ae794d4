/*
 * Implements three GMSG handlers in one class: each constructor fixes kind, and handle switches on
 * it. Kind 0 loads a URL from the message map through UrlHandler for a weakly held AdView. Kind 1
 * forwards messages to a wrapped handler while its weakly held target is alive, and otherwise
 * calls register on the UrlWatcher with its name and itself. Kind 2 applies the map to an AdHost,
 * resolves the URL asynchronously and attaches a callback run on a shared executor.
 */
package unnamed;

import android.text.TextUtils;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * GMSG handler whose behaviour is chosen by the constructor that built it.
 */
public final class GmsgListener implements GmsgHandler {
    /**
     * The four Object fields hold different types per kind; for example listenerRef is a
     * ClickTracker for kind 0, a GmsgHandler for kind 1 and a WebView2 for kind 2, so the casts in
     * handle must match the constructor used.
     */
    public final Object listenerRef;
    public final Object argument;
    public final Object owner;
    public final Object target;
    public final int kind;

    public GmsgListener(AdHost host, WebView2 webView, UrlHandler navigator, Dispatcher2 dispatcher2) {
        kind = 2;
        this.target = host;
        this.listenerRef = webView;
        this.argument = navigator;
        this.owner = dispatcher2;
    }

    public GmsgListener(UrlWatcher urlWatcher, WeakReference weakReference, String handlerName, GmsgHandler gmsgHandler) {
        kind = 1;
        this.owner = urlWatcher;
        this.target = weakReference;
        this.argument = handlerName;
        this.listenerRef = gmsgHandler;
    }

    public GmsgListener(AdView adView, UrlHandler urlHandler, ClickTracker clickTracker, ClickListener2 clickListener2) {
        this.kind = 0;
        // The AdView is held only weakly, so this handler does not keep it alive.
        this.target = new WeakReference<AdView>(adView);
        this.argument = urlHandler;
        this.listenerRef = clickTracker;
        this.owner = clickListener2;
    }

    @Override
    public final void handle(Object obj, Map map) {
        switch (this.kind) {
            case 0: {
                AdView adView;
                // get() returns null once the AdView has been collected; in that case, or when the
                // URL entry is empty, nothing is loaded.
                AdView adView2 = adView = (AdView)((WeakReference)this.target).get();
                String s = (String)map.get((Object)"");
                if (adView2 == null || TextUtils.isEmpty((CharSequence)s)) return;

                ((UrlHandler) this.argument).load(s, (ClickTracker) this.listenerRef, (ClickListener2) this.owner, adView.config);
                return;
            }

            case 1: {
                // The target is dereferenced once, so the object passed on cannot be collected
                // between the null check and the forward.
                Object obj2 = ((WeakReference) this.target).get();

                // The referenced object is gone, so unregister this handler.
                if (obj2 == null) {
                    String handlerName1 = (String) this.argument;
                    ((UrlWatcher)this.owner).register((String)handlerName1, this);
                    return;
                }

                ((GmsgHandler)this.listenerRef).handle(obj2, map);
                return;
            }

            // Covers kind 2 and any other value; obj must be a WebViewEvent.
            default: {
                WebViewEvent event = (WebViewEvent) obj;

                // The parameters are applied to the host before the URL is read, so they take
                // effect even when the URL is missing.
                GmsgUtils.applyParams(map, (AdHost)this.target);
                String s2 = (String)map.get((Object)"");
                if (s2 == null) {
                    Logger3.log("URL missing from click GMSG.");
                    return;
                }

                Dispatcher2 dispatcher2 = (Dispatcher2) this.owner;
                UrlHandler urlHandler = (UrlHandler) this.argument;
                WebView2 webView = (WebView2) this.listenerRef;
                // The resolution is asynchronous: CallbackWrapper pairs the future with the
                // wrapper and is run on ExecutorHolder2.EXECUTOR once the future completes.
                ListenableFuture result = GmsgUtils.resolveUrl(event, s2);

                GoogleMapWrapper wrapper = new GoogleMapWrapper(event, webView, urlHandler, dispatcher2, 21);

                ListenerExecutor listener = ExecutorHolder2.EXECUTOR;
                result.addListener(new CallbackWrapper(0, result, wrapper), listener);
                return;
            }
        }
    }
}
