/*
 * Factory contract that builds a RetryPolicy from a context, a string and a loader callback.
 */
package unnamed;

import android.content.Context;

public interface AdLoaderFactory {
    RetryPolicy createLoader(Context context, String str, LoaderCallback loaderCallback);
}
