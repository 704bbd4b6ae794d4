package unnamed;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Follows a shared link's redirects one hop at a time (at most 10) without loading the pages,
 * and hands the last address to the callback on the main thread. A link that cannot be opened
 * gives "" (IndexedCallback then treats it as not redirected).
 */
public final class RedirectResolverTask extends AsyncTask<String, Void, String> {
    public final String url;
    public final IndexedCallback callback;

    public RedirectResolverTask(String url, IndexedCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected final String doInBackground(String... params) {
        String current = this.url;
        try {
            for (int hop = 0; hop < 10; hop++) {
                HttpURLConnection connection = (HttpURLConnection) new URL(current).openConnection();
                connection.setInstanceFollowRedirects(false);
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                int code;
                String location;
                try {
                    code = connection.getResponseCode();
                    location = connection.getHeaderField("Location");
                } finally {
                    connection.disconnect();
                }
                if (code < 300 || code >= 400 || location == null) {
                    return current;
                }
                // A relative Location is resolved against the address that sent it.
                current = new URL(new URL(current), location).toString();
            }
            return current;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected final void onPostExecute(String result) {
        this.callback.onUrlReceived(result == null ? "" : result);
    }
}
