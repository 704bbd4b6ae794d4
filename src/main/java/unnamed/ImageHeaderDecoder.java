/*
 * Detects an image's type from its leading bytes, finds the JPEG orientation value and checks for
 * an XMP segment. The public overloads wrap a ByteBuffer or InputStream in a reader and pass it,
 * with a pool of byte arrays, to static routines that read forward through the header. Those
 * routines share one forward-only reader, so what one consumes decides where the next starts:
 * hasXmpHeader relies on getImageType leaving the reader just past the JPEG start marker. Segment
 * bytes are borrowed from the pool and handed back on every path.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public final class ImageHeaderDecoder implements HeaderParser {
    public static final byte[] EXIF_HEADER = "".getBytes(Charset.forName("UTF-8"));
    public static final byte[] XMP_HEADER = "".getBytes(Charset.forName("UTF-8"));
    public static final int[] BYTES_PER_FORMAT = {};

    @Override
    public final ImageHeaderParser.ImageType getImageType(ByteBuffer byteBuffer) {
        ObjectChecks.checkNotNull(byteBuffer, "Argument must not be null");
        return getImageType(new ByteBufferBinaryReader(byteBuffer));
    }

    @Override
    public final ImageHeaderParser.ImageType getImageType(InputStream inputStream) {
        return getImageType(new StreamBinaryReader(5, inputStream));
    }

    @Override
    public final int getOrientation(ByteBuffer byteBuffer, ByteArrayPool byteArrayPool) {
        ByteBufferBinaryReader reader = new ByteBufferBinaryReader(byteBuffer);
        ObjectChecks.checkNotNull(byteArrayPool, "Argument must not be null");
        return getOrientation(reader, byteArrayPool);
    }

    @Override
    public final int getOrientation(InputStream inputStream, ByteArrayPool byteArrayPool) {
        StreamBinaryReader reader = new StreamBinaryReader(5, inputStream);
        ObjectChecks.checkNotNull(byteArrayPool, "Argument must not be null");
        return getOrientation(reader, byteArrayPool);
    }

    @Override
    public final boolean hasXmpHeader(ByteBuffer byteBuffer, ByteArrayPool byteArrayPool) throws ReadException {
        ByteBufferBinaryReader reader = new ByteBufferBinaryReader(byteBuffer);
        ObjectChecks.checkNotNull(byteArrayPool, "Argument must not be null");
        return hasXmpHeader(reader, byteArrayPool);
    }

    @Override
    public final boolean hasXmpHeader(InputStream inputStream, ByteArrayPool byteArrayPool) throws ReadException {
        Object sentinel = StreamBinaryReader.SENTINEL;
        ObjectChecks.checkNotNull(inputStream, "Argument must not be null");
        StreamBinaryReader reader = new StreamBinaryReader(5, inputStream);
        ObjectChecks.checkNotNull(byteArrayPool, "Argument must not be null");
        return hasXmpHeader(reader, byteArrayPool);
    }

    /**
     * Reads only as many bytes as it needs to tell formats apart, widening the value read so far
     * one step at a time: two bytes for JPEG, three for GIF, and four for PNG, RIFF or a box size.
     * Any ReadException from short input makes the result UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getImageType(HeaderReader reader) {
        try {
            int firstTwoBytes = reader.getUInt16();
            // 0xFFD8: JPEG start of image
            if (firstTwoBytes == 65496) {
                return ImageHeaderParser.ImageType.JPEG;
            }
            // Shifts in the third byte, so the check extends the two bytes already read instead of
            // rereading them.
            int firstThreeBytes = firstTwoBytes << 8 | reader.getUInt8();
            // "GIF"
            if (firstThreeBytes == 4671814) {
                return ImageHeaderParser.ImageType.GIF;
            }
            int firstFourBytes = firstThreeBytes << 8 | reader.getUInt8();
            // PNG signature
            if (firstFourBytes == -1991225785) {
                // After the four signature bytes, skipping 21 lands on the byte at offset 25, and
                // a value of 3 or more reports PNG_A. If the input ends first, plain PNG is
                // returned rather than UNKNOWN.
                reader.skip(21L);
                try {
                    return (reader.getUInt8() >= 3) ? ImageHeaderParser.ImageType.PNG_A : ImageHeaderParser.ImageType.PNG;
                } catch (ReadException ex) {
                    return ImageHeaderParser.ImageType.PNG;
                }
            }
            // anything but "RIFF" is checked for an "ftyp" box
            if (firstFourBytes != 1380533830) {
                // These are the bytes at offsets 4 to 7. Two 16-bit reads are combined into one
                // 32-bit value, as in every brand read below.
                final int boxType = (reader.getUInt16() << 16 | reader.getUInt16());
                if (boxType != 1718909296) {
                    return ImageHeaderParser.ImageType.UNKNOWN;
                }
                // The major brand can decide early: the animated brand returns at once, while a
                // plain match is only remembered, because a later compatible brand can still mark
                // the file animated.
                final int majorBrand = reader.getUInt16() << 16 | reader.getUInt16();
                // "avis"
                if (majorBrand == 1635150195) {
                    return ImageHeaderParser.ImageType.ANIMATED_AVIF;
                }
                int isAvif = 1;
                // "avif"
                if (majorBrand != 1635150182) {
                    isAvif = 0;
                }
                // Skips the four bytes after the major brand, which leaves 16 bytes consumed in
                // all.
                reader.skip(4L);
                // the first four bytes hold the size of the ftyp box
                int remaining = firstFourBytes - 16;
                // Compatible brands are read only when the box size less those 16 bytes is a
                // multiple of 4, and at most five of them are read. Example: a size of 28 leaves
                // 12, so three brands are read, while a size of 30 leaves 14 and none are read.
                if (remaining % 4 == 0) {
                    for (int index = 0; index < 5 && remaining > 0; ++index, remaining -= 4) {
                        final int brand = reader.getUInt16() << 16 | reader.getUInt16();
                        if (brand == 1635150195) {
                            return ImageHeaderParser.ImageType.ANIMATED_AVIF;
                        }
                        if (brand == 1635150182) {
                            isAvif = 1;
                        }
                    }
                }
                return (isAvif != 0) ? ImageHeaderParser.ImageType.AVIF : ImageHeaderParser.ImageType.UNKNOWN;
            }
            // Skips the four bytes after RIFF, so the next read starts at offset 8.
            reader.skip(4L);
            // "WEBP"
            if ((reader.getUInt16() << 16 | reader.getUInt16()) != 1464156752) {
                return ImageHeaderParser.ImageType.UNKNOWN;
            }
            final int chunkHeader = reader.getUInt16() << 16 | reader.getUInt16();
            // "VP8" followed by the variant character
            if ((chunkHeader & -256) != 0x56503800) {
                return ImageHeaderParser.ImageType.UNKNOWN;
            }
            final int chunkVariant = chunkHeader & 0xFF;
            // 'X': extended format
            if (chunkVariant == 88) {
                // Skips the four bytes after the chunk header, so the next byte read is the flag
                // byte.
                reader.skip(4L);
                final short flags = reader.getUInt8();
                // Animation is tested before alpha, so a file with both flags reports
                // ANIMATED_WEBP.
                if ((flags & 0x2) != 0x0) {
                    return ImageHeaderParser.ImageType.ANIMATED_WEBP;
                }
                if ((flags & 0x10) != 0x0) {
                    return ImageHeaderParser.ImageType.WEBP_A;
                }
                return ImageHeaderParser.ImageType.WEBP;
            }
            // 'L': lossless format
            if (chunkVariant == 76) {
                reader.skip(4L);
                if ((reader.getUInt8() & 0x8) != 0x0) {
                    return ImageHeaderParser.ImageType.WEBP_A;
                }
                return ImageHeaderParser.ImageType.WEBP;
            }
            // Any other variant character is reported as WEBP without reading further.
            return ImageHeaderParser.ImageType.WEBP;
        } catch (ReadException ex2) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    /**
     * Unlike getOrientation, this method lets read failures escape as ReadException instead of
     * returning a default.
     */
    public static boolean hasXmpHeader(HeaderReader reader, ByteArrayPool byteArrayPool) throws ReadException {
        // Besides rejecting input that is not JPEG, this call consumes the start marker, so the
        // segment scan begins at the first marker after it.
        if (getImageType(reader) != ImageHeaderParser.ImageType.JPEG) {
            return false;
        }
        // 226 is the APP2 marker
        for (int segmentLength = findSegmentLength(reader, 226); segmentLength > 0; segmentLength = findSegmentLength(reader, 226)) {
            final byte[] bytes = (byte[]) byteArrayPool.get(segmentLength, byte[].class);
            boolean startsWith;
            try {
                // A short read counts as no match. After a full read the reader sits at the next
                // marker, so the loop can go on scanning.
                startsWith = (reader.read(segmentLength, bytes) == segmentLength && startsWith(segmentLength, bytes, XMP_HEADER));
            } catch (Throwable e) {
                // The array goes back to the pool before the exception is rethrown, so a failing
                // read does not keep it.
                byteArrayPool.put(bytes);
                throw e;
            }
            if (startsWith) {
                byteArrayPool.put(bytes);
                return true;
            }
            byteArrayPool.put(bytes);
        }
        return false;
    }

    /**
     * Matches only when length is strictly greater than the prefix length and the first
     * prefix.length bytes are equal. A null array or prefix gives false. Example: a length of 4
     * with a four-byte prefix is rejected even when the bytes agree.
     */
    public static boolean startsWith(final int length, final byte[] array, final byte[] prefix) {
        boolean matches = true;
        if (array == null || prefix == null) {
            matches = false;
        }
        else if (length <= prefix.length) {
            matches = false;
        }
        if (matches) {
            for (int i = 0; i < prefix.length; ++i) {
                if (array[i] != prefix[i]) {
                    matches = false;
                    break;
                }
            }
        }
        return matches;
    }

    /**
     * Returns -1 when no orientation can be found, and also on any ReadException, so callers never
     * see a read failure.
     */
    public static int getOrientation(final HeaderReader reader, final ByteArrayPool byteArrayPool) {
        try {
            final int uInt16 = reader.getUInt16();
            // a JPEG start marker or a TIFF byte order mark ("MM" / "II")
            if ((uInt16 & 0xFFD8) != 0xFFD8 && uInt16 != 19789 && uInt16 != 18761) {
                return -1;
            }
            // 225 is the APP1 marker
            final int segmentLength = findSegmentLength(reader, 225);
            // An array is borrowed only when an APP1 segment is found, and the finally block
            // returns it whether parsing returns or throws.
            if (segmentLength != -1) {
                final byte[] bytes = (byte[]) byteArrayPool.get(segmentLength, byte[].class);
                try {
                    return parseExifSegment(reader, bytes, segmentLength);
                } finally {
                    byteArrayPool.put(bytes);
                }
            }
        } catch (ReadException ex) {
        }
        return -1;
    }

    /**
     * Walks JPEG markers from the current position and returns the payload length of the first
     * segment of the given type, leaving the reader at that payload. Returns -1 on a byte other
     * than 255 where a marker should be, on start of scan or end of image, or on a short skip.
     */
    public static int findSegmentLength(final HeaderReader reader, final int marker) throws ReadException {
        while (reader.getUInt8() == 255) {
            final short segmentType = reader.getUInt8();
            // start of scan or end of image
            if (segmentType == 218) {
                break;
            }
            if (segmentType == 217) {
                break;
            }
            // The stored length counts its own two bytes, so 2 is subtracted: a stored 18 gives 16
            // payload bytes.
            final int segmentLength = reader.getUInt16() - 2;
            if (segmentType == marker) {
                return segmentLength;
            }
            final long expected = segmentLength;
            // A short skip means the input ended inside the segment, so the scan stops.
            if (reader.skip(expected) != expected) {
                break;
            }
        }
        return -1;
    }

    /**
     * Fills segment from the reader and, if it starts with the EXIF header, walks the first
     * directory looking for the orientation entry. Each read is checked against the buffer's
     * bounds and becomes -1 when it would run past the end.
     */
    public static int parseExifSegment(final HeaderReader reader, final byte[] segment, final int segmentLength) throws ReadException {
        int read = reader.read(segmentLength, segment);
        short fallback = -1;
        if (read == segmentLength && startsWith(segmentLength, segment, EXIF_HEADER)) {
            // The wrapped buffer starts at position 0 with its limit at segmentLength. So
            // remaining() equals segmentLength even when the pooled array is longer, and every
            // absolute offset below is checked against it.
            ByteBuffer buffer = (ByteBuffer) ((Buffer) ByteBuffer.wrap(segment).order(ByteOrder.BIG_ENDIAN)).limit(segmentLength);
            // byte order mark of the TIFF header: "II" little endian, "MM" big endian
            short byteOrder;
            if (buffer.remaining() - 6 >= 2) {
                byteOrder = buffer.getShort(6);
            } else {
                byteOrder = -1;
            }
            buffer.order(byteOrder != 18761 ? byteOrder != 19789 ? ByteOrder.BIG_ENDIAN : ByteOrder.BIG_ENDIAN
                    : ByteOrder.LITTLE_ENDIAN);
            int firstIfdOffset;
            if (buffer.remaining() - 10 >= 4) {
                // The offset read at 10 counts from the byte-order mark at 6, which is why 6 and 8
                // are added below. Example: an offset of 8 puts the tag count at 14, the first
                // 12-byte entry at 16 and the second at 28.
                firstIfdOffset = buffer.getInt(10);
            } else {
                firstIfdOffset = -1;
            }
            int tagCountOffset = firstIfdOffset + 6;
            // A tag count that cannot be read becomes -1, so the loop below does not run.
            short tagCount = buffer.remaining() - tagCountOffset >= 2 ? buffer.getShort(tagCountOffset) : (short) -1;
            for (int i = 0; i < tagCount; i++) {
                int entryOffset = i * 12 + (firstIfdOffset + 8);
                // 274 is the orientation tag
                if ((buffer.remaining() - entryOffset >= 2 ? buffer.getShort(entryOffset) : (short) -1) == 274) {
                    int formatOffset = entryOffset + 2;
                    short formatCode;
                    if (buffer.remaining() - formatOffset >= 2) {
                        formatCode = buffer.getShort(formatOffset);
                    } else {
                        formatCode = -1;
                    }
                    // Only format codes 1 to 12 are accepted, and any other code skips this entry.
                    if (formatCode >= 1 && formatCode <= 12) {
                        int countOffset = entryOffset + 4;
                        int componentCount;
                        if (buffer.remaining() - countOffset >= 4) {
                            componentCount = buffer.getInt(countOffset);
                        } else {
                            componentCount = -1;
                        }
                        if (componentCount >= 0) {
                            int byteCount = componentCount + BYTES_PER_FORMAT[formatCode];
                            if (byteCount <= 4) {
                                // The value field sits 8 bytes into the entry, after the tag,
                                // format and count fields.
                                entryOffset += 8;
                                if (entryOffset >= 0 && entryOffset <= buffer.remaining() && byteCount >= 0 && byteCount + entryOffset <= buffer.remaining()) {
                                    // The orientation is read as a 16-bit value at the value
                                    // field. It is -1 if fewer than two bytes remain.
                                    return buffer.remaining() - entryOffset >= 2 ? (int) buffer.getShort(entryOffset) : (int) fallback;
                                }
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }
}
