/*
 * Exposes a fixed array of ByteSequence elements as a read-only, random-access list, with a
 * parallel offsets array stored next to it. getSize and get read the array directly. contains,
 * indexOf and lastIndexOf first turn away any object that is not a ByteSequence, giving false or
 * -1, and only then use the base class lookups.
 */
package unnamed;

import java.util.RandomAccess;

public final class ArrayViewList extends ReadOnlyListBase implements RandomAccess
{
    public final ByteSequence[] elements;
    public final int[] offsets;
    
    public ArrayViewList(final ByteSequence[] elements, final int[] offsets) {
        super(0);
        this.elements = elements;
        this.offsets = offsets;
    }
    
    @Override
    public final int getSize() {
        return this.elements.length;
    }
    
    @Override
    public final boolean contains(final Object o) {
        return o instanceof ByteSequence && super.contains((ByteSequence)o);
    }
    
    @Override
    public final Object get(final int n) {
        return this.elements[n];
    }
    
    @Override
    public final int indexOf(final Object o) {
        if (!(o instanceof ByteSequence)) {
            return -1;
        }
        return super.indexOf((ByteSequence)o);
    }
    
    @Override
    public final int lastIndexOf(final Object o) {
        if (!(o instanceof ByteSequence)) {
            return -1;
        }
        return super.lastIndexOf((ByteSequence)o);
    }
}
