/*
 * Wraps a SHA-256 MessageDigest as a prototype for separate hashing objects. The constructor
 * obtains the digest and checks once whether it can be cloned. copy then gives each caller an
 * OperationMethod holding a clone, or a newly obtained digest for the same algorithm when cloning
 * is not possible.
 */
package unnamed;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha256Hasher extends HashFunctionBase implements Serializable {

    /**
     * copy only clones or recreates this digest; it never feeds data into it.
     */
    public final MessageDigest digest;
    /**
     * 32 for SHA-256. It is passed along with every copy.
     */
    public final int digestLength;
    public final boolean cloneable;
    public final String description;

    public Sha256Hasher() {
        super(0);
        MessageDigest instance;
        try {
            instance = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            Log2.rethrowUnchecked(e);
            // The throw ends this path, so digest is only assigned from a successful lookup.
            throw null;
        }
        digest = instance;
        digestLength = digest.getDigestLength();
        description = "Hashing.sha256()";
        boolean supportsClone = false;
        try {
            // A trial clone decides whether copies can be cloned, and the clone itself is
            // discarded.
            digest.clone();
            supportsClone = true;
        } catch (CloneNotSupportedException unused) {
        }
        cloneable = supportsClone;
    }

    public final OperationMethod copy() {
        // If cloning still fails, control falls through to a fresh lookup by algorithm name.
        if (cloneable) {
            try {
                return new OperationMethod((MessageDigest) digest.clone(), digestLength);
            } catch (CloneNotSupportedException unused2) {
            }
        }
        MessageDigest instance;
        try {
            instance = MessageDigest.getInstance(digest.getAlgorithm());
        } catch (NoSuchAlgorithmException e) {
            Log2.rethrowUnchecked(e);
            return null;
        }
        return new OperationMethod(instance, digestLength);
    }

    @Override
    public final String toString() {
        return description;
    }
}
