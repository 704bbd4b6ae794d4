/*
 * Multi-purpose callback object whose mode field selects behaviour in createKey and onResult. It
 * gets key-pair generators, builds serialized key templates for ECDSA or RSA PKCS1 signing
 * parameters, and creates Ed25519 signers. It also compares two version numbers into a load
 * outcome. The three shared instances carry modes 0, 1 and 2, and the ModeMarker constructor gives
 * mode 5.
 */
package unnamed;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.Provider;

public final class CryptoPrimitiveFactory2 implements ParamsSerializerFn, PrimitiveFactoryFn, EngineFactory, AdLoaderFactory, ValueHandler, ResultCallback4, FailureListener, InstanceSupplier {
   public static final CryptoPrimitiveFactory2 PRIMARY = new CryptoPrimitiveFactory2(0);
   public static final CryptoPrimitiveFactory2 SECONDARY = new CryptoPrimitiveFactory2(1);
   public static final CryptoPrimitiveFactory2 TERTIARY = new CryptoPrimitiveFactory2(2);
   public final int mode;

   public CryptoPrimitiveFactory2(int mode) {
      this.mode = mode;
   }

   public CryptoPrimitiveFactory2(ModeMarker marker) {
      // The marker's value is never read; it only selects mode 5.
      this.mode = 5;
   }

   @Override
   public Object getInstance(String algorithm, Provider provider) {
      // With no provider the default provider lookup is used; any failure, including the checked
      // NoSuchAlgorithmException, is rethrown unchanged through sneakyThrow.
      try {
         if(provider == null) {
            return KeyPairGenerator.getInstance(algorithm);
         } else {
            return KeyPairGenerator.getInstance(algorithm, provider);
         }
      } catch (Throwable thrown) {
         // sneakyThrow itself throws, so this throw is never reached; it only ends the path for
         // the method's return.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Ignores the flags and fires the target, which must be a Trigger.
    */
   @Override
   public final void handle(Object target, SparseFlags flags) {
      ((Trigger)target).fire();
   }

   @Override
   public final RetryPolicy createLoader(Context context, String name, VersionSource source) {
      RetryPolicy policy = new RetryPolicy();
      // The secondary lookup gets true only when no primary version exists for the name.
      int primary = source.primaryVersion(context, name);
      policy.primary = primary;
      int secondary;
      if(primary != 0) {
         secondary = source.secondaryVersion(context, name, false);
         policy.secondary = secondary;
      } else {
         secondary = source.secondaryVersion(context, name, true);
         policy.secondary = secondary;
      }

      primary = policy.primary;
      // Outcome 0 means neither version exists. Otherwise it is -1 when primary is at least
      // secondary, and 1 when secondary is higher. Example: primary 3 and secondary 5 give 1, 5
      // and 5 give -1, and 0 and 2 give 1.
      if(primary == 0) {
         if(secondary == 0) {
            policy.outcome = 0;
            return policy;
         }
      }

      int outcome;
      if(primary >= secondary) {
         outcome = -1;
      } else {
         outcome = 1;
      }

      policy.outcome = outcome;
      return policy;
   }

   @Override
   public final SerializedParameters createKey(KeyParameters parameters) throws GeneralSecurityException {
      // Mode 1 serializes ECDSA parameters. Every other mode casts the input to RSA signing
      // settings, so passing other settings there raises ClassCastException.
      switch(this.mode) {
      case 1:
         EcdsaSettings ecdsa = (EcdsaSettings)parameters;
         ParamsCodec ecdsaCodec = EcdsaSerialization.SERIALIZER;
         PrefixKind ecdsaPrefix = EcdsaSerialization.toPrefixType(ecdsa.variant);
         BuilderBase ecdsaBuilder = EcdsaFormatMessage.newBuilder();
         EcdsaParamsMessage ecdsaParams = EcdsaSerialization.toParamsProto(ecdsa);
         ecdsaBuilder.beginEdit();
         ((EcdsaFormatMessage)ecdsaBuilder.instance).setParams(ecdsaParams);
         // The result pairs the type URL, the prefix kind derived from the variant, and the
         // serialized format message.
         return SerializedParameters.create("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey", ecdsaPrefix, ((EcdsaFormatMessage)ecdsaBuilder.build()).toByteArray());
      default:
         RsaSignSettings rsa = (RsaSignSettings)parameters;
         ParamsCodec rsaCodec = RsaSignSerialization.SERIALIZER;
         PrefixKind rsaPrefix = RsaSignSerialization.toPrefixType(rsa.variant);
         BuilderBase formatBuilder = RsaFormatMessage.newBuilder();
         BuilderBase paramsBuilder = RsaParamsMessage.newBuilder();
         // The settings' hash type is mapped through HASH_TYPES to the message-level hash enum
         // before being set on the params message.
         HashKind hash = (HashKind)RsaSignSerialization.HASH_TYPES.convert(rsa.hashType);
         paramsBuilder.beginEdit();
         ((RsaParamsMessage)paramsBuilder.instance).setHashType(hash);
         RsaParamsMessage rsaParams = (RsaParamsMessage)paramsBuilder.build();
         formatBuilder.beginEdit();
         ((RsaFormatMessage)formatBuilder.instance).setParams(rsaParams);
         int modulusBits = rsa.modulusBits;
         formatBuilder.beginEdit();
         ((RsaFormatMessage)formatBuilder.instance).setModulusBits(modulusBits);
         // The public exponent is stored as unsigned bytes wrapped in a ByteBlock copy.
         byte[] exponent = BigIntegerBytes.toUnsignedBytes(rsa.publicExponent);
         ByteBlock empty = BytePayload.EMPTY;
         ByteBlock exponentBytes = BytePayload.copyFrom(exponent, 0, exponent.length);
         formatBuilder.beginEdit();
         ((RsaFormatMessage)formatBuilder.instance).setPublicExponent(exponentBytes);
         return SerializedParameters.create("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey", rsaPrefix, ((RsaFormatMessage)formatBuilder.build()).toByteArray());
      }
   }

   @Override
   public final Object createPrimitive(ValueSourceBase source) {
      Ed25519KeyData key = (Ed25519KeyData)source;
      // Ed25519 is only used when FipsSupport reports compatibility for level 1. Otherwise
      // ConfigurationUtils.raise is given the error message, and null is returned if that call
      // returns.
      if(FipsSupport.isCompatible(1)) {
         try {
            return Ed25519Primitives.create(key);
         } catch (GeneralSecurityException e) {
            // If the main factory throws, a signer is built directly from the private key and
            // output prefix bytes. Its third argument is one zero byte for the APPEND_ZERO variant
            // and an empty array otherwise.
            return new Ed25519Signer(key.privateKey.toBytes(), key.outputPrefix.toBytes(), key.parameters.variant != VariantKind.APPEND_ZERO ? new byte[0] : new byte[]{(byte)0});
         }
      } else {
         ConfigurationUtils.raise("Can not use Ed25519 in FIPS-mode.");
         return null;
      }
   }

   @Override
   public void onResult(Object result) {
      // Every mode only casts the result, so a non-ResultValue argument raises ClassCastException
      // and nothing else happens.
      switch(this.mode) {
      case 6: {
         ResultValue value = (ResultValue)result;
         return;
      }
      case 7: {
         ResultValue value = (ResultValue)result;
         return;
      }
      default: {
         ResultValue value = (ResultValue)result;
      }
      }
   }

   @Override
   public final void onFailure(Exception e) {
   }

   @Override
   public final Object newInstance() {
      return new DefaultEntry();
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked, so the original throwable is thrown as-is whatever its type.
      throw (T) thrown;
   }
}
