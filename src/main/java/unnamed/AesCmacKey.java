/*
 * Checks that AES-CMAC may be used and that the given provider offers it, then returns a new
 * AesCmacKey. When FipsPolicy rejects it, the error goes to ConfigurationUtils and null is
 * returned instead of an exception. A provider without AESCMAC causes a GeneralSecurityException
 * that wraps the NoSuchAlgorithmException.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AesCmacKey {
    public static AesCmacKey createCmac(CmacKeyInput keyInput, Provider provider)
            throws GeneralSecurityException {
        AesCmacKey cmac = new AesCmacKey();
        if (!FipsPolicy.isCompatible(1)) {
            ConfigurationUtils.error("Cannot use AES-CMAC in FIPS-mode.");
            return null;
        }
        try {
            Mac.getInstance("AESCMAC", provider);
        } catch (NoSuchAlgorithmException e) {
            throw new GeneralSecurityException("AES-CMAC not available.", e);
        }
        keyInput.params.size();
        new SecretKeySpec(((ByteString3) keyInput.keyBytes.value).toByteArray(), "AES");
        return cmac;
    }
}
