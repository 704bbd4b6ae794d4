/*
 * Holder of a token's key descriptor, serial number, public key and version. Three of these are
 * exposed through the ValueSource overrides; the serial number is read from its field.
 */
package unnamed;

import java.math.BigInteger;

public final class TokenInfo extends ValueSource {
    public final TokenKeyDescriptor key;
    public final Integer version;
    public final BigInteger serialNumber;
    public final ByteString3 publicKey;

    public TokenInfo(TokenKeyDescriptor key, BigInteger serialNumber, ByteString3 publicKey, Integer version) {
        this.key = key;
        this.serialNumber = serialNumber;
        this.publicKey = publicKey;
        this.version = version;
    }

    @Override
    public final KeyDescriptor getKey() {
        // Returns the TokenKeyDescriptor through the broader KeyDescriptor type.
        return key;
    }

    @Override
    public final Integer getVersion() {
        return version;
    }

    @Override
    public final ByteString3 getPublicKey() {
        return publicKey;
    }
}
