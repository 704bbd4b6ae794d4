/*
 * Decodes Base64-style text using a caller-supplied 64-character alphabet with '=' as padding,
 * writing the bytes into the caller's array and returning how many it wrote.
 */
package unnamed;

public final class Base64Decoder extends BaseCodec {
    public Base64Decoder(String str, String str2) {
        super(new Alphabet(str, str2.toCharArray()), '=');
        // The length check runs only after the alphabet object has been built from the same
        // characters.
        Preconditions.checkArgument(str2.length() == 64);
    }

    @Override
    public final int decode(byte[] bArr, CharSequence charSequence) throws DecodingException {
        CharSequence charSequenceStripPadding = stripPadding(charSequence);
        int length = charSequenceStripPadding.length();
        Alphabet alphabet = this.alphabet;
        // Only lengths whose remainder is marked valid in the alphabet are accepted after padding
        // is stripped; others fail with the length in the message.
        if (alphabet.validLengths[length % alphabet.chunkSize]) {
            int i = 0;
            int i2 = 0;
            while (i < charSequenceStripPadding.length()) {
                // Each group of up to four characters packs six bits apiece into a 24-bit value,
                // giving one byte for every character after the first: a 6-character input gives 3
                // bytes from its first group and 1 from the last two, so it returns 4, and the
                // array must hold that many.
                int iDecodeChar2 = (alphabet.decodeChar(charSequenceStripPadding.charAt(i)) << 18)
                        | (alphabet.decodeChar(charSequenceStripPadding.charAt(i + 1)) << 12);
                bArr[i2] = (byte) (iDecodeChar2 >>> 16);
                int i4 = i + 2;
                if (i4 < charSequenceStripPadding.length()) {
                    iDecodeChar2 |= alphabet.decodeChar(charSequenceStripPadding.charAt(i4)) << 6;
                    bArr[i2 + 1] = (byte) ((iDecodeChar2 >>> 8) & 255);
                    int i5 = i + 3;
                    if (i5 < charSequenceStripPadding.length()) {
                        iDecodeChar2 |= alphabet.decodeChar(charSequenceStripPadding.charAt(i5));
                        bArr[i2 + 2] = (byte) (iDecodeChar2 & 255);
                        i += 4;
                        i2 += 3;
                    } else {
                        i = i5;
                        i2 += 2;
                    }
                } else {
                    i = i4;
                    i2 += 1;
                }
            }
            return i2;
        }
        throw new DecodingException(StringUtils.format(charSequenceStripPadding.length(), "Invalid input length "));
    }
}
