/*
 * Handles a string value delivered for a WebView page and acts on the map link it carries. A URL
 * containing google.com/maps from which the activity can parse coordinates is stored as
 * redirectUrl and passed to the owner's checkUrl. A maps URL without parsable coordinates is
 * reloaded with its entry parameter replaced, and any other URL is neither stored nor loaded. The
 * shared one-element handled array and the activity's destroyed flag stop all work once either is
 * set.
 */
package unnamed;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import tr.com.brataro.android.activity.CaptureIntentActivity;

public final class MapsLinkCallback implements ValueCallback {
   public final CaptureWebViewClient owner;
   public final boolean[] handled;
   public final String url;
   public final WebView webView;

   public MapsLinkCallback(CaptureWebViewClient owner, boolean[] handled, String url, WebView webView) {
      this.owner = owner;
      this.handled = handled;
      this.url = url;
      this.webView = webView;
   }

   @Override
   public final void onReceiveValue(Object value) {
      CaptureWebViewClient owner = this.owner;
      boolean[] handled = this.handled;
      String url = this.url;
      WebView webView = this.webView;
      String result = (String) value;
      if (!handled[0] && !owner.activity.destroyed) {
         if (result != null) {
            // Every double quote is stripped from the value; a null value keeps the URL given at
            // construction.
            url = result.replace("\"", "");
         }

         owner.activity.elapsedSinceStart();
         CaptureIntentActivity.truncate(100, url);
         if (url.contains("google.com/maps") && owner.activity.parseCoordinates(url)) {
            owner.activity.redirectUrl = url;
            owner.checkUrl(url);
         } else {
            boolean isMapsUrl = url.contains("google.com/maps");
            CaptureIntentActivity activity = owner.activity;
            if (isMapsUrl) {
               activity.elapsedSinceStart();
               // Example: .../maps/place/X?g=1&entry=abc loses &entry=abc, still contains a ?, and
               // so is loaded as .../maps/place/X?g=1&entry=ttu.
               url = url.replaceAll("[?&]entry=[^&]*", "");
               boolean hasQuery = url.contains("?");
               StringBuilder target = new StringBuilder(url);
               target.append(hasQuery ? "&" : "?");
               target.append("entry=ttu");
               webView.loadUrl(target.toString());
            } else {
               activity.elapsedSinceStart();
               CaptureIntentActivity.truncate(80, url);
            }
         }

      }
   }
}
