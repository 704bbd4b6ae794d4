/*
 * Holds one file item: a MIME type, file name, description and raw bytes, with the kind string
 * coming from the MediaBase superclass. Equality and hashing compare the byte contents, not the
 * array references, and use the same four fields.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * Value wrapping all header and data of a file-item.
 */
public final class MediaFile extends MediaBase {

    public final String mimeType;
    public final String filename;
    public final String description;
    public final byte[] data;

    public MediaFile(String mimeType, String filename,
                     String description, byte[] data) {
        // The kind is fixed by the superclass constructor and is shown first by toString.
        super("");
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        MediaFile that = (MediaFile) obj;
        // Only mimeType may be null here; a null filename or description throws a
        // NullPointerException in equals and hashCode.
        return Objects.equals(this.mimeType, that.mimeType) &&
                this.filename.equals(that.filename) &&
                this.description.equals(that.description) &&
                Arrays.equals(this.data, that.data);
    }

    @Override
    public final int hashCode() {
        int hash = 17;
        hash = 31 * hash + (mimeType != null ? mimeType.hashCode() : 0);
        hash = 31 * hash + filename.hashCode();
        hash = 31 * hash + description.hashCode();
        // Hashes the array contents, so two items with equal bytes hash alike, which matches
        // Arrays.equals in equals.
        hash = 31 * hash + Arrays.hashCode(data);
        return hash;
    }

    @Override
    public final String toString() {
        // The data bytes are left out of the text.
        return kind +
                ": mimeType=" + mimeType +
                ", filename=" + filename +
                ", description=" + description;
    }

}
