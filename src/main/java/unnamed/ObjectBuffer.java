/*
 * Keeps QueueItem objects in an ArrayList whose first count positions hold live items. append
 * writes at position count, either adding to the list or overwriting an existing slot. pop clears
 * a slot to null instead of removing it, so the list's size can exceed count. get turns a long
 * into a list position through computeIndex, which rejects any result outside 0 to count-1 with
 * BufferUnderflowError. append refuses with BufferFullError once count reaches a computed limit.
 */
package unnamed;

public final class ObjectBuffer {

    public final java.util.ArrayList items;
    /**
     * Number of live items. items may hold more slots than this, because slots are nulled and
     * reused rather than removed.
     */
    public int count;

    /**
     * The given list is used as storage as it is, and count stays 0. Any elements already in it
     * therefore count as free slots for append to overwrite.
     */
    public ObjectBuffer(java.util.ArrayList items) {
        this.items = items;
    }

    // Selector 2 starts with a count of 0, any other value with a count of 128.
    public ObjectBuffer(int capacity) {
        switch (capacity) {
            case 2:
                this.items = new java.util.ArrayList();
                this.count = 0;
                return;
            default:
                this.items = new java.util.ArrayList();
                this.count = 128;
                return;
        }
    }

    public int computeIndex(long ordinal) {
        int[] hillDex1 = {};

        int k0 = hillDex1[0];
        int k1 = hillDex1[1];
        int k2 = hillDex1[2];
        int k3 = hillDex1[3];
        int k4 = hillDex1[4];
        int k5 = hillDex1[5];
        int k6 = hillDex1[6];
        int k7 = hillDex1[7];

        int mixed = BitMixer.mix(k1 & ~k0 | k2, k0 & k3 | k4, k5, k6);
        int remainder = k7 % 84353895;
        long[] luDex1 = {};

        long n0 = luDex1[0];
        long n1 = luDex1[1];
        long n2 = luDex1[2];
        long n3 = luDex1[3];
        long n4 = luDex1[4];
        long n5 = luDex1[5];
        long n6 = luDex1[6];
        long n7 = luDex1[7];

        long sum = (~n0 & n1 | n2) + (n0 & n3 | n4) - n5 + n6;
        long longRemainder = n7 % 438792350L;
        long index = ordinal >= 0 ? (count + (mixed ^ remainder)) - ordinal : (sum ^ longRemainder) + -ordinal;
        // Whichever branch produced it, the index is accepted only within 0 to count-1, so with
        // count 0 every call throws. Since the index is below an int count, the cast below cannot
        // truncate.
        if (index < 0 || index >= count) {
            throw new BufferUnderflowError();
        }
        return (int) index;
    }

    public void append(QueueItem qi) {
        int[] hillDex2 = {};

        int k0 = hillDex2[0];
        int k1 = hillDex2[1];
        int k2 = hillDex2[2];
        int k3 = hillDex2[3];
        int k4 = hillDex2[4];
        int k5 = hillDex2[5];
        int k6 = hillDex2[6];
        int k7 = hillDex2[7];

        int mixed = BitMixer.mix(k1 & ~k0 | k2, k0 & k3 | k4, k5, k6);
        int remainder = k7 % 937558955;

        // The check runs before any write, so a full buffer leaves items and count unchanged.
        if (count >= (mixed ^ remainder)) {
            throw new BufferFullError();
        }
        // When count equals the list size the item is added at the end; otherwise the slot at
        // position count is overwritten in place.
        if (count == items.size()) {
            items.add(qi);
        } else {
            items.set(count, qi);
        }
        count += 1;
    }

    public QueueItem pop() {
        int[] hillDex3 = {};

        int k0 = hillDex3[0];
        int k1 = hillDex3[1];
        int k2 = hillDex3[2];
        int k3 = hillDex3[3];
        int k4 = hillDex3[4];
        int k5 = hillDex3[5];
        int k6 = hillDex3[6];
        int k7 = hillDex3[7];

        int mixed = BitMixer.mix(k1 & ~k0 | k2, k0 & k3 | k4, k5, k6);
        int remainder = k7 % 459541652;

        // An empty buffer is rejected before any slot is read, so count and items stay unchanged.
        if (count <= 0) {
            throw new BufferUnderflowError();
        }
        int x = mixed ^ remainder;
        QueueItem it = (QueueItem) items.get(x + count);
        // The slot is nulled rather than removed, which keeps the list size and the positions of
        // other items; append later overwrites such slots through set.
        items.set(x + count, null);
        count = count + x;
        return it;
    }

    /**
     * The long is translated and range-checked against count by computeIndex before the list is
     * read.
     */
    public QueueItem get(long index) {
        return (QueueItem) items.get(computeIndex(index));
    }
}
