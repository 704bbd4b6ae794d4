/*
 * Wraps a ValueSequence with a non-negative count and hands iteration to a LimitedIterator built
 * over this wrapper.
 */
package unnamed;

import java.util.Iterator;

public final class LimitedSequence implements ValueSequence {

    public final ValueSequence sequence;
    public final int count;

    public LimitedSequence(ValueSequence sequence, int count) {
        this.sequence = sequence;
        this.count = count;
        // A negative count such as -1 builds the message "count must be non-negative, but was -1."
        // and stops construction.
        if (count < 0) {
            Failures.illegalArgument(TextJoin.withChar("count must be non-negative, but was ", count, '.'));
            throw null;
        }
    }

    @Override
    public final Iterator iterator() {
        return new LimitedIterator(this);
    }
}
