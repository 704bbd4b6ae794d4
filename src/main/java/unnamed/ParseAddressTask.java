package unnamed;

import android.os.AsyncTask;

/**
 * Resolves a shortened map link scanned on the route map (ActivityResultHandler): the redirects
 * are followed as RedirectResolverTask does, off the main thread, and the address they end at
 * goes to CallbackDispatcher2 kind 13 ("" when the link could not be opened).
 */
public final class ParseAddressTask extends AsyncTask<Object, Void, String> {
    public final String url;
    public final CallbackDispatcher2 callback;

    public ParseAddressTask(String url, CallbackDispatcher2 callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected final String doInBackground(Object... params) {
        return new RedirectResolverTask(this.url, null).doInBackground();
    }

    @Override
    protected final void onPostExecute(String result) {
        this.callback.onLinkResolved(result);
    }
}
