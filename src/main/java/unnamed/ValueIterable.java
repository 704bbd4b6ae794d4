/*
 * Turns an iterator of map entries into one that yields only each entry's value; mode is passed on
 * to the superclass.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ValueIterable extends TransformingIterator {
    public ValueIterable(Iterator iterator, int mode) {
        super(iterator, mode);
    }

    @Override
    public final Object extractValue(Object entry) {
        return ((Map.Entry) entry).getValue();
    }
}
