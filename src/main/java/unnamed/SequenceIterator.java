/*
 * Lazily walks a sequence described by SequenceSource. The first value comes from its initial
 * supplier, each later value comes from applying its step mapper to the previous one, and a null
 * result ends the sequence.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceIterator implements Iterator, MapBase {
    public final SequenceSource source;
    public Object current;
    // -2: not started, -1: next value pending, 0: exhausted, 1: value ready
    public int state;

    public SequenceIterator(SequenceSource source) {
        this.source = source;
        state = -2;
    }

    /**
     * Called only while state is negative; state -2 selects the supplier and any other state the
     * mapper. For example, supplier 1 with step x -> x < 3 ? x + 1 : null yields 1, 2, 3, then
     * null sets state 0.
     */
    public final void advance() {
        int i = state;
        SequenceSource src = source;
        Object obj;
        if (i == -2) {
            ValueSupplier supplier = (ValueSupplier) src.initial;
            obj = supplier.get();
        } else {
            ValueMapper mapper = (ValueMapper) src.step;
            Object previous = current;
            obj = mapper.apply(previous);
        }
        current = obj;
        state = obj == null ? 0 : 1;
    }

    public final boolean hasNext() {
        if (state < 0) {
            advance();
        }
        int i2 = state;
        return i2 == 1;
    }

    public final Object next() {
        if (state < 0) {
            advance();
        }
        if (state != 0) {
            Object obj = current;
            // Setting -1 defers the next value until hasNext or next asks for it, so the mapper
            // runs once per element.
            state = -1;
            return obj;
        }
        MultiRoleHandler2.throwNoSuchElement();
        return null;
    }

    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
