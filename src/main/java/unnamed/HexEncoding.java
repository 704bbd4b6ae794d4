/*
 * Encodes each byte as two alphabet characters and decodes even-length sequences back to bytes,
 * using a 512-entry lookup table built once from a 16-character alphabet.
 */
package unnamed;

import java.io.IOException;

public final class HexEncoding extends q19 {
    public final char[] hexChars;

    public HexEncoding(HexAlphabet alphabet) {
        super(alphabet, null);
        this.hexChars = new char[512];

        Preconditions2.checkArgument(alphabet.chars.length == 16);
        // Entries 0–255 hold the high-nibble character and entries 256–511 the low one; for byte
        // 0xA7, index 0xA7 gives chars[10] and 0x1A7 gives chars[7].
        for (int i = 0; i < 256; i++) {
            hexChars[i] = alphabet.chars[i >>> 4];
            hexChars[i | 0x100] = alphabet.chars[i & 0xF];
        }
    }

    @Override
    public final void encodeTo(StringBuilder stringBuilder, byte[] bytes, int length) throws IOException {
        Preconditions2.checkPositionIndexes(0, length, bytes.length);
        for (int i = 0; i < length; i++) {
            // Masking maps negative bytes into 0–255, so -1 indexes 255.
            int b = bytes[i] & 0xFF;

            stringBuilder.append(hexChars[b]);
            stringBuilder.append(hexChars[b | 0x100]);
        }
    }

    @Override
    public final int decode(byte[] bytes, CharSequence sequence) throws DecodeException {
        // Odd lengths are rejected first because each step reads charAt(j + 1); the caller's array
        // must hold length/2 bytes, which is also the returned count.
        if (sequence.length() % 2 == 1) {
            int length = sequence.length();
            throw new DecodeException(MathUtils.appendToString(new StringBuilder(String.valueOf(length).length() + 21), "Invalid input length ", length));
        }
        int j = 0;
        int i = 0;
        while (j < sequence.length()) {
            bytes[i] = (byte) (alphabet.decode(sequence.charAt(j)) << 4 | alphabet.decode(sequence.charAt(j + 1)));
            j += 2;
            i++;
        }
        return i;
    }

    @Override
    public final q19 withAlphabet(HexAlphabet hexAlphabet, Character paddingFlag) {
        return new HexEncoding(hexAlphabet);
    }
}
