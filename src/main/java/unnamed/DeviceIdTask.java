/*
 * Computes a string once per package name and keeps it in the shared sCache holder. It first
 * writes an empty value into the Storage reached through d, then writes the Base64 form of the
 * string there.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;

public final class DeviceIdTask extends BaseNetworkTask
{
    public static final ValueHolder2 sCache;
    public final Context context;
    
    public DeviceIdTask(final ApplicationInfo2 applicationInfo2, final Settings3 settings, final int n, final Context context) {
        super(applicationInfo2, "", "", settings, n, 29);
        this.context = context;
    }
    
    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        this.d.b();
        ((Storage)this.d.Y).z("");
        final Context context = this.context;
        // sCache gives back one AtomicReference per package name; e.invoke runs only while that
        // reference is still null, and the second check under its lock keeps concurrent callers
        // from computing it twice.
        final AtomicReference reference = sCache.getOrCreateReference(context.getPackageName());
        if (reference.get() == null) {
            synchronized (reference) {
                if (reference.get() == null) {
                    reference.set((String) e.invoke(null, context));
                }
            }
        }
        final String s = (String) reference.get();
        final MessageBuilder d = this.d;
        // The reset and the store run together under d's lock, so other code that locks d never
        // sees them half done.
        synchronized (d) {
            // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING, which gives a single line with no '='
            // padding; getBytes uses the platform default charset.
            final String encoded = Base64.encodeToString(s.getBytes(), 11);
            d.b();
            ((Storage)d.Y).z(encoded);
        }
    }
    
    static {
        sCache = new ValueHolder2(23, (byte) 0);
    }
}
