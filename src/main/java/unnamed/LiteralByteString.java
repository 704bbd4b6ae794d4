/*
 * A byte string leaf that stores the given array itself as its content, without copying it.
 * byteAt, size, writeTo and copyPrefixTo read that array directly. substring returns the shared
 * EMPTY for a zero-length range, or otherwise a SubByteString over the same array. equalsContent
 * compares against other leaves by their backing bytes.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class LiteralByteString extends ByteStringLeaf {
    public final byte[] bytes;

    public LiteralByteString(byte[] bArr) {
        // getClass() throws NullPointerException for a null array before it is stored.
        bArr.getClass();
        this.bytes = bArr;
    }

    @Override
    public final byte byteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public final int size() {
        return this.bytes.length;
    }

    @Override
    public final ByteStringLeaf substring(int i, int i2) {
        // The value from checkRange serves as the range length: 0 selects EMPTY, and any other
        // value becomes the length of the SubByteString view.
        int checkRange = ByteString.checkRange(i, i2, this.bytes.length);
        return checkRange == 0 ? ByteString.EMPTY : new SubByteString(this.bytes, i, checkRange);
    }

    @Override
    public final void copyPrefixTo(int i, byte[] bArr) {
        // Copies the first i bytes to the start of bArr; both arrays must hold at least i bytes,
        // or arraycopy throws.
        System.arraycopy(this.bytes, 0, bArr, 0, i);
    }

    @Override
    public final void writeTo(ByteOutput output) throws IOException {
        byte[] bArr = this.bytes;
        output.write(bArr, 0, bArr.length);
    }

    @Override
    public final boolean equalsContent(ByteString byteString) {
        // Two literal strings compare with Arrays.equals; a SubByteString goes through the length
        // check and a range compare; any other leaf type is asked to compare itself against this
        // one.
        if (!(byteString instanceof LiteralByteString)) {
            if (byteString instanceof SubByteString) {
                SubByteString subByteString = (SubByteString) byteString;
                int i = subByteString.length;
                byte[] bArr = this.bytes;
                int length = bArr.length;
                // If this string is longer than the other view, an IllegalArgumentException is
                // thrown rather than false being returned.
                if (length > i) {
                    StringBuilder sb = new StringBuilder(String.valueOf(length).length() + 18 + String.valueOf(length).length());
                    sb.append("Length too large: ");
                    sb.append(length);
                    sb.append(length);
                    throw new IllegalArgumentException(sb.toString());
                }
                if (length <= i) {
                    if (byteString instanceof LiteralByteString) {
                        return ByteString.rangeEquals(0, 0, length, bArr, ((LiteralByteString) byteString).bytes);
                    }
                    if (byteString instanceof SubByteString) {
                        // Example: a 3-byte literal against a view with offset 5 compares
                        // bytes[0..3) with the view's bytes[5..8).
                        return ByteString.rangeEquals(0, subByteString.offset, length, bArr, subByteString.bytes);
                    }
                    return byteString.substring(0, length).equals(substring(0, length));
                }
                int capacity = String.valueOf(length).length() + 27 + String.valueOf(i).length();
                Log2.report(StringHelper.concat(new StringBuilder(capacity), "Ran off end of other: 0, ", length, ", ", i));
                return false;
            }
            return byteString.equalsContent(this);
        }
        return Arrays.equals(this.bytes, ((LiteralByteString) byteString).bytes);
    }

    @Override
    public final int partialIsValidUtf8(int i, int i2) {
        // Delegates to Utf8 with both arguments and a start offset of 0 in the backing array.
        return Utf8.partialIsValidUtf8(i, 0, i2, this.bytes);
    }
}
