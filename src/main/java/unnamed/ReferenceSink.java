/*
 * a41 sink that stores each received value, cast to a43, into a shared AtomicReference and returns
 * rq3.a.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceSink implements a41 {

    public final AtomicReference reference;

    public ReferenceSink(AtomicReference ref) {
        reference = ref;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality holds only between ReferenceSink instances and is decided by comparing x3
        // wrappers of the two references.
        if ((obj instanceof a41) && (obj instanceof ReferenceSink)) {
            return new x3(this.reference).equals(new x3(((ReferenceSink) obj).reference));
        }
        return false;
    }

    @Override
    public final Object h(Object obj, dc0 continuation) {
        // A value that is not an a43 fails the cast with ClassCastException; null passes the cast
        // and is stored as is.
        reference.set((a43) obj);
        return rq3.a;
    }

    // Hash of the bound function reference to AtomicReference.set
    @Override
    public final int hashCode() {
        AtomicReference reference = this.reference;
        // A null reference contributes 0 before the constant terms are mixed in.
        int i = (reference != null ? reference.hashCode() : 0) * 31;
        return (((((AtomicReference.class.hashCode() + i) * 31 + 113762) * 31 - 869290769) * 31 + 1237) * 31 + 2) * 31
                + 2;
    }
}
