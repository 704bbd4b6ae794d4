/*
 * Computes a string on first request by calling the supplier with the given Context, then returns
 * the stored result on later calls.
 */
package unnamed;

import android.content.Context;

public final class LazyValue {
    public volatile String cachedValue;
    public final Supplier2 supplier;
    public final boolean flag;
    public final LazyHelper helper;
    
    public LazyValue(final Supplier2 supplier, final boolean flag, final LazyHelper helper) {
        super();
        this.cachedValue = null;
        this.supplier = supplier;
        this.flag = flag;
        this.helper = helper;
    }
    
    public final String resolve(final Context context) {
        final String cached = this.cachedValue;
        // No lock is taken: concurrent first calls may each run the supplier, and the last write
        // is kept; a null result is not cached, so the supplier runs again on the next call.
        if (cached == null) {
            return this.cachedValue = (String) this.supplier.apply(context);
        }
        return cached;
    }
}
