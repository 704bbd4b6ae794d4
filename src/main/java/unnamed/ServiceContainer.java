/*
 * Gathers a Context, three ServiceFactory references, a listener list and shared state into public
 * fields, with no methods of its own. Any reads or writes of lock, state and instance therefore
 * happen outside the class.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ServiceContainer {

    public final ServiceFactory primaryFactory;

    public final ServiceFactory secondaryFactory;

    public final ServiceFactory fallbackFactory;

    public final Context context;

    /**
     * CopyOnWriteArrayList lets code iterate over listeners while others add or remove entries,
     * without ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    public final Object lock = new Object();

    /**
     * volatile makes writes to this field visible to other threads; state starts at 0 and instance
     * starts at null.
     */
    public volatile int state = 0;

    public volatile ServiceHandle instance = null;

    public ServiceContainer(Context context, ServiceFactory primary, ServiceFactory secondary, ServiceFactory fallback) {
        this.context = context;
        this.primaryFactory = primary;
        this.secondaryFactory = secondary;
        this.fallbackFactory = fallback;
    }

}
