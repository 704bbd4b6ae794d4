/*
 * Adapts an iterator in one of two modes. Mode 0 walks the key set of zzbf's X map, returns keys
 * as strings and refuses removal. Mode 1 walks an iterator of map entries, returns each entry's
 * value and passes remove through to the wrapped iterator.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzbf;

import java.util.Iterator;
import java.util.Map;

public final class ChainedIterator implements Iterator {
    public final Iterator delegate;
    public final int iteratorFilter;

    public ChainedIterator(zzbf zzbfVar) {
        this.iteratorFilter = 0;
        this.delegate = zzbfVar.X.keySet().iterator();
    }

    public ChainedIterator(Iterator it) {
        this.iteratorFilter = 1;
        // getClass() throws NullPointerException on a null iterator before it is stored.
        it.getClass();
        this.delegate = it;
    }

    @Override
    public final boolean hasNext() {
        switch (this.iteratorFilter) {
            case 0:
                return this.delegate.hasNext();
            default:
                return this.delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.iteratorFilter) {
            case 0:
                return (String) this.delegate.next();
            default:
                // Mode 1 expects each element to be a Map.Entry, or this cast throws
                // ClassCastException.
                return ((Map.Entry) this.delegate.next()).getValue();
        }
    }

    @Override
    public final void remove() {
        switch (this.iteratorFilter) {
            case 0:
                // Mode 0 is read-only, so the key set is never changed through this iterator.
                throw new UnsupportedOperationException("Remove not supported");
            default:
                this.delegate.remove();
        }
    }
}
