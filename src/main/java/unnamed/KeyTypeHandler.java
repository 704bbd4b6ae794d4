/*
 * One class serving many small callback roles, told apart by the int kind given at construction.
 * Only onResult branches on kind; every other method acts the same for all instances. The key
 * methods turn serialized data into objects: an HMAC key is parsed from protobuf bytes and
 * checked, an Ed25519 private key is wrapped in a ProtoKeyRecord, and an RSA key becomes a PSS
 * verifier, with a fallback when a provider is missing.
 */
package unnamed;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchProviderException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.HashMap;

public final class KeyTypeHandler implements PrimitiveBuilder, MediaCodecHelper2, KeySerializerHandler, LogEventEncoder, MessageInfoSource, ResultCallback4, App10Module, StateSupplier, KeyFunction, CompletionListener {
    /**
     * Set per instance. The shared constants use 0, 1, 2 and 12, and the DigestConfig constructor
     * uses 5.
     */
    public final int kind;

    public static final KeyTypeHandler KIND_0 = new KeyTypeHandler(0);
    public static final KeyTypeHandler KIND_1 = new KeyTypeHandler(1);
    public static final KeyTypeHandler KIND_2 = new KeyTypeHandler(2);
    public static final KeyTypeHandler KIND_12 = new KeyTypeHandler(12);

    public KeyTypeHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object textOrEmpty(Object o) {
        // Returns the block's value, or an empty string when that value is null.
        String value = (String) ((TextBlock) o).value;
        return value == null ? "" : value;
    }

    @Override
    public RawMessageInfo4 rawInfoFor(Class type) {
        throw new IllegalStateException("This should never be called.");
    }

    /**
     * The config argument is not stored; only kind 5 is recorded, which is the kind that onResult
     * completes.
     */
    public KeyTypeHandler(DigestConfig config) {
        this.kind = 5;
    }

    @Override
    public Object buildRsaKey(Primitive key) throws GeneralSecurityException {
        RsaKeyProto rsaKey = (RsaKeyProto) key;
        EnumMapper hashTypes = RsaPssSupport.HASH_TYPES;
        try {
            // Only NoSuchProviderException leads to the fallback below; any other failure from
            // this call propagates.
            return RsaSupport.createVerifier(rsaKey);
        } catch (NoSuchProviderException e) {
            // Without the preferred provider, build the verifier from the default key factory.
            RsaParameters parameters = rsaKey.parameters;
            RSAPublicKey publicKey = (RSAPublicKey) ((KeyFactory) CryptoEngines.KEY_FACTORIES.provider.obtain("RSA"))
                    .generatePublic(new RSAPublicKeySpec(rsaKey.modulus, parameters.publicExponent));
            EnumMapper mapper = RsaPssSupport.HASH_TYPES;
            // Hash and MGF hash are mapped through HASH_TYPES, and salt length and output prefix
            // bytes come from the key. A LEGACY variant selects the legacy mode, and any other
            // variant selects the standard one.
            return new RsaPssVerifier(publicKey, (HashAlgorithm) mapper.mapValue(parameters.hashType),
                    (HashAlgorithm) mapper.mapValue(parameters.mgfHashType), parameters.saltLength,
                    rsaKey.outputPrefix.getBytes(),
                    parameters.variant.equals(SignatureVariant.LEGACY) ? RsaPssSupport.LEGACY_VARIANT : RsaPssSupport.STANDARD_VARIANT);
        }
    }

    @Override
    public void onResult(Object o) {
        // Only kind 5 acts, by completing the holder. Every other kind just casts the argument to
        // ResultTarget, so a wrong type throws ClassCastException, and then returns.
        switch (kind) {
            case 5:
                ((CompletionHolder) o).complete();
                return;
            case 6:
                {
                    ResultTarget target = (ResultTarget) o;
                    return;
                }
            case 7:
                {
                    ResultTarget target = (ResultTarget) o;
                    return;
                }
            case 8:
                {
                    ResultTarget target = (ResultTarget) o;
                    return;
                }
            default:
                {
                    ResultTarget target = (ResultTarget) o;
                    return;
                }
        }
    }

    @Override
    public ProtoKeyRecord createPrivateKey(SerializableKey key) throws GeneralSecurityException {
        Ed25519PrivateKeyFormat privateKey = (Ed25519PrivateKeyFormat) key;
        ProtoSerializer serializer = MVEngine.SERIALIZER;
        // Stores the private key under the Ed25519 private key type URL, with its key data
        // converted to proto form.
        return ProtoKeyRecord.create("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey",
                MVEngine.toProto(privateKey.keyData), ProtoDefaults.instance().bytes());
    }

    @Override
    public void onCompleted() {
        // throw null raises NullPointerException on every call.
        throw null;
    }

    @Override
    public boolean supportsClass(Class type) {
        // Returns false for every class.
        return false;
    }

    @Override
    public Object createContextHolder(Injector injector) {
        // Looks up the Context in the injector and wraps it in a ContextHolder2.
        return new ContextHolder2((Context) injector.get(Context.class));
    }

    @Override
    public Future2 defaultFuture() {
        return FutureSupport.DEFAULT;
    }

    @Override
    public Primitive createPrimitive(Injector injector) throws GeneralSecurityException {
        EnumMapper hashTypes = HmacSerialization.HASH_TYPES;
        // Only the HmacKey type URL is parsed; any other URL goes to the illegal-argument report
        // at the end.
        if (((String) injector.typeUrl).equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            try {
                if (false) {
                    throw (ProtoParseException) null;
                }
                ByteData data = (ByteData) injector.value;
                ParseRegistry registry = ParseRegistry.DEFAULT;
                int level = RuntimeInfo.LEVEL;
                HmacKeyProto proto = HmacKeyProto.parseFrom(data, ParseRegistry.SHARED);
                // Any version other than 0 is refused before parameters are built.
                if (proto.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                ParameterBuilder builder = new ParameterBuilder(25);
                // Key size is the byte length of the stored key, so a 32-byte key gives 32. Tag
                // size and hash come from the proto params, and the variant comes from the
                // injector's output prefix kind.
                builder.setKeySize(proto.getKeyValue().size());
                builder.setTagSize(proto.getParams().getTagSize());
                builder.hashType = (HmacHash) HmacSerialization.HASH_TYPES.convert(proto.getParams().getHash());
                builder.variant = HmacSerialization.toVariant((PrefixKind) injector.outputPrefix);
                MacParameters parameters = builder.build();
                KeyBuilder keyBuilder = new KeyBuilder(2);
                keyBuilder.parameters = parameters;
                byte[] keyBytes = proto.getKeyValue().toByteArray();
                keyBuilder.keyBytes = new KeyMaterial(3, RawBytes.copy(keyBytes));
                keyBuilder.idRequirement = (Integer) injector.idRequirement;
                return keyBuilder.build();
            } catch (ProtoParseException | IllegalArgumentException e) {
                // Proto parse errors and IllegalArgumentException from the builders are both
                // reported as an HmacKey parse failure.
                Errors.parseFailure("Parsing HmacKey failed");
                return null;
            }
        }
        Exceptions.throwIllegalArgument("Wrong type URL in call to HmacProtoSerialization.parseKey");
        return null;
    }

    @Override
    public int keyOf(Object o) {
        CodecEntry entry = (CodecEntry) o;
        HashMap cache = CodecRegistry.cache;
        String name = entry.name;
        // Names starting with OMX.google or c2.android give 1 and all others give 0; a name
        // starting with c2.android.aac gives 1.
        if (!name.startsWith("OMX.google")) {
            return name.startsWith("c2.android") ? 1 : 0;
        }
        return 1;
    }
}
