/*
 * Validates and stores the parameters for RSA PKCS#1 v1.5 signing with a CRT private key. The
 * constructor stops when FipsStatus reports incompatibility for level 2. It accepts only SHA-256,
 * SHA-384 or SHA-512 and checks the modulus bit length and public exponent through RsaChecks. It
 * then keeps the hash as a name string, together with the salt, info, prefix encoding and
 * provider.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.interfaces.RSAPrivateCrtKey;

/** Implementation of {@link Signer} that uses the RsaPkcs1-algorithm from JCE. */
public final class RsaPkcs1Signer implements Signer {
    public static final byte[] EMPTY = new byte[0];
    public static final byte[] ZERO_SUFFIX = {0};
    public static final byte[] SAMPLE_DATA = {1, 2, 3};
    public final RSAPrivateCrtKey privateKey;
    public final String hashName;
    public final byte[] salt;
    public final byte[] info;
    public final PrefixEncoding encoding;
    public final Provider provider;
    
    public RsaPkcs1Signer(
            RSAPrivateCrtKey privateKey,
            HashAlgorithm hash,
            byte[] salt,
            byte[] info,
            PrefixEncoding encoding,
            Provider provider)
            throws GeneralSecurityException {
        if (!FipsStatus.isCompatible(2)) {
            Failures.fail("Can not use RSA PKCS1.5 in FIPS-mode, as BoringCrypto module is not available.");
            // If Failures.fail returned normally, this line would still end construction with a
            // NullPointerException.
            throw null;
        }
        if (hash != HashAlgorithm.SHA256 && hash != HashAlgorithm.SHA384 && hash != HashAlgorithm.SHA512) {
            throw new GeneralSecurityException("Unsupported hash: " + hash);
        }
        // The key checks run before any field is assigned, so a rejected key stops construction
        // before storing anything.
        RsaChecks.checkModulusSize(privateKey.getModulus().bitLength());
        RsaChecks.checkPublicExponent(privateKey.getPublicExponent());

        this.privateKey = privateKey;
        // The hash is stored as the name string from HashNames, not as the enum value.
        this.hashName = HashNames.nameOf(hash);
        this.salt = salt;
        this.info = info;
        this.encoding = encoding;
        this.provider = provider;
    }
}
