/*
 * Encodes protocol-buffer wire format into a fixed byte array and drains it to the OutputStream
 * when a write would not fit. Tagged writers build the tag as fieldNumber << 3 OR the wire type.
 * Fixed-size writers first call requireSpace with a worst-case byte count, then call the raw
 * varint and little-endian helpers, which write without bounds checks and rely on that
 * reservation. Strings and byte arrays may exceed the buffer and go through writeRawBytes, which
 * can write straight to the stream. position counts buffered bytes that have not been sent, and
 * they stay in the array until flushBuffer runs.
 */
package unnamed;

import java.io.OutputStream;

public final class BufferedCodedWriter extends ShapeData {
    public final byte[] buffer;
    public final int limit;
    public final OutputStream out;
    public int position;

    public BufferedCodedWriter(OutputStream out, int bufferSize) {
        super(0, false);
        this.out = out;
        if (bufferSize < 0) {
            Log2.failArgument("bufferSize must be >= 0");
            throw null;
        }
        // The 20-byte minimum ensures that the largest reservation, 20 in writeInt32 and similar
        // methods, always fits after a flush, because requireSpace can only empty the buffer and
        // cannot grow it.
        int max = Math.max(bufferSize, 20);
        this.buffer = new byte[max];
        this.limit = max;
    }

    @Override
    public final void writeBool(int fieldNumber, boolean value) {
        // Eleven bytes covers a tag varint of up to five bytes plus the single value byte. Wire
        // type 0 is implied because nothing is ORed into the tag.
        requireSpace(11);
        writeRawVarint32(fieldNumber << 3);
        byte[] buffer = this.buffer;
        int pos = this.position;
        this.position = pos + 1;
        buffer[pos] = value ? (byte) 1 : (byte) 0;
    }

    @Override
    public final void writeString(int fieldNumber, String value) {
        writeUInt32NoTag((fieldNumber << 3) | 2);
        writeStringNoTag(value);
    }

    @Override
    public final void writeBytes(int fieldNumber, BytePayload value) {
        writeUInt32NoTag((fieldNumber << 3) | 2);
        writeBytesNoTag(value);
    }

    @Override
    public final void writeLengthPrefixed(int length, byte[] value) {
        writeUInt32NoTag(length);
        writeRawBytes(value, 0, length);
    }

    @Override
    public final void writeMessageNoTag(SerializableMessage value) {
        // The size prefix must be written before the body, so the message's serialized size is
        // computed first and the message then writes itself into this writer.
        writeUInt32NoTag(((GeneratedMessage2) value).serializedSize(null));
        ((GeneratedMessage2) value).writeTo(this);
    }

    @Override
    public final void writeRawByte(byte value) {
        // Flushing only when the array is exactly full guarantees room for the one byte.
        if (this.position == this.limit) {
            flushBuffer();
        }
        byte[] buffer = this.buffer;
        int pos = this.position;
        this.position = pos + 1;
        buffer[pos] = value;
    }

    @Override
    public final void writeInt32NoTag(int value) {
        // A negative int is sign-extended to a 64-bit varint and always takes ten bytes. For
        // example, -1 becomes nine 0xFF bytes followed by 0x01.
        if (value >= 0) {
            writeUInt32NoTag(value);
        } else {
            writeUInt64NoTag(value);
        }
    }

    @Override
    public final void writeUInt32NoTag(int value) {
        // Five bytes is the most a 32-bit varint needs, because 32 bits at seven per byte rounds
        // up to 5. The 64-bit form below needs 10.
        requireSpace(5);
        writeRawVarint32(value);
    }

    @Override
    public final void writeFixed32NoTag(int value) {
        requireSpace(4);
        writeRawLittleEndian32(value);
    }

    @Override
    public final void writeUInt64NoTag(long value) {
        requireSpace(10);
        writeRawVarint64(value);
    }

    @Override
    public final void writeFixed64NoTag(long value) {
        requireSpace(8);
        writeRawLittleEndian64(value);
    }

    @Override
    public final void writeStringNoTag(String value) {
        try {
            // At most three bytes per char in UTF-8.
            int maxLength = value.length() * 3;
            int maxLengthVarintSize = ShapeData.computeVarintSize(maxLength);
            int required = maxLengthVarintSize + maxLength;
            int limit = this.limit;
            // The worst case cannot fit even in an empty buffer, so the exact byte count returned
            // by encode becomes the prefix.
            if (required > limit) {
                // Too large for the buffer: encode into a temporary array first.
                byte[] encoded = new byte[maxLength];
                int actualLength = TextEncoder.encode(value, encoded, 0, maxLength);
                writeUInt32NoTag(actualLength);
                writeRawBytes(encoded, 0, actualLength);
                return;
            }
            // After this flush, the whole worst-case encoding fits in the remaining space.
            if (required > limit - this.position) {
                flushBuffer();
            }
            // The char count is a lower bound on the UTF-8 byte count, so when the lower and upper
            // bounds need the same prefix size, that size is known before encoding.
            int minLengthVarintSize = ShapeData.computeVarintSize(value.length());
            int oldPosition = this.position;
            byte[] buffer = this.buffer;
            try {
                if (minLengthVarintSize == maxLengthVarintSize) {
                    // The length prefix has a known size, so encode in place and fill it in afterwards.
                    int start = oldPosition + minLengthVarintSize;
                    this.position = start;
                    int end = TextEncoder.encode(value, buffer, start, limit - start);
                    this.position = oldPosition;
                    writeRawVarint32(end - oldPosition - minLengthVarintSize);
                    this.position = end;
                } else {
                    int mode = TextEncoder.mode;
                    // The prefix sizes differ, for example 100 chars (one byte) against 300 (two
                    // bytes), so the exact UTF-8 length is measured before writing the prefix.
                    int length = TextLength.utf8Length(value);
                    writeRawVarint32(length);
                    this.position = TextEncoder.encode(value, buffer, this.position, length);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                // An overrun of the array is reported as WriteSpaceException. The outer catch
                // passes it on unchanged, and it also lets IOException from flushing escape
                // undeclared.
                throw new WriteSpaceException(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final int spaceLeft() {
        throw new UnsupportedOperationException("spaceLeft() can only be called on CodedOutputStreams that are writing to a flat array or ByteBuffer.");
    }

    @Override
    public final void write(byte[] value, int offset, int length) {
        writeRawBytes(value, offset, length);
    }

    @Override
    public final void writeTag(int fieldNumber, int wireType) {
        writeUInt32NoTag((fieldNumber << 3) | wireType);
    }

    @Override
    public final void writeInt32(int fieldNumber, int value) {
        // Twenty bytes covers a five-byte tag plus a ten-byte value, which is the size a negative
        // value takes.
        requireSpace(20);
        writeRawVarint32(fieldNumber << 3);
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            writeRawVarint64(value);
        }
    }

    @Override
    public final void writeUInt32(int fieldNumber, int value) {
        requireSpace(20);
        writeRawVarint32(fieldNumber << 3);
        writeRawVarint32(value);
    }

    @Override
    public final void writeFixed32(int fieldNumber, int value) {
        // The tag carries wire type 5 for a fixed 32-bit value, and 14 bytes covers a five-byte
        // tag plus four value bytes.
        requireSpace(14);
        writeRawVarint32((fieldNumber << 3) | 5);
        writeRawLittleEndian32(value);
    }

    @Override
    public final void writeUInt64(int fieldNumber, long value) {
        requireSpace(20);
        writeRawVarint32(fieldNumber << 3);
        writeRawVarint64(value);
    }

    @Override
    public final void writeFixed64(int fieldNumber, long value) {
        // Wire type 1 marks a fixed 64-bit value, and 18 bytes covers a five-byte tag plus eight
        // value bytes.
        requireSpace(18);
        writeRawVarint32((fieldNumber << 3) | 1);
        writeRawLittleEndian64(value);
    }

    public final void flushBuffer() {
        try {
            int pos = this.position;
            // If the stream write throws, position keeps its value and the buffered bytes stay in
            // place.
            this.out.write(this.buffer, 0, pos);
            this.position = 0;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Seven bits per byte, high bit set on every byte except the last.
    public final void writeRawVarint32(int value) {
        // Nothing is bounds-checked here, so callers must reserve five bytes first. Example: 300
        // encodes as 0xAC 0x02, from the low seven bits plus the continuation bit, then 300 >>> 7
        // = 2.
        int pos = this.position;
        int pos1 = pos + 1;
        byte[] buffer = this.buffer;
        if ((value & ~127) == 0) {
            buffer[pos] = (byte) value;
            this.position = pos1;
            return;
        }
        int pos2 = pos + 2;
        buffer[pos] = (byte) (value | 128);
        // Unsigned shifts make a negative int use all five bytes, with its top four bits in the
        // last one.
        int value2 = value >>> 7;
        if ((value2 & ~127) == 0) {
            buffer[pos1] = (byte) value2;
            this.position = pos2;
            return;
        }
        int pos3 = pos + 3;
        buffer[pos1] = (byte) (value2 | 128);
        int value3 = value2 >>> 7;
        if ((value3 & ~127) == 0) {
            buffer[pos2] = (byte) value3;
            this.position = pos3;
            return;
        }
        int pos4 = pos + 4;
        buffer[pos2] = (byte) (value3 | 128);
        int value4 = value3 >>> 7;
        if ((value4 & ~127) == 0) {
            buffer[pos3] = (byte) value4;
            this.position = pos4;
            return;
        }
        buffer[pos3] = (byte) (value4 | 128);
        buffer[pos4] = (byte) (value4 >>> 7);
        this.position = pos + 5;
    }

    /**
     * Up to ten bytes are written without bounds checks, and negative values always take all ten
     * because the shifts are unsigned. The mask -128 is ~127, so each test asks whether anything
     * remains above the low seven bits.
     */
    public final void writeRawVarint64(long value) {
        int pos = this.position;
        int pos1 = pos + 1;
        byte[] buffer = this.buffer;
        int low = (int) value;
        if ((value & (-128)) == 0) {
            buffer[pos] = (byte) low;
            this.position = pos1;
            return;
        }
        int pos2 = pos + 2;
        buffer[pos] = (byte) (low | 128);
        long shifted1 = value >>> 7;
        int low1 = (int) shifted1;
        if ((shifted1 & (-128)) == 0) {
            buffer[pos1] = (byte) low1;
            this.position = pos2;
            return;
        }
        int pos3 = pos + 3;
        buffer[pos1] = (byte) (low1 | 128);
        long shifted2 = shifted1 >>> 7;
        int low2 = (int) shifted2;
        if ((shifted2 & (-128)) == 0) {
            buffer[pos2] = (byte) low2;
            this.position = pos3;
            return;
        }
        int pos4 = pos + 4;
        buffer[pos2] = (byte) (low2 | 128);
        long shifted3 = shifted2 >>> 7;
        int low3 = (int) shifted3;
        if ((shifted3 & (-128)) == 0) {
            buffer[pos3] = (byte) low3;
            this.position = pos4;
            return;
        }
        int pos5 = pos + 5;
        buffer[pos3] = (byte) (low3 | 128);
        long shifted4 = shifted3 >>> 7;
        int low4 = (int) shifted4;
        if ((shifted4 & (-128)) == 0) {
            buffer[pos4] = (byte) low4;
            this.position = pos5;
            return;
        }
        int pos6 = pos + 6;
        buffer[pos4] = (byte) (low4 | 128);
        long shifted5 = shifted4 >>> 7;
        int low5 = (int) shifted5;
        if ((shifted5 & (-128)) == 0) {
            buffer[pos5] = (byte) low5;
            this.position = pos6;
            return;
        }
        int pos7 = pos + 7;
        buffer[pos5] = (byte) (low5 | 128);
        long shifted6 = shifted5 >>> 7;
        int low6 = (int) shifted6;
        if ((shifted6 & (-128)) == 0) {
            buffer[pos6] = (byte) low6;
            this.position = pos7;
            return;
        }
        int pos8 = pos + 8;
        buffer[pos6] = (byte) (low6 | 128);
        long shifted7 = shifted6 >>> 7;
        int low7 = (int) shifted7;
        if ((shifted7 & (-128)) == 0) {
            buffer[pos7] = (byte) low7;
            this.position = pos8;
            return;
        }
        int pos9 = pos + 9;
        buffer[pos7] = (byte) (low7 | 128);
        long shifted8 = shifted7 >>> 7;
        int low8 = (int) shifted8;
        if ((shifted8 & (-128)) == 0) {
            buffer[pos8] = (byte) low8;
            this.position = pos9;
            return;
        }
        buffer[pos8] = (byte) (low8 | 128);
        buffer[pos9] = (byte) (shifted8 >>> 7);
        this.position = pos + 10;
    }

    /**
     * Writes the least significant byte first, so 0x12345678 becomes 78 56 34 12. Callers must
     * reserve four bytes.
     */
    public final void writeRawLittleEndian32(int value) {
        int pos = this.position;
        byte[] buffer = this.buffer;
        int pos1 = pos + 1;
        buffer[pos] = (byte) value;
        int pos2 = pos1 + 1;
        buffer[pos1] = (byte) (value >> 8);
        int pos3 = pos2 + 1;
        buffer[pos2] = (byte) (value >> 16);
        int pos4 = pos3 + 1;
        buffer[pos3] = (byte) (value >> 24);
        this.position = pos4;
    }

    public final void writeRawLittleEndian64(long value) {
        int pos = this.position;
        byte[] buffer = this.buffer;
        int pos1 = pos + 1;
        buffer[pos] = (byte) value;
        int pos2 = pos1 + 1;
        buffer[pos1] = (byte) (value >> 8);
        int pos3 = pos2 + 1;
        buffer[pos2] = (byte) (value >> 16);
        int pos4 = pos3 + 1;
        buffer[pos3] = (byte) (value >> 24);
        int pos5 = pos4 + 1;
        buffer[pos4] = (byte) (value >> 32);
        int pos6 = pos5 + 1;
        buffer[pos5] = (byte) (value >> 40);
        int pos7 = pos6 + 1;
        buffer[pos6] = (byte) (value >> 48);
        buffer[pos7] = (byte) (value >> 56);
        this.position = pos7 + 1;
    }

    public final void writeRawBytes(byte[] value, int offset, int length) {
        try {
            int pos = this.position;
            int limit = this.limit;
            int diff = limit - pos;
            byte[] buffer = this.buffer;
            // When the bytes do not fit, an example with limit 20 and position 15 applies. A
            // 12-byte write copies 5, flushes and buffers the other 7. A 30-byte write copies 5,
            // flushes and sends the remaining 25 straight to the stream.
            if (diff >= length) {
                System.arraycopy(value, offset, buffer, pos, length);
                this.position += length;
            } else {
                // Fill the buffer, flush it, then buffer or write through the rest.
                System.arraycopy(value, offset, buffer, pos, diff);
                int remaining = length - diff;
                this.position = limit;
                flushBuffer();
                int nextOffset = offset + diff;
                if (remaining <= limit) {
                    System.arraycopy(value, nextOffset, buffer, 0, remaining);
                    this.position = remaining;
                } else {
                    this.out.write(value, nextOffset, remaining);
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The size must not exceed limit, because this can only flush and cannot enlarge the array.
     */
    public final void requireSpace(int size) {
        if (this.limit - this.position < size) {
            flushBuffer();
        }
    }

    @Override
    public final void writeBytesNoTag(BytePayload value) {
        // The size prefix goes first, and the payload then writes itself through this writer.
        writeUInt32NoTag(value.size());
        value.writeTo(this);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The method always throws, and its return type lets callers write throw sneakyThrow(t) so
        // the compiler treats the path as ending.
        throw (T) thrown;
    }
}
