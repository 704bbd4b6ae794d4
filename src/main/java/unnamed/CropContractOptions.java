/*
 * Value wrapper around a CropImageOptions, with equality and hashing delegated wholly to that
 * options object.
 */
package unnamed;

import com.canhub.cropper.CropImageOptions;

public final class CropContractOptions {
    public final CropImageOptions cropImageOptions;

    public CropContractOptions(CropImageOptions cropImageOptions) {
        this.cropImageOptions = cropImageOptions;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (this != obj) {
            if (!(obj instanceof CropContractOptions)) {
                z = false;
            } else {
                CropContractOptions other = (CropContractOptions) obj;
                // Two wrappers are equal exactly when their options objects are equal under
                // CropImageOptions.equals.
                z = this.cropImageOptions.equals(other.cropImageOptions);
            }
            if (z) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.cropImageOptions.hashCode();
    }

    @Override
    public final String toString() {
        // The uri part always prints null, because this wrapper stores only the options.
        return "CropImageContractOptions(uri=" + ((Object) null) + ", cropImageOptions=" + this.cropImageOptions + ")";
    }
}
