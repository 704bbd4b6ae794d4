/*
 * Value type pairing a filename with a byte array. It is compared, hashed and printed by the
 * array's contents rather than by the array's identity.
 */
package unnamed;

import java.util.Arrays;

public final class FileData extends BaseValue {
    public final byte[] contents;
    public final String filename;

    public FileData(String str, byte[] bArr) {
        this.filename = str;
        this.contents = bArr;
    }

    @Override
    public final boolean equals(Object obj) {
        byte[] bArr;
        if (obj == this) {
            return true;
        }
        if (obj instanceof FileData) {
            BaseValue value = (BaseValue) obj;
            FileData fileData = (FileData) value;
            // Filenames must match first. Contents are then compared element by element with
            // Arrays.equals, so two distinct arrays holding the same bytes count as equal.
            if (this.filename.equals(fileData.filename)) {
                if (value instanceof FileData) {
                    bArr = ((FileData) value).contents;
                } else {
                    bArr = fileData.contents;
                }
                if (Arrays.equals(this.contents, bArr)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the filename hash with the constant 1000003 and XORs in the content hash, which
        // keeps hashing consistent with the contents-based equals.
        return Arrays.hashCode(this.contents) ^ ((this.filename.hashCode() ^ 1000003) * 1000003);
    }

    @Override
    public final String toString() {
        return "File{filename=" + this.filename + ", contents=" + Arrays.toString(this.contents) + "}";
    }
}
