/*
 * Gathers several unrelated callbacks in one class whose int variant picks a branch in
 * createPrimitive and onResult. createKey turns stored EC public-key data into a JCA key wrapped
 * as an EcdsaPublicKeyImpl. createPrimitive serializes an ECDSA or RSA private key into a typed
 * Injector record. createKeyAgreement and apply are thin JCA and cast helpers, and loadWithConfig
 * reads two values from a loader and ranks them. onResult either releases a session or handles a
 * finished track event by decrementing a shared counter and posting a message to the track owner's
 * Handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Provider;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPublicKeySpec;

import javax.crypto.KeyAgreement;

public final class CryptoPrimitiveFactory implements
        KeyCreator,
        KeyAgreementProvider,
        ByteFunction,
        AdLoaderFactory,
        ResultCallback4,
        PrimitiveFactory {
    /**
     * Shared instances: variant 1 selects the ECDSA branch of createPrimitive while 0, 2 and 10
     * take the RSA branch, and all four take the track-event branch of onResult.
     */
    public static final CryptoPrimitiveFactory variant0Instance = new
            CryptoPrimitiveFactory(0);
    public static final CryptoPrimitiveFactory variant1Instance = new
            CryptoPrimitiveFactory(1);
    public static final CryptoPrimitiveFactory variant2Instance = new
            CryptoPrimitiveFactory(2);
    public static final CryptoPrimitiveFactory variant10Instance = new
            CryptoPrimitiveFactory(10);
    /**
     * Only createPrimitive (1 against all others) and onResult (5, 6 to 8, all others) read this,
     * and every other method behaves the same for each variant.
     */
    public final int variant;

    public CryptoPrimitiveFactory(int variant) {
        this.variant = variant;
    }

    /**
     * The float argument is never read; this constructor only sets variant 5, which routes
     * onResult to the session-release branch.
     */
    public CryptoPrimitiveFactory(float f) {
        variant = 5;
    }

    @Override
    public Object createKey(Primitive primitive) throws GeneralSecurityException {
        EcPublicInfo publicInfo = (EcPublicInfo)primitive;
        Provider provider = ProviderHolder.getProvider();

        CurveName curveName = (CurveName)EcdsaPublicKeyImpl.CURVE_NAME_REGISTRY.lookup(publicInfo.curveParams.curve);
        ECParameterSpec paramSpec = CurveUtils.toSpec(curveName);
        ECPublicKeySpec keySpec = new ECPublicKeySpec(publicInfo.publicPoint, paramSpec);

        KeyFactory keyFactory;
        // A configured provider is asked directly; with no provider, the key factory comes from
        // the shared engine factory.
        if (provider != null) {
            keyFactory = KeyFactory.getInstance("", provider);
        } else {
            keyFactory = (KeyFactory)EngineFactory.INSTANCE.engine.getInstance("");
        }

        ECPublicKey publicKey = (ECPublicKey)keyFactory.generatePublic(keySpec);
        DigestAlgorithm digest = (DigestAlgorithm) EcdsaPublicKeyImpl.HASH_REGISTRY.lookup(publicInfo.curveParams.hash);
        CurveType curveType = (CurveType)EcdsaPublicKeyImpl.CURVE_TYPE_REGISTRY.lookup(publicInfo.curveParams.type);
        PointFormat pointFormat = publicInfo.curveParams.encoding;
        final byte[] serialized = publicInfo.encoding.getSerialized();
        final byte[] prefix;
        // Only the UNCOMPRESSED point format gets RAW_PREFIX, and every other format, including
        // null, gets NO_PREFIX.
        if (pointFormat != PointFormat.UNCOMPRESSED) {
            prefix = EcdsaPublicKeyImpl.NO_PREFIX;
        } else {
            prefix = EcdsaPublicKeyImpl.RAW_PREFIX;
        }
        // The provider, which may be null, is handed to the key object along with the key
        // material.
        return new EcdsaPublicKeyImpl(publicKey, digest, curveType, serialized, prefix, provider);
    }

    @Override
    public Object createKeyAgreement(
            String algorithm,
            Provider provider) {
        // With no provider the default JCA lookup runs, and otherwise the named provider is asked.
        // In both paths a failure such as NoSuchAlgorithmException is rethrown unchanged through
        // sneakyThrow, so callers see it without a checked declaration.
        if(provider == null) {
            try {
                return KeyAgreement.getInstance(algorithm);
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }
        try {
            return KeyAgreement.getInstance(algorithm, provider);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public Object apply(Object input) {
            // Identity for byte arrays: it only casts, so a non-byte[] input fails with
            // ClassCastException, while null passes through.
            return (byte[])input;
    }

    @Override
    public Injector createPrimitive(Primitive primitive)
            throws GeneralSecurityException {
        BuilderBase builder;
        BigInteger secretValue;
        switch(variant) {
            case 1:
                EcdsaPrivatePrimitive ecdsaKey = (EcdsaPrivatePrimitive)primitive;
                // The curve size goes to toBytes with the secret scalar, which ties the encoded
                // length to the curve; the RSA values below are converted without a length.
                int curveSize = EcdsaKeyUtils.curveSize(ecdsaKey.info.curveParams.curve);
                builder = OverlayRequest.newBuilder();
                EcPublicInfo publicInfo = ecdsaKey.info;
                EcConfig config = EcdsaKeyUtils.toConfig(publicInfo);
                builder.ensureMutable();
                ((OverlayRequest)builder.message).setConfig(config);
                secretValue = (BigInteger)ecdsaKey.secret.value;
                byte[] secretBytes = BigIntegerUtil.toBytes(secretValue, curveSize);
                BytePayload secretPayload = BytePayloads.copyFrom(secretBytes, 0, secretBytes.length);
                builder.ensureMutable();
                ((OverlayRequest)builder.message).setMode(secretPayload);
                String typeUrl = "type.googleapis.com/google.crypto.tink.EcdsaPrivateKey";
                BytePayload value = ((OverlayRequest)builder.build()).getValue();
                KeyOutputPrefix keyPrefix = KeyOutputPrefix.variant2Instance;
                // The output prefix follows the public key's point encoding, and the id is taken
                // from the public info, so the record carries the same id as the matching public
                // key.
                return Injector.create(typeUrl, value, keyPrefix,
                        EcdsaKeyUtils.prefix(publicInfo.curveParams.encoding), publicInfo.id);
            default:
                // After the version is cleared and the public parameters are set, slots A to F
                // receive the private exponent, prime P, prime Q, the two prime exponents and the
                // CRT coefficient in that order. Each value is converted to bytes and copied into
                // its own payload.
                RsaPrivatePrimitive rsaKey = (RsaPrivatePrimitive)primitive;
                builder = ConfigMessage13.newBuilder();
                builder.ensureMutable();
                ((ConfigMessage13)builder.message).clearVersion();
                RsaConfig rsaConfig = RsaKeyUtils.toConfig(rsaKey.publicParams);
                builder.ensureMutable();
                ((ConfigMessage13)builder.message).setConfig(rsaConfig);
                secretValue = (BigInteger)rsaKey.privateExponent.value;
                byte[] bytes = BigIntegerUtil.toBytes(secretValue);
                BytePayload payload = BytePayloads.copyFrom(bytes, 0, bytes.length);
                builder.ensureMutable();
                ((ConfigMessage13)builder.message).setSlotA(payload);
                secretValue = (BigInteger)rsaKey.primeP.value;
                bytes = BigIntegerUtil.toBytes(secretValue);
                payload = BytePayloads.copyFrom(bytes, 0, bytes.length);
                builder.ensureMutable();
                ((ConfigMessage13)builder.message).setSlotB(payload);
                secretValue = (BigInteger)rsaKey.primeQ.value;
                bytes = BigIntegerUtil.toBytes(secretValue);
                payload = BytePayloads.copyFrom(bytes, 0, bytes.length);
                builder.ensureMutable();
                ((ConfigMessage13)builder.message).setSlotC(payload);
                secretValue = (BigInteger)rsaKey.primeExponentP.value;
                bytes = BigIntegerUtil.toBytes(secretValue);
                payload = BytePayloads.copyFrom(bytes, 0, bytes.length);
                builder.ensureMutable();
                ((ConfigMessage13)builder.message).setSlotD(payload);
                secretValue = (BigInteger)rsaKey.primeExponentQ.value;
                bytes = BigIntegerUtil.toBytes(secretValue);
                payload = BytePayloads.copyFrom(bytes, 0, bytes.length);
                builder.ensureMutable();
                ((ConfigMessage13)builder.message).setSlotE(payload);
                secretValue = (BigInteger)rsaKey.crtCoefficient.value;
                bytes = BigIntegerUtil.toBytes(secretValue);
                payload = BytePayloads.copyFrom(bytes, 0, bytes.length);
                builder.ensureMutable();
                ((ConfigMessage13)builder.message).setSlotF(payload);
                String rsaTypeUrl = "type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey";
                BytePayload serializedKey = ((ConfigMessage13)builder.build()).getSerialized();
                KeyOutputPrefix rsaKeyPrefix = KeyOutputPrefix.variant2Instance;
                TokenInfo tokenInfo = rsaKey.publicParams;
                // Both the output prefix and the id come from publicParams: the prefix from its
                // key's public key, the id from its version.
                return Injector.create(rsaTypeUrl, serializedKey, rsaKeyPrefix,
                        RsaKeyUtils.prefix(tokenInfo.key.publicKey), tokenInfo.version);
        }
    }

    @Override
    public RetryPolicy loadWithConfig(Context context, String campaign, LoaderSource loader) {
        RetryPolicy result = new RetryPolicy();
        result.primary = loader.loadPrimary(context, campaign);
        result.secondary = loader.loadSecondary(context, campaign, true);
        if(result.primary == 0 || result.secondary == 0) {
            result.comparison = (result.primary < result.secondary) ? 1 : (result.primary == result.secondary ? 0 : -1);
        }else{
            result.comparison = (result.primary < result.secondary) ? 1 : -1;
        }
        return result;
    }

    @Override
    public void onResult(Object result) {
        // Variant 5 releases the session; every variant outside 5 to 8 treats the result as a
        // track event.
        switch(this.variant) {
            case 5: {
                SessionHolder session = (SessionHolder)result;
                session.release();
                return;
            }
            case 6: {
                CallbackResult callbackResult = (CallbackResult)result;
                return;
            }
            case 7: {
                CallbackResult callbackResult = (CallbackResult)result;
                return;
            }
            case 8: {
                CallbackResult callbackResult = (CallbackResult)result;
                return;
            }
            default: {
                TrackEvent event = (TrackEvent)result;
                // getClass() makes a null event throw NullPointerException before the shared
                // counter is touched.
                event.getClass();
                // The active-track counter drops once for each event, even when the event has no
                // track info and nothing is posted.
                ActiveTracks.count.getAndDecrement();
                TrackInfo trackInfo = event.state.info;
                // A message with code 10 is posted only when the event has track info and the
                // owner's handler holder has a non-null Handler.
                if (trackInfo != null) {
                    int trackIndex = event.sample.index;
                    CallbackMessage message = new CallbackMessage(10, (byte) 0);
                    TaggedPayload handlerHolder = ((TrackInstance)trackInfo.owner).handlerHolder;
                    Handler handler = (Handler)handlerHolder.first;
                    if (handler != null) {
                        // Handler.post queues the task to run on that handler's looper thread
                        // instead of running it here.
                        handler.post(new DispatchTask(handlerHolder, message, 1));
                    }
                }
                return;
            }
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
