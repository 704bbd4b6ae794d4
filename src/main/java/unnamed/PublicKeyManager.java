/*
 * One class serves several interfaces, and keyType chooses the behaviour where it matters.
 * serializeKey turns an ECDSA public key (type 1), or an RSA PKCS1 public key for any other type,
 * into a key record tagged with a type URL and output prefix. serializeParameters always builds
 * RSA-PSS parameters, and onResult processes a ResultHolder only for type 5. The static instances
 * fix types 1, 2, 3 and 11, and schedule returns the shared completed future.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class PublicKeyManager implements Lockable2, KeyManagerEntry2, ResultCallback4, PublicKeySerializer, FutureProvider, CompletionListener {

    /**
     * Selects the branch in serializeKey and onResult. Any value other than 1 takes the RSA path
     * in serializeKey.
     */
    public final int keyType;
    public static final PublicKeyManager ECDSA_PUBLIC = new PublicKeyManager(1, (byte) 0);
    public static final PublicKeyManager RSA_PUBLIC = new PublicKeyManager(2, (byte) 0);
    public static final PublicKeyManager RSA_PRIVATE = new PublicKeyManager(3, (byte) 0);
    public static final PublicKeyManager KEY_TYPE_11 = new PublicKeyManager(11, (byte) 0);

    /**
     * The byte parameter only distinguishes this constructor from the one-int constructor.
     */
    public PublicKeyManager(int i, byte b) {
        this.keyType = i;
    }

    /**
     * Ignores i, so every instance built this way has keyType 5, the only type for which onResult
     * processes its input.
     */
    public PublicKeyManager(int i) {
        this.keyType = 5;
    }

    @Override
    public final Object convert(Object obj) {
        // Casts to byte[], so an input that is not a byte array throws ClassCastException.
        return (byte[]) obj;
    }

    @Override
    public ExecutableFuture schedule(FutureRequest futureRequest) {
        return CompletedFuture.INSTANCE;
    }

    @Override
    public void release() {
        CompletedFuture completedFuture = CompletedFuture.INSTANCE;
    }

    @Override
    public final Injector serializeKey(ValueSourceBase valueSourceBase) throws GeneralSecurityException {
        switch (this.keyType) {
            case 1:
                EcPublicInfo ecPublicInfo = (EcPublicInfo) valueSourceBase;
                // The record holds the proto public key bytes, the public asymmetric material
                // kind, the prefix taken from the curve variant, and the key id.
                return Injector.create("type.googleapis.com/google.crypto.tink.EcdsaPublicKey", EcdsaSerialization.toProtoPublicKey(ecPublicInfo).toByteString(), KeyMaterialKind.ASYMMETRIC_PUBLIC,
                        EcdsaSerialization.toOutputPrefix(ecPublicInfo.curveParams.variant), ecPublicInfo.id);
            default:
                break;
        }
        // Every type other than 1, including 2, 3, 5 and 11, expects a TokenInfo here.
        TokenInfo tokenInfo = (TokenInfo) valueSourceBase;
        return Injector.create("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PublicKey", RsaPkcs1Serialization.toProtoPublicKey(tokenInfo).toByteString(), KeyMaterialKind.ASYMMETRIC_PUBLIC,
                RsaPkcs1Serialization.toOutputPrefix(tokenInfo.key.variant), tokenInfo.version);
    }

    @Override
    public final ParametersSerialization serializeParameters(KeyParameters keyParameters) throws GeneralSecurityException {
        RsaPssParameters rsaPssParameters = (RsaPssParameters) keyParameters;
        KeyManagerEntry keyManagerEntry = RsaPssSerialization.KEY_MANAGER;
        OutputPrefixType outputPrefixTypeA = RsaPssSerialization.toOutputPrefix(rsaPssParameters.variant);
        BuilderBase builderNewBuilder = SubMessage.newBuilder();
        SubMessageParams subMessageParams = RsaPssSerialization.toProtoParams(rsaPssParameters);
        // Each setter on the builder's instance is preceded by copyOnWrite, the protobuf-lite
        // builder step that makes that instance writable first.
        builderNewBuilder.copyOnWrite();
        ((SubMessage) builderNewBuilder.instance).setSubMessage(subMessageParams);
        int i = rsaPssParameters.keySize;
        builderNewBuilder.copyOnWrite();
        ((SubMessage) builderNewBuilder.instance).setCount(i);
        // The public exponent is encoded to bytes and copied whole, from offset 0 over its full
        // length, into the payload.
        byte[] exponentBytes = ByteEncoder.encode(rsaPssParameters.publicExponent);
        BytePayload bytePayload = ByteData.EMPTY;
        BytePayload payload = ByteData.copyFrom(exponentBytes, 0, exponentBytes.length);
        builderNewBuilder.copyOnWrite();
        ((SubMessage) builderNewBuilder.instance).setPayload(payload);
        // The parameters are tagged with the RSA-PSS private key type URL, not a public one.
        return ParametersSerialization.create("type.googleapis.com/google.crypto.tink.RsaSsaPssPrivateKey", outputPrefixTypeA, ((SubMessage) builderNewBuilder.build()).toByteString());
    }

    @Override
    public final void onResult(Object obj) {
        // Only keyType 5 acts on the result. For every other type, the cast runs and nothing else
        // happens.
        switch (this.keyType) {
            case 5:
                ResultHolder resultHolder = (ResultHolder) obj;
                int i = StatusCodes.DEFAULT_CODE;
                resultHolder.process();
                break;
            default:
                ResultValue resultValue = (ResultValue) obj;
                break;
        }
    }

    @Override
    public final void onCompleted() {
        throw null;
    }
}
