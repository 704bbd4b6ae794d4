/*
 * A cache key for a URL given either as a string or as a URL object, always paired with the
 * default headers. The string, or the URL's toString, is the key used for the disk-cache digest,
 * equality, hash and toString. toURL percent-encodes that text and parses it once, caching both
 * results.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

/**
 * A wrapper for a URL and any headers it may need to make a request.
 *
 * <p>This object's hashcode is calculated using the url and then the headers.
 */
public final class UrlWrapper implements CacheKey {
    /**
     * Each constructor sets exactly one of url and stringUrl, and getCacheKeyString prefers
     * stringUrl.
     */
    public final URL url;
    public final String stringUrl;
    public final DefaultMapProvider headers;

    public String encodedUrl;

    public URL parsedUrl;

    /**
     * volatile, so bytes stored by one thread are seen by others. Two threads may each compute the
     * same bytes; the values are equal either way.
     */
    public volatile byte[] cacheKeyBytes;
    public int cachedHashCode;

    public UrlWrapper(String url) {
        StaticHeaders defaultHeaders = DefaultMapProvider.DEFAULT;
        this.url = null;
        // A null or empty string is rejected through Logger3.fail, then throw null.
        if (TextUtils.isEmpty(url)) {
            Logger3.fail("Must not be null or empty");
            throw null;
        }
        this.stringUrl = url;
        Checks.checkNotNull(defaultHeaders, "Argument must not be null");
        this.headers = defaultHeaders;
    }

    public UrlWrapper(URL url) {
        StaticHeaders defaultHeaders = DefaultMapProvider.DEFAULT;
        Checks.checkNotNull(url, "Argument must not be null");
        this.url = url;
        this.stringUrl = null;
        Checks.checkNotNull(defaultHeaders, "Argument must not be null");
        this.headers = defaultHeaders;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        if (cacheKeyBytes == null) {
            // The key bytes are computed once and reused for each later digest update.
            cacheKeyBytes = getCacheKeyString().getBytes(CHARSET);
        }
        messageDigest.update(cacheKeyBytes);
    }

    public final String getCacheKeyString() {
        if (stringUrl != null) {
            return stringUrl;
        }
        Checks.checkNotNull(url, "Argument must not be null");
        return url.toString();
    }

    public final URL toURL() throws MalformedURLException {
        if (parsedUrl == null) {
            // '%' is among the allowed characters, so existing escapes are kept while, for
            // example, a space becomes %20.
            if (TextUtils.isEmpty(encodedUrl)) {
                String newPartialUrl = stringUrl;
                if (TextUtils.isEmpty(newPartialUrl)) {
                    Checks.checkNotNull(url, "Argument must not be null");
                    newPartialUrl = url.toString();
                }
                encodedUrl = Uri.encode(newPartialUrl, "@#&=*+-_.,:!?()/~'%;$");
            }
            // If parsing throws MalformedURLException, parsedUrl stays null and the next call
            // tries again.
            parsedUrl = new URL(encodedUrl);
        }
        return parsedUrl;
    }

    @Override
    public final boolean equals(Object o) {
        // Equality ignores which constructor was used, so a string and a URL with the same text
        // are equal.
        if (o instanceof UrlWrapper) {
            UrlWrapper other = (UrlWrapper) o;
            return
                    getCacheKeyString().equals(other.getCacheKeyString())
                    && headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0 marks "not computed"; a true hash of 0 is simply recomputed on each call, with the
        // same result.
        if (cachedHashCode == 0) {
            cachedHashCode = getCacheKeyString().hashCode();
            cachedHashCode = 31 * cachedHashCode + headers.hashCode();
        }
        return cachedHashCode;
    }

    @Override
    public final String toString() {
        return getCacheKeyString();
    }
}
