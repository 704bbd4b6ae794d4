/*
 * Holds field values in a SortedFieldMap and writes single fields in protocol buffer wire format.
 * writeField emits a tag built from the field number and wire type, then encodes the value
 * according to the field type's ordinal. makeImmutable freezes nested message values first and
 * then the map's overflow views. Equality and hash code depend only on the map.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class ProtoFieldSet {
    public static final int ZERO = 0;
    /**
     * Backing map of field values. Entries sit in an indexed part (entryCount, getEntryAt) and in
     * an overflow map.
     */
    public final SortedFieldMap fields;
    /**
     * Set to true only at the end of a makeImmutable run that freezes the map.
     */
    public boolean immutable;

    static {
        new ProtoFieldSet(0);
    }

    public ProtoFieldSet() {
        this.immutable = false;
        this.fields = new SortedFieldMap();
    }

    /**
     * Builds a set and freezes it at once. After the first call sets the flag, the second call
     * returns immediately.
     */
    public ProtoFieldSet(int i) {
        this.immutable = false;
        this.fields = new SortedFieldMap();
        makeImmutable();
        makeImmutable();
    }

    /**
     * Writes one field as a tag for field number i, followed by the value encoded for its type.
     * The value must be the boxed type that the chosen case casts to, or a ClassCastException
     * follows.
     */
    public static void writeField(CodedWriter output, FieldType fieldType, int i, Object value) throws IOException {
        // Groups are written between a start tag (3) and an end tag (4)
        if (fieldType == FieldType.GROUP) {
            ProtoMessage protoMessage = (ProtoMessage) value;
            output.writeTag(i, 3);
            protoMessage.writeTo(output);
            output.writeTag(i, 4);
            return;
        }
        // The tag carries the field number and the type's wire type, and the value is written
        // after it.
        output.writeTag(i, fieldType.wireType);
        switch (fieldType.ordinal()) {
            case 0:
                // Raw bit conversion keeps NaN payloads exactly as they are.
                output.writeFixed64(Double.doubleToRawLongBits(((Double) value).doubleValue()));
                return;
            case 1:
                output.writeFixed32(Float.floatToRawIntBits(((Float) value).floatValue()));
                return;
            case 2:
                output.writeUInt64(((Long) value).longValue());
                return;
            case 3:
                output.writeUInt64(((Long) value).longValue());
                return;
            case 4:
                output.writeInt32(((Integer) value).intValue());
                return;
            case 5:
                output.writeFixed64(((Long) value).longValue());
                return;
            case 6:
                output.writeFixed32(((Integer) value).intValue());
                return;
            case 7:
                // A boolean is a single raw byte; flush first when the buffer is full
                int booleanValue = ((Boolean) value).booleanValue() ? 1 : 0;
                if (output.position == output.limit) {
                    output.flushBuffer();
                }
                // Writes the byte straight into the buffer and advances the position by one.
                byte[] buffer = output.buffer;
                int position = output.position;
                buffer[position] = (byte) booleanValue;
                output.position = position + 1;
                return;
            case 8:
                // A string field may also arrive as a ByteBlock, which is written as bytes.
                if (value instanceof ByteBlock) {
                    output.writeBytes((ByteBlock) value);
                    return;
                } else {
                    output.writeString((String) value);
                    return;
                }
            case 9:
                ((ProtoMessage) value).writeTo(output);
                return;
            case 10:
                ProtoMessage messageLite = (ProtoMessage) value;
                // Writes a length prefix from getSerializedSize before the body. The size must
                // match what writeTo then writes.
                output.writeUInt32(messageLite.getSerializedSize());
                messageLite.writeTo(output);
                return;
            case 11:
                if (value instanceof ByteBlock) {
                    output.writeBytes((ByteBlock) value);
                    return;
                }
                // A raw array is written with its length as a varint prefix. Three bytes give
                // prefix 3, then the bytes.
                byte[] bArr = (byte[]) value;
                int length = bArr.length;
                output.writeUInt32(length);
                output.writeRawBytes(length, bArr);
                return;
            case 12:
                output.writeUInt32(((Integer) value).intValue());
                return;
            case 13:
                output.writeInt32(((Integer) value).intValue());
                return;
            case 14:
                output.writeFixed32(((Integer) value).intValue());
                return;
            case 15:
                output.writeFixed64(((Long) value).longValue());
                return;
            case 16:
                // ZigZag encoding of a signed 32-bit value
                int intValue = ((Integer) value).intValue();
                // Maps signed values to small unsigned ones: 0 becomes 0, -1 becomes (-1)^(-2)=1,
                // 1 becomes 0^2=2, and -2 becomes (-1)^(-4)=3.
                output.writeUInt32((intValue >> 31) ^ (intValue + intValue));
                return;
            case 17:
                // ZigZag encoding of a signed 64-bit value
                long longValue = ((Long) value).longValue();
                // The same mapping on 64 bits: -3 becomes (-1)^(-6)=5, and 3 becomes 0^6=6.
                output.writeUInt64((longValue >> 63) ^ (longValue + longValue));
                return;
            default:
                // Any other ordinal writes only the tag.
                return;
        }
    }

    /**
     * Runs only once. Nested message values are frozen before the map itself.
     */
    public final void makeImmutable() {
        if (this.immutable) {
            return;
        }
        SortedFieldMap fieldMap = this.fields;
        int size = fieldMap.entryCount;
        // Indexed entries are visited first, then overflow entries. Only values that are
        // ProtoMessageBase are frozen.
        for (int i = 0; i < size; i++) {
            Object value = fieldMap.getEntryAt(i).value;
            if (value instanceof ProtoMessageBase) {
                ((ProtoMessageBase) value).makeImmutable();
            }
        }
        Iterator it = fieldMap.getOverflowEntrySet().iterator();
        while (it.hasNext()) {
            Object value2 = ((Map.Entry) it.next()).getValue();
            if (value2 instanceof ProtoMessageBase) {
                ((ProtoMessageBase) value2).makeImmutable();
            }
        }
        if (!fieldMap.isImmutable) {
            // A mutable map with any entry takes this path. It null-checks the first key, logs and
            // returns, leaving both the map and this set unfrozen.
            if (fieldMap.entryCount > 0) {
                Objects.requireNonNull(fieldMap.getEntryAt(0).key);
                Logger6.log();
                return;
            }
            Iterator it2 = fieldMap.getOverflowEntrySet().iterator();
            if (it2.hasNext()) {
                Objects.requireNonNull(((Map.Entry) it2.next()).getKey());
                Logger6.log();
                return;
            }
        }
        if (!fieldMap.isImmutable) {
            // Empty views are replaced by the shared empty map and others are wrapped as
            // unmodifiable, so later writes through them throw UnsupportedOperationException.
            fieldMap.overflowMap = fieldMap.overflowMap.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fieldMap.overflowMap);
            fieldMap.descendingOverflowMap = fieldMap.descendingOverflowMap.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fieldMap.descendingOverflowMap);
            fieldMap.isImmutable = true;
        }
        this.immutable = true;
    }

    @Override
    public final Object clone() {
        // Returns a new empty set only when the map has no entries. With any entry, the first key
        // is null-checked and logged, and null is returned.
        ProtoFieldSet protoFieldSet = new ProtoFieldSet();
        SortedFieldMap fieldMap = this.fields;
        if (fieldMap.entryCount > 0) {
            Objects.requireNonNull(fieldMap.getEntryAt(0).key);
            Logger6.log();
            return null;
        }
        Iterator it = fieldMap.getOverflowEntrySet().iterator();
        if (!it.hasNext()) {
            return protoFieldSet;
        }
        Map.Entry next = (Map.Entry) it.next();
        Objects.requireNonNull(next.getKey());
        Logger6.log();
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtoFieldSet)) {
            return false;
        }
        // Two sets are equal when their maps are equal, whatever their immutable flags.
        return this.fields.equals(((ProtoFieldSet) obj).fields);
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }
}
