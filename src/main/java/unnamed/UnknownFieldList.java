/*
 * Holds unrecognized message fields as parallel tags and values arrays. Each tag packs a field
 * number (tag >>> 3) and a wire type (tag & 7), and the value's type follows the wire type.
 * storeField appends entries while mutable is set, and the lists can be compared, hashed, measured
 * and written out. getSerializedSize and writeTo walk the same wire-type cases and recurse into a
 * nested list for groups.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldList {
    /**
     * Shared empty instance that is not mutable, so storeField does not append to it.
     */
    public static final UnknownFieldList DEFAULT_INSTANCE = new UnknownFieldList(0, new int[0], new Object[0], false);
    /**
     * Only the first count slots of tags and values hold entries; the arrays may be longer.
     */
    public int count;
    public boolean mutable;
    /**
     * -1 marks a size that has not been computed yet.
     */
    public int memoizedSize = -1;
    public int[] tags;
    public Object[] values;

    public UnknownFieldList(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    /**
     * Grows both arrays together to the larger of minCapacity and count * 1.5, with at least 8
     * slots. Example: count 10 and minCapacity 11 give 15; count 0 and minCapacity 1 give 8.
     */
    public final void ensureCapacity(int minCapacity) {
        if (minCapacity > this.tags.length) {
            int i = this.count;
            int i2 = i / 2;
            int i3 = i + i2;
            if (i3 >= minCapacity) {
                minCapacity = i3;
            }
            int max = Math.max(minCapacity, 8);
            this.tags = Arrays.copyOf(this.tags, max);
            this.values = Arrays.copyOf(this.values, max);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Capacity is ignored: two lists are equal when their counts, tags and values match in
        // order.
        if (obj == null || !(obj instanceof UnknownFieldList)) {
            return false;
        }
        UnknownFieldList other = (UnknownFieldList) obj;
        int i = this.count;
        if (i != other.count) {
            return false;
        }
        int[] tags = this.tags;
        int[] otherTags = other.tags;
        for (int i2 = 0; i2 < this.count; i2++) {
            if (tags[i2] != otherTags[i2]) {
                return false;
            }
        }
        Object[] values = this.values;
        Object[] otherValues = other.values;
        int i3 = this.count;
        for (int i4 = 0; i4 < i3; i4++) {
            // Values are compared with equals, so nested lists compare by content.
            if (!values[i4].equals(otherValues[i4])) {
                return false;
            }
        }
        return true;
    }

    public final int getSerializedSize() {
        int i;
        int i2 = this.memoizedSize;
        // A cached size is returned without rescanning.
        if (i2 != -1) {
            return i2;
        }
        int i3 = 0;
        for (int i4 = 0; i4 < this.count; i4++) {
            int[] tags = this.tags;
            int i5 = tags[i4];
            int i6 = i5 >>> 3;
            int i7 = i5 & 7;
            // Wire types: 0 varint, 1 fixed 64-bit, 2 length-delimited bytes, 3 group, 5 fixed
            // 32-bit; any other raises InvalidProtocolBufferException.
            if (i7 != 0) {
                if (i7 != 1) {
                    if (i7 != 2) {
                        if (i7 != 3) {
                            if (i7 == 5) {
                                ((Integer) this.values[i4]).getClass();
                                i3 += o60.h(i6) + 4;
                            } else {
                                GeneratedList2.rethrow(InvalidProtocolBufferException.b());
                                return 0;
                            }
                        } else {
                            // A group counts its nested size plus o60.h of the field number twice,
                            // matching the start and end markers that writeTo emits.
                            i3 = ((UnknownFieldList) this.values[i4]).getSerializedSize() + (o60.h(i6) * 2) + i3;
                        }
                    } else {
                        i3 += o60.f(i6, (ByteString) this.values[i4]);
                    }
                } else {
                    ((Long) this.values[i4]).getClass();
                    i3 += o60.h(i6) + 8;
                }
            } else {
                long longValue = ((Long) this.values[i4]).longValue();
                i = o60.h(i6) + o60.j(longValue);
                i3 = i + i3;
            }
        }
        this.memoizedSize = i3;
        return i3;
    }

    @Override
    public final int hashCode() {
        int i = this.count;
        int[] tags = this.tags;
        int tagsHash = 17;
        for (int j = 0; j < i; j++) {
            tagsHash = tagsHash * 31 + tags[j];
        }
        Object[] values = this.values;
        int valuesHash = 17;
        for (int j = 0; j < i; j++) {
            valuesHash = valuesHash * 31 + values[j].hashCode();
        }
        // Example: an empty list gives ((0 + 527) * 31 + 17) * 31 + 17 = 506991.
        return valuesHash + ((tagsHash + ((i + 527) * 31)) * 31);
    }

    public final void storeField(int i, Object obj) {
        // Appends at index count after making room; a list that is not mutable calls
        // throwUnsupportedNoMessage instead.
        if (this.mutable) {
            ensureCapacity(this.count + 1);
            int[] tags = this.tags;
            int i2 = this.count;
            tags[i2] = i;
            this.values[i2] = obj;
            this.count = i2 + 1;
            return;
        }
        MultiRoleHandler2.throwUnsupportedNoMessage();
    }

    public final void writeTo(CodedReader codedReader) throws IOException {
        // An empty list writes nothing.
        if (this.count != 0) {
            codedReader.getClass();
            for (int i = 0; i < this.count; i++) {
                int i2 = this.tags[i];
                Object obj = this.values[i];
                int i3 = i2 >>> 3;
                int i4 = i2 & 7;
                if (i4 != 0) {
                    if (i4 != 1) {
                        if (i4 != 2) {
                            // A group writes a start marker (3), then its nested list, then an end
                            // marker (4), all under the same field number.
                            if (i4 != 3) {
                                if (i4 == 5) {
                                    ((o60) codedReader.output).r(i3, (Integer) obj);
                                } else {
                                    Logger6.rethrow(InvalidProtocolBufferException.b());
                                    return;
                                }
                            } else {
                                ((o60) codedReader.output).B(i3, 3);
                                ((UnknownFieldList) obj).writeTo(codedReader);
                                ((o60) codedReader.output).B(i3, 4);
                            }
                        } else {
                            ((o60) codedReader.output).p(i3, (ByteString) obj);
                        }
                    } else {
                        ((o60) codedReader.output).t(i3, (Long) obj);
                    }
                } else {
                    ((o60) codedReader.output).E(i3, (Long) obj);
                }
            }
        }
    }
}
