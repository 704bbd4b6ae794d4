package unnamed;

import android.webkit.DownloadListener;

/**
 * Downloads started from a page are not taken: the web view only shows pages.
 */
public final class DownloadHandler implements DownloadListener {
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    }
}
