/*
 * Immutable description of shared storage settings: a use flag, enabled backings, a secret, two
 * directory paths, include and exclude package lists, three more flags and client flags. The
 * constructor rejects null references. equals compares field by field, hashCode covers all fields
 * except clientFlags, and toString prints every value.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class SharedStorageInfo {
    public final boolean shouldUseSharedStorage;
    public final List enabledBackings;
    public final StorageSecret secret;
    public final String dirPath;
    public final String gmsCoreDirPath;
    public final List includeStaticConfigPackages;
    public final List excludeStaticConfigPackages;
    public final boolean hasStorageInfoFromGms;
    public final boolean allowEmptySnapshotToken;
    public final boolean secondaryFlag;
    public final ClientFlags clientFlags;

    public SharedStorageInfo(boolean shouldUseSharedStorage, ReadOnlyList enabledBackings, StorageSecret secret, String dirPath, String gmsCoreDirPath, ReadOnlyList includeStaticConfigPackages, ReadOnlyList excludeStaticConfigPackages, boolean hasStorageInfoFromGms, boolean allowEmptySnapshotToken, boolean secondaryFlag, ClientFlags clientFlags) {
        // getClass on each reference argument throws NullPointerException for null, so all seven
        // reference fields are non-null afterwards; the four booleans need no check.
        enabledBackings.getClass();
        secret.getClass();
        dirPath.getClass();
        gmsCoreDirPath.getClass();
        includeStaticConfigPackages.getClass();
        excludeStaticConfigPackages.getClass();
        clientFlags.getClass();
        this.shouldUseSharedStorage = shouldUseSharedStorage;
        // The lists are stored as passed in, typed as List even though the constructor takes
        // ReadOnlyList.
        this.enabledBackings = enabledBackings;
        this.secret = secret;
        this.dirPath = dirPath;
        this.gmsCoreDirPath = gmsCoreDirPath;
        this.includeStaticConfigPackages = includeStaticConfigPackages;
        this.excludeStaticConfigPackages = excludeStaticConfigPackages;
        this.hasStorageInfoFromGms = hasStorageInfoFromGms;
        this.allowEmptySnapshotToken = allowEmptySnapshotToken;
        this.secondaryFlag = secondaryFlag;
        this.clientFlags = clientFlags;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because the class is final, instanceof matches only SharedStorageInfo; all eleven fields
        // are then compared, booleans directly and references through Equality.equal.
        if (!(o instanceof SharedStorageInfo)) {
            return false;
        }
        SharedStorageInfo other = (SharedStorageInfo) o;
        // Fields are checked in declaration order, and the first mismatch returns false.
        if (shouldUseSharedStorage != other.shouldUseSharedStorage) {
            return false;
        }
        if (!Equality.equal(enabledBackings, other.enabledBackings)) {
            return false;
        }
        if (!Equality.equal(secret, other.secret)) {
            return false;
        }
        if (!Equality.equal(dirPath, other.dirPath)) {
            return false;
        }
        if (!Equality.equal(gmsCoreDirPath, other.gmsCoreDirPath)) {
            return false;
        }
        if (!Equality.equal(includeStaticConfigPackages, other.includeStaticConfigPackages)) {
            return false;
        }
        if (!Equality.equal(excludeStaticConfigPackages, other.excludeStaticConfigPackages)) {
            return false;
        }
        if (hasStorageInfoFromGms != other.hasStorageInfoFromGms) {
            return false;
        }
        if (allowEmptySnapshotToken != other.allowEmptySnapshotToken) {
            return false;
        }
        if (secondaryFlag != other.secondaryFlag) {
            return false;
        }
        if (!Equality.equal(clientFlags, other.clientFlags)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Ten values go into Objects.hash, which hashes them like Arrays.hashCode; clientFlags is
        // not hashed, so instances differing only there collide, while equal instances still hash
        // alike.
        Object[] os = new Object[10];
        // The booleans are autoboxed so they fit into the Object array.
        os[0] = shouldUseSharedStorage;
        Boolean hasGms = hasStorageInfoFromGms;
        Boolean allowEmpty = allowEmptySnapshotToken;
        Boolean secondary = secondaryFlag;
        os[1] = this.enabledBackings;
        os[2] = secret;
        os[3] = dirPath;
        os[4] = gmsCoreDirPath;
        os[5] = includeStaticConfigPackages;
        os[6] = excludeStaticConfigPackages;
        os[7] = hasGms;
        os[8] = allowEmpty;
        os[9] = secondary;
        return Objects.hash(os);
    }

    @Override
    public final String toString() {
        boolean shouldUseSharedStorage = this.shouldUseSharedStorage;
        int length = String.valueOf(shouldUseSharedStorage).length();
        List enabledBackings = this.enabledBackings;
        int length1 = String.valueOf(enabledBackings).length();
        StorageSecret secret = this.secret;
        int length2 = String.valueOf(secret).length();
        String dirPath = this.dirPath;
        int length3 = String.valueOf(dirPath).length();
        String gmsCoreDirPath = this.gmsCoreDirPath;
        int length4 = String.valueOf(gmsCoreDirPath).length();
        List includeStaticConfigPackages = this.includeStaticConfigPackages;
        int length5 = String.valueOf(includeStaticConfigPackages).length();
        List excludeStaticConfigPackages = this.excludeStaticConfigPackages;
        int length6 = String.valueOf(excludeStaticConfigPackages).length();
        boolean hasStorageInfoFromGms = this.hasStorageInfoFromGms;
        int length7 = String.valueOf(hasStorageInfoFromGms).length();
        boolean allowEmptySnapshotToken = this.allowEmptySnapshotToken;
        int length8 = String.valueOf(allowEmptySnapshotToken).length();
        boolean secondaryFlag = this.secondaryFlag;
        int length9 = String.valueOf(secondaryFlag).length();
        ClientFlags clientFlags = this.clientFlags;
        // Presizes the builder, with each constant a label width: e.g. 59 is the 41-character
        // opening label plus the 18 of ", enabledBackings=", 9 is ", secret=", and 30 is ",
        // includeStaticConfigPackages="; String.valueOf counts null values as 4.
        int i1 = length + 59 + length1 + 9 + length2 + 10 + length3 + 17 + length4 + 30 + length5 + 30 + length6 + 24
                + length7 + 26 + length8 + 20 + length9 + 14 + String.valueOf(clientFlags).length();
        // StringBuilder grows as needed, so this capacity affects only allocation and never the
        // resulting text.
        return new StringBuilder(i1 + 1).append("SharedStorageInfo(shouldUseSharedStorage=").append(shouldUseSharedStorage)
                .append(", enabledBackings=").append(enabledBackings).append(", secret=").append(secret).append(", dirPath=").append(dirPath)
                .append(", gmsCoreDirPath=").append(gmsCoreDirPath).append(", includeStaticConfigPackages=").append(includeStaticConfigPackages)
                .append(", excludeStaticConfigPackages=").append(excludeStaticConfigPackages).append(", hasStorageInfoFromGms=").append(hasStorageInfoFromGms)
                .append(", allowEmptySnapshotToken=").append(allowEmptySnapshotToken).append("").append(secondaryFlag)
                .append(", clientFlags=").append(clientFlags).append(")").toString();
    }
}
