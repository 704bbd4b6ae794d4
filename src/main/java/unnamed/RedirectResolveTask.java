package unnamed;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * AsyncTask that checks an HTTPS URL for a redirect and returns the redirect target.
 *
 * The request is retried up to three more times, one second apart; the result is an
 * empty string when no redirect target was found.
 */
public final class RedirectResolveTask extends AsyncTask<String, Void, String> {
    public final String srcUrl;
    public final RedirectCallback resolveCallback;

    /**
     * @param url             The original source URL to resolve.
     * @param callback        Callback notified with the resolved URL or empty string on failure.
     */
    public RedirectResolveTask(String url, RedirectCallback callback) {
        this.srcUrl = url;
        this.resolveCallback = callback;
    }

    @Override
    public final String doInBackground(String... params) {
        System.currentTimeMillis();
        String url = this.srcUrl;
        url.substring(0, Math.min(80, url.length()));

        // Only follow HTTPS redirects (ignore plain HTTP)
        if (!url.startsWith("https://")) {
            return "";
        }

        String result = "";
        for (int attempt = 0; attempt <= 3; attempt++) {
            if (attempt > 0) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    // Interrupted while sleeping; continue with next attempt
                }
            }
            try {
                URL parsedUrl = new URL(url);
                System.currentTimeMillis();
                HttpURLConnection conn = (HttpURLConnection) parsedUrl.openConnection();
                conn.setInstanceFollowRedirects(false);
                conn.setConnectTimeout(6000);
                conn.setReadTimeout(6000);
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36");
                conn.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
                conn.setRequestProperty("Accept-Language", "");

                int responseCode = conn.getResponseCode();
                String location = conn.getHeaderField("Location");
                System.currentTimeMillis();
                if (location != null) {
                    location.substring(0, Math.min(200, location.length()));
                }

                if (responseCode >= 300 && responseCode < 400 && location != null && !location.isEmpty()) {
                    // Redirect found; the URL of a connection to its target is the result
                    URL redirectUrl = new URL(parsedUrl, location);
                    System.currentTimeMillis();
                    HttpURLConnection redirectConn = (HttpURLConnection) redirectUrl.openConnection();
                    redirectConn.setConnectTimeout(6000);
                    redirectConn.setReadTimeout(6000);
                    redirectConn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/122.0.0.0 Safari/537.36");
                    redirectConn.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
                    redirectConn.setRequestProperty("Accept-Language", "");
                    redirectConn.setInstanceFollowRedirects(true);
                    URL finalUrl = redirectConn.getURL();
                    String finalUrlStr = finalUrl.toString();
                    result = finalUrlStr;
                    System.currentTimeMillis();
                    finalUrlStr.substring(0, Math.min(200, finalUrlStr.length()));
                    conn.disconnect();
                    redirectConn.disconnect();
                    break;
                }

                // No redirect; try again until the attempts are used up
                conn.disconnect();
                if (attempt >= 3) {
                    break;
                }

            } catch (Exception e) {
                System.currentTimeMillis();
                e.getMessage();
                e.getMessage();

                if (attempt >= 3) {
                    String[] tags = DebugLog.tags;
                    try {
                        e.printStackTrace();
                    } catch (Exception printError) {
                    }
                }
            }
        }

        System.currentTimeMillis();
        result.isEmpty();

        return result;
    }

    /**
     * Invoked on the UI thread after background resolution, passes result to the callback.
     */
    @Override
    public final void onPostExecute(String resultUrl) {
        super.onPostExecute(resultUrl);
        RedirectCallback callback = this.resolveCallback;
        if (callback != null) {
            callback.onResolved(resultUrl);
        }
    }
}
