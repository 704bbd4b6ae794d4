/*
 * Holds the registration entries that tie the AES-GCM-SIV key type URL to its key, key-format and
 * parameter converters, and maps between OutputPrefix variants and serialized KeyPrefixType values
 * in both directions. The static block builds all four entries once, when the class is first used.
 * serializeVariant and parseVariant are near-inverses, but LEGACY parses to CRUNCHY_ZERO, which
 * serializes back as CRUNCHY, so a LEGACY value does not round-trip unchanged.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class AesGcmSivKeyTemplates {

  public static final KeyManagerEntry AES_GCM_SIV_KEY_MANAGER;
  public static final KeySerializerEntry AES_GCM_SIV_KEY_SERIALIZER;
  public static final KeyFormatRegistration AES_GCM_SIV_KEY_FORMAT_SERIALIZER;
  public static final ParamsSerializerEntry AES_GCM_SIV_PARAMETERS_SERIALIZER;

  static {
    // Built once and passed to both the key serializer and the parameters serializer, so both are
    // keyed on the same type URL.
    TypeUrlBytes typeUrl =
        ByteString3.fromPrintableAscii(
            "type.googleapis.com/google.crypto.tink.AesGcmSivKey");
    AES_GCM_SIV_KEY_MANAGER =
        new KeyManagerEntry(GcmSivKey.class, AesGcmSivParamsProto.keyConverter);
    AES_GCM_SIV_KEY_SERIALIZER =
        new KeySerializerEntry(typeUrl, MultiTypeDispatcher.aesGcmSivParser);
    AES_GCM_SIV_KEY_FORMAT_SERIALIZER =
        new KeyFormatRegistration(GcmSivKeyFormat.class, KeySerializerProto.formatConverter);
    AES_GCM_SIV_PARAMETERS_SERIALIZER =
        new ParamsSerializerEntry(typeUrl, ParamsSerializerProto.paramsConverter);
  }

  /**
   * Accepts only the three listed variants; any other value, including null, falls through to the
   * exception.
   */
  public static KeyPrefixType serializeVariant(OutputPrefix variant) throws GeneralSecurityException {
    if(variant == OutputPrefix.TINK_ZERO) {
      return KeyPrefixType.TINK;
    } else if (variant == OutputPrefix.CRUNCHY_ZERO) {
      return KeyPrefixType.CRUNCHY;
    } else if(variant == OutputPrefix.NO_PREFIX_ZERO) {
      return KeyPrefixType.RAW;
    }
    throw new GeneralSecurityException("Unable to serialize variant: " + variant);
  }

  /**
   * LEGACY is folded into CRUNCHY_ZERO together with CRUNCHY. Unknown types throw
   * GeneralSecurityException, but a null argument reaches outputPrefixType.label in the message
   * and throws NullPointerException instead.
   */
  public static OutputPrefix parseVariant(KeyPrefixType outputPrefixType)
      throws GeneralSecurityException {
    if (outputPrefixType == KeyPrefixType.TINK) {
      return OutputPrefix.TINK_ZERO;
    } else if (outputPrefixType == KeyPrefixType.CRUNCHY
        || outputPrefixType == KeyPrefixType.LEGACY) {
      return OutputPrefix.CRUNCHY_ZERO;
    } else if (outputPrefixType == KeyPrefixType.RAW) {
      return OutputPrefix.NO_PREFIX_ZERO;
    } else {
      throw new GeneralSecurityException(
          "Unable to parse OutputPrefixType: " + outputPrefixType.label);
    }
  }

}
