/*
 * Encodes bytes as Base64 text into a StringBuilder using a caller-supplied 64-character alphabet
 * with '=' as padding. Whole three-byte groups are encoded here, and a one- or two-byte tail goes
 * to the inherited encodeChunkTo.
 */
package unnamed;

import java.io.IOException;

public final class Base64Encoder extends BaseEncoder {
    public Base64Encoder(String name, String chars) {
        super(new CharTable(name, chars.toCharArray()), '=');
        if (chars.length() != 64) {
            Preconditions.fail();
            throw null;
        }
    }

    @Override
    public final void encodeTo(StringBuilder builder, byte[] bytes, int len) throws IOException {
        int i = 0;
        Bounds.checkPositionIndexes(0, len, bytes.length);
        for (int remaining = len; remaining >= 3; remaining -= 3) {
            // Packs three bytes into 24 bits and splits them into four 6-bit indexes. For example,
            // 0x4D 0x61 0x6E packs to 0x4D616E, giving indexes 19, 22, 5 and 46.
            int chunk = (bytes[i + 1] & 0xff) << 8 | (bytes[i] & 0xff) << 16 | bytes[i + 2] & 0xff;
            char[] chars = this.alphabet.chars;
            builder.append(chars[chunk >>> 18]);
            builder.append(chars[chunk >>> 12 & 0x3f]);
            builder.append(chars[chunk >>> 6 & 0x3f]);
            builder.append(chars[chunk & 0x3f]);
            i += 3;
        }

        if (i < len) {
            this.encodeChunkTo(builder, bytes, i, len - i);
        }

    }
}
