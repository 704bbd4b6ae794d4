/*
 * Stores protobuf-style unknown fields in parallel tag and value arrays, where each tag is
 * fieldNumber << 3 | wireType and count marks the used prefix. addField appends entries in order
 * and grows the arrays through ensureCapacity. writeTo serializes the entries in insertion order,
 * and getSerializedSize computes the encoded length and caches it in memoizedSize. equals and
 * hashCode compare the count, the tags and the values position by position, so order matters.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFieldSet2 {
    /**
     * Shared instance with mutable false, so addField rejects additions to it.
     */
    public static final UnknownFieldSet2 EMPTY = new UnknownFieldSet2(0, new int[0], new Object[0], false);

    /**
     * Number of occupied slots; the arrays may be longer.
     */
    public int count;
    public int[] tags;
    public Object[] values;
    /**
     * getSerializedSize caches its result here; -1 means not yet computed.
     */
    public int memoizedSize = -1;

    public boolean mutable;

    public UnknownFieldSet2(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public static UnknownFieldSet2 newMutableInstance() {
        return new UnknownFieldSet2(0, new int[8], new Object[8], true);
    }

    public final void writeTo(Writer2 writer) {
        if (count == 0) {
            return;
        }

        for (int i = 0; i < count; i++) {
            int tag = tags[i];
            Object value = values[i];

            // For example, tag 26 (0x1A) gives field 3 with wire type 2, length-delimited.
            int fieldNumber = tag >>> 3;
            // Low three bits of the tag hold the wire type
            switch (tag & 0x7) {
                // Wire type 0 is a varint whose value is stored as a Long.
                case 0:
                    ((CodedOutput) writer.output).writeUInt64(fieldNumber, (Long) value);
                    break;
                // Wire type 5 is fixed32 stored as an Integer; wire type 1 below is fixed64 stored
                // as a Long.
                case 5:
                    ((CodedOutput) writer.output).writeFixed32(fieldNumber, (Integer) value);
                    break;
                case 1:
                    ((CodedOutput) writer.output).writeFixed64(fieldNumber, (Long) value);
                    break;
                case 2:
                    CodedOutput output = (CodedOutput) writer.output;
                    // The length-delimited tag is rebuilt and written raw, then the byte value
                    // follows through writeBytesNoTag.
                    output.writeUInt32NoTag(fieldNumber << 3 | 2);
                    output.writeBytesNoTag((ByteStringValue) value);
                    break;
                // A group is written as a start-group tag (3), the nested set written recursively,
                // then an end-group tag (4) with the same field number.
                case 3:
                    ((CodedOutput)writer.output).writeTag(fieldNumber, 3);
                    ((UnknownFieldSet2) value).writeTo(writer);
                    ((CodedOutput)writer.output).writeTag(fieldNumber, 4);
                    break;
                default:
                    // An unknown wire type is logged, and the remaining entries are not written.
                    Logger6.logInvalidTag(new InvalidWireTypeException());
                    return;
            }
        }
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof UnknownFieldSet2)) {
            return false;
        }

        UnknownFieldSet2 other = (UnknownFieldSet2) obj;
        // Only the first count entries are compared, so spare capacity is ignored; values are
        // compared with equals in order.
        if (count != other.count) {
            return false;
        }

        int[] tags = this.tags;
        int[] otherTags = other.tags;
        for (int i = 0; i < count; i++) {
            if (tags[i] != otherTags[i]) {
                return false;
            }
        }

        Object[] objects = this.values;
        Object[] otherObjects = other.values;
        for (int i = 0; i < count; i++) {
            if (!objects[i].equals(otherObjects[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the count, the ordered tags and the ordered value hashes, using the same fields
        // equals compares.
        int result = 31 * 17 + count;

        int[] tags = this.tags;

        int mix = 17;
        for (int i = 0; i < count; i++) {
            mix = 31 * mix + tags[i];
        }

        result = result * 31 + mix;

        Object[] objects = this.values;

        mix = 17;
        for (int i = 0; i < count; i++) {
            mix = 31 * mix + objects[i].hashCode();
        }

        result = result * 31 + mix;
        return result;
    }

    public final void ensureCapacity(int minCapacity) {
        if (minCapacity > tags.length) {
            int i = count;
            // Grows to one and a half times the count when that is enough, with a floor of 8. For
            // example, count 8 and a request of 9 give 12, while count 2 and a request of 3 give
            // 3, which is raised to 8.
            int j = (i / 2) + i;
            if (j >= minCapacity) {
                minCapacity = j;
            }
            if (minCapacity < 8) {
                minCapacity = 8;
            }

            tags = Arrays.copyOf(tags, minCapacity);
            values = Arrays.copyOf(values, minCapacity);
        }
    }

    public final int getSerializedSize() {
        // Returns the cached size when one is present.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        for (int i = 0; i < count; i++) {
            int tag = tags[i];
            int fieldNumber = tag >>> 3;
            switch (tag & 0x7) {
                case 0:
                    long value = (Long) values[i];
                    size += CodedOutput.computeTagSize(fieldNumber << 3) +
                            CodedOutput.computeUInt64SizeNoTag(value);
                    break;
                case 5:
                    value = (Integer) values[i];
                    // Fixed32 costs the tag plus 4 bytes; fixed64 below costs the tag plus 8.
                    size += CodedOutput.computeTagSize(fieldNumber << 3) + 4;
                    break;
                case 1:
                    value = (Long) values[i];
                    size += CodedOutput.computeTagSize(fieldNumber << 3) + 8;
                    break;
                case 2:
                    ByteStringValue bs = (ByteStringValue) values[i];
                    int tagSize = CodedOutput.computeTagSize(fieldNumber << 3);
                    int length = bs.size();
                    // The running total for length-delimited entries comes from
                    // SerializedSizes.addLengthDelimited, given the payload length, the tag size
                    // and the current total.
                    size = SerializedSizes.addLengthDelimited(length, length, tagSize, size);
                    break;
                case 3:
                    int messageSize = ((UnknownFieldSet2) values[i]).getSerializedSize();
                    int tagSizeTimesTwo = CodedOutput.computeTagSize(fieldNumber << 3);
                    // Start and end tags share a field number, and the wire type's low bits do not
                    // change a varint's length. So the group cost is twice the tag size plus the
                    // nested size.
                    tagSizeTimesTwo += tagSizeTimesTwo;
                    size += messageSize + tagSizeTimesTwo;
                    break;
                default:
                    // An invalid wire type reports an error and returns 0 without caching a size.
                    ErrorHelper.fail(new InvalidWireTypeException());
                    return 0;
            }
        }
        memoizedSize = size;
        return size;
    }

    public final void addField(int tag, Object value) {
        // Immutable instances are rejected; the early return leaves the arrays untouched if that
        // call returns.
        if (!mutable) {
            MultiRoleHandler2.throwUnsupportedNoMessage();
            return;
        }
        // Capacity is ensured before writing into slot count, which is the first unused index.
        ensureCapacity(count + 1);
        tags[count] = tag;
        values[count] = value;
        ++count;
    }
}
