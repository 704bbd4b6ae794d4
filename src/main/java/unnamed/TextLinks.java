/*
 * Holder of a text, a read-only view of its link list and an extras Bundle. Its toString uses the
 * US locale, so the output does not change with the device language.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

public final class TextLinks {
    public final String fullText;
    public final List links;
    public final Bundle extras;

    static {
        Executors.newFixedThreadPool(1);
        new Handler(Looper.getMainLooper());
    }

    public TextLinks(String str, ArrayList arrayList, Bundle bundle) {
        this.fullText = str;
        // unmodifiableList wraps the list without copying it, so later changes to the passed
        // ArrayList show through links.
        this.links = Collections.unmodifiableList(arrayList);
        this.extras = bundle;
    }

    @Override
    public final String toString() {
        return String.format(Locale.US, "TextLinks{fullText=%s, links=%s}", this.fullText, this.links);
    }
}
