/*
 * Returns a new array of i bytes filled from the one SecureRandom held by SECURE_RANDOM. i == 0
 * gives an empty array, and a negative i throws NegativeArraySizeException.
 */
package unnamed;

import java.security.SecureRandom;

public abstract class SecureRandomBytes {
    public static final SecureRandomHolder SECURE_RANDOM = new SecureRandomHolder(19);

    public static byte[] randomBytes(int i) {
        byte[] bArr = new byte[i];
        ((SecureRandom) SECURE_RANDOM.get()).nextBytes(bArr);
        return bArr;
    }
}
