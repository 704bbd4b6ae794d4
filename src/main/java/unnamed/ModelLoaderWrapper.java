/*
 * Passes String or URL models on to a wrapped d72 loader, with kind choosing the conversion: 0
 * means strings and any other value means URLs. For strings, b builds a Uri, asks the wrapped
 * loader's a whether it accepts that Uri, and only then calls its b. URLs are wrapped in
 * UrlWrapper and passed straight to the wrapped b without that check. This wrapper's own a accepts
 * every model.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

public final class ModelLoaderWrapper implements d72 {
    public final int kind;
    public final d72 loader;

    public ModelLoaderWrapper(d72 modelLoader, int intParam) {
        this.kind = intParam;
        this.loader = modelLoader;
    }

    @Override
    public final boolean a(Object obj) {
        switch (kind) {
            case 0:
                String str = (String) obj;
                return true;

            default:
                URL url = (URL) obj;
                return true;
        }
    }

    @Override
    public final c72 b(Object obj, int i, int i2, ke2 options) {
        final int kind = this.kind;
        final d72 loader = this.loader;
        switch (kind) {
            case 0:
                Uri uri;
                String str = (String) obj;
                if (TextUtils.isEmpty(str)) {
                    uri = null;
                } else if (str.charAt(0) == '/') {
                    uri = Uri.fromFile(new File(str));
                } else {
                    Uri parse = Uri.parse(str);
                    // A string without a scheme, such as "images/a.png", is treated as a file path
                    // and not as a URI.
                    if (parse.getScheme() == null) {
                        uri = Uri.fromFile(new File(str));
                    } else {
                        uri = parse;
                    }
                }
                if (uri == null || !loader.a(uri)) {
                    return null;
                }
                return loader.b(uri, i, i2, options);
            default:
                URL url = (URL) obj;
                return loader.b(new UrlWrapper(url), i, i2, options);
        }
    }
}
