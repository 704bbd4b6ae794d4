/*
 * One class implements many callback interfaces, and the kind code given to the constructor
 * selects the behaviour of the methods that switch on it: dispose, readValue and parseParameters.
 * Each shared static instance fixes one kind, so a caller picks a behaviour by picking an
 * instance. readValue reads configuration flags; parseParameters turns serialized key data into
 * cipher parameter objects after checking the type URL and version; createKey builds an AES-CMAC
 * key record. The remaining methods ignore kind: some do nothing, some return constants, and some
 * end by throwing.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.List;

public final class MultiTypeDispatcher implements ComponentFactory, Initializer, FlagProvider, ResultHandler, RemoteFactory, Lifecycle, StateListener, Tracker, Resolver, AdLoaderFactory, KeyAccess, PrimitiveHandler, Sink {
    /**
     * Any value not listed in a switch falls to that switch's default branch. For example, kind 21
     * reads FlagBoolean in readValue and kind 28 parses XChaCha20-Poly1305 data in
     * parseParameters.
     */
    public final int kind;

    /**
     * Kinds 7, 8, 9 and 16 to 20 read numeric or boolean flags in readValue, 10 to 14 select a
     * dispose action, and 26 to 28 select a parameter parser. For the other kinds every switch
     * takes its default branch.
     */
    public static final MultiTypeDispatcher sgtmStartupDelay = new MultiTypeDispatcher(7);
    public static final MultiTypeDispatcher realtimeUploadInterval = new MultiTypeDispatcher(8);
    public static final MultiTypeDispatcher initialUploadDelay = new MultiTypeDispatcher(9);
    public static final MultiTypeDispatcher releaser = new MultiTypeDispatcher(10);
    public static final MultiTypeDispatcher flusher = new MultiTypeDispatcher(11);
    public static final MultiTypeDispatcher stopper = new MultiTypeDispatcher(12);
    public static final MultiTypeDispatcher finisher = new MultiTypeDispatcher(13);
    public static final MultiTypeDispatcher remoteReleaser = new MultiTypeDispatcher(14);
    public static final MultiTypeDispatcher engagementInterval = new MultiTypeDispatcher(16);
    public static final MultiTypeDispatcher retryDelaySeconds = new MultiTypeDispatcher(17);
    public static final MultiTypeDispatcher bundleSize = new MultiTypeDispatcher(18);
    public static final MultiTypeDispatcher booleanFlagA = new MultiTypeDispatcher(19);
    public static final MultiTypeDispatcher booleanFlagB = new MultiTypeDispatcher(20);
    public static final MultiTypeDispatcher booleanFlagC = new MultiTypeDispatcher(21);
    public static final MultiTypeDispatcher defaultKeyset = new MultiTypeDispatcher(22);
    public static final MultiTypeDispatcher serializerProvider = new MultiTypeDispatcher(25);
    public static final MultiTypeDispatcher aesCtrHmacParser = new MultiTypeDispatcher(26);
    public static final MultiTypeDispatcher aesGcmSivParser = new MultiTypeDispatcher(27);
    public static final MultiTypeDispatcher xChaChaParser = new MultiTypeDispatcher(28);
    public static final MultiTypeDispatcher dispatchTarget = new MultiTypeDispatcher(29);

    public MultiTypeDispatcher(final int kind) {
        this.kind = kind;
    }

    /**
     * Ignores kind and always calls destroy; an argument that is not a Destroyable makes the cast
     * throw ClassCastException.
     */
    @Override
    public final void release(final Object o) {
        ((Destroyable)o).destroy();
    }

    /**
     * logWarning, logError and logThrowable all discard their arguments, and onReset does nothing
     * either.
     */
    @Override
    public final void logWarning(final String s, final Throwable t) {
    }

    @Override
    public final RawMessageInfo3 getRawInfo(final Class clazz) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final Object createFromSource(final ValueSourceBase valueSourceBase) {
        final KeyHolder keyHolder = (KeyHolder)valueSourceBase;
        final PrimitiveEntry entry = PrimitiveRegistry.ENTRY;
        Catalog.resolve(keyHolder.holder.value);
        throw null;
    }

    @Override
    public final void logError(final Throwable t, final String s, final float n) {
    }

    @Override
    public final void logThrowable(final Throwable t) {
    }

    /**
     * Reports no class as supported, whatever is passed.
     */
    @Override
    public final boolean supports(final Class clazz) {
        return false;
    }

    /**
     * Builds an AES-CMAC key record. The params message carries parameters.version, and the key
     * message carries those params plus the raw bytes from keyFormat.keyBytes. The serialized key
     * is returned with the Tink AES-CMAC type URL, ENABLED state, the output prefix mapped from
     * the parameters' variant, and keyFormat.keyId.
     */
    @Override
    public final KeyResult createKey(final ValueSourceBase valueSourceBase) throws GeneralSecurityException {
        final KeyFormat keyFormat = (KeyFormat)valueSourceBase;
        final SerializationEntry entry = KeyRegistry.ENTRY;
        final KeyBuilder builder = AesCmacKeyProto.newBuilder();
        final KeyParameters parameters = keyFormat.parameters;
        final KeyBuilder builder2 = AesCmacParamsProto.newBuilder();
        final int version = parameters.version;
        builder2.clear();
        ((AesCmacParamsProto)builder2.instance).setVersion(version);
        final AesCmacParamsProto aesCmacParamsProto = (AesCmacParamsProto)builder2.build();
        builder.clear();
        ((AesCmacKeyProto)builder.instance).setParams(aesCmacParamsProto);
        final byte[] value = ((KeyTypeUrl)keyFormat.keyBytes.value).getValue();
        final ByteArrayPayload wrap = BytePayload.wrap(value, 0, value.length);
        builder.clear();
        ((AesCmacKeyProto)builder.instance).setKeyValue(wrap);
        return KeyResult.create("type.googleapis.com/google.crypto.tink.AesCmacKey", ((AesCmacKeyProto)builder.build()).getValue(), KeyState.ENABLED, KeyRegistry.toPrefixType(keyFormat.parameters.variant), keyFormat.keyId);
    }

    @Override
    public final void onReset() {
    }

    /**
     * Queries the primary source first and falls back to the secondary only when it returns 0.
     * Primary 5 gives choice -1 without a secondary query, and primary 0 with secondary 3 gives
     * choice 1. Both 0 leave choice at whatever RetryPolicy's constructor set.
     */
    @Override
    public final RetryPolicy createLoader(final Context context, final String s, final AdLoaderConfig adLoaderConfig) {
        final RetryPolicy retryPolicy = new RetryPolicy();
        retryPolicy.primary = adLoaderConfig.queryPrimary(context, s);
        if (retryPolicy.primary != 0) {
            retryPolicy.choice = -1;
            return retryPolicy;
        }
        retryPolicy.secondary = adLoaderConfig.querySecondary(context, s, true);
        if (retryPolicy.secondary != 0) {
            retryPolicy.choice = 1;
        }
        return retryPolicy;
    }

    /**
     * The cast in each branch fixes what the argument must implement. For the shared instances,
     * releaser (10) pauses, flusher (11) stops, stopper (12) finishes, finisher (13) closes,
     * remoteReleaser (14) ends a video session, and any other kind, such as 22, resets.
     */
    @Override
    public final void dispose(final Object o) {
        switch (kind) {
            default: {
                ((Resettable)o).reset();
                return;
            }
            case 10: {
                ((LifecycleCallbacks)o).onPause();
                return;
            }
            case 11: {
                ((Stoppable)o).stopNow();
                return;
            }
            case 12: {
                ((Finishable)o).finish();
                return;
            }
            case 13: {
                ((Disposable)o).close();
                return;
            }
            case 14: {
                // A null controller leaves sessionListener null, which the later check turns into
                // a no-op.
                final VideoControlBinder controller = ((ViewOwner)o).view.getVideoController();
                SessionListener sessionListener = null;
                if (controller != null) {
                    try {
                        sessionListener = controller.getSessionListener();
                    }
                    catch (RemoteException ex) {
                        // No listener is notified when the remote call fails
                    }
                }
                if (sessionListener != null) {
                    // A failure to deliver the end notification is swallowed; the catch block only
                    // reads the logger tag and logs nothing.
                    try {
                        sessionListener.notifyEnd();
                    }
                    catch (RemoteException ex) {
                        final LogTag tag = AdLogger.tag;
                        final LogTag tag2 = AdLogger.tag;
                    }
                }
                return;
            }
        }
    }

    /**
     * Returns a new SerializerImpl on every call and ignores the key result.
     */
    @Override
    public final Object createSerializer(final KeyResult keyResult) {
        return new SerializerImpl();
    }

    @Override
    public final Object readValue() {
        // Each numeric case reads FlagInit.INSTANCE and then calls FlagFactory.getLong with a
        // numeric id, a long and the flag name, for example 66, 65536 and the maximum bundle size
        // flag for kind 18.
        switch (kind) {
            default: {
                // Every kind not listed below, including 21 and the instances that are not flags,
                // reads FlagBoolean and boxes the value in a new Boolean object.
                final FlagBoolean flag = (FlagBoolean)ProviderHolder2.INSTANCE.delegate.delegate;
                final boolean booleanValue = (Boolean)FlagBoolean.VALUE.get();
                return new Boolean(booleanValue);
            }
            case 20: {
                final List flags = FlagConfig.flags;
                // Kinds 20 and 19 read two different boolean flags through their provider holders
                // and return the stored Boolean as is, unlike the default branch.
                final UploadOnBackgroundFlag flag = (UploadOnBackgroundFlag)ProviderHolder.INSTANCE.delegate.delegate;
                return (Boolean)UploadOnBackgroundFlag.UPLOAD_ON_BACKGROUND.get();
            }
            case 19: {
                final List flags = FlagConfig.flags;
                final BooleanFlag flag = (BooleanFlag)FlagHolder.INSTANCE.provider.provider;
                return (Boolean)BooleanFlag.VALUE.get();
            }
            case 18: {
                final List flags = FlagConfig.flags;
                FlagInit.INSTANCE.get();
                // Kinds 18 and 17 narrow the long flag to int with a plain cast, so a value above
                // Integer.MAX_VALUE, such as 2^31, wraps to -2147483648.
                return (int)((Long)FlagFactory.INSTANCE.getLong(66, 65536L, "measurement.upload.max_bundle_size").get()).longValue();
            }
            case 8: {
                final List flags = FlagConfig.flags;
                FlagInit.INSTANCE.get();
                // Kinds 8, 7, 16 and 9 return the long flag unchanged as a boxed Long.
                return (Long)FlagFactory.INSTANCE.getLong(33, 10000L, "measurement.upload.realtime_upload_interval").get();
            }
            case 7: {
                final List flags = FlagConfig.flags;
                FlagInit.INSTANCE.get();
                return (Long)FlagFactory.INSTANCE.getLong(50, 5000L, "measurement.sgtm.upload.min_delay_after_startup").get();
            }
            case 16: {
                final List flags = FlagConfig.flags;
                FlagInit.INSTANCE.get();
                return (Long)FlagFactory.INSTANCE.getLong(12, 3600000L, "measurement.session.engagement_interval").get();
            }
            case 17: {
                final List flags = FlagConfig.flags;
                FlagInit.INSTANCE.get();
                return (int)((Long)FlagFactory.INSTANCE.getLong(54, 16L, "measurement.rb.attribution.max_retry_delay_seconds").get()).longValue();
            }
            case 9: {
                final List flags = FlagConfig.flags;
                FlagInit.INSTANCE.get();
                return (Long)FlagFactory.INSTANCE.getLong(64, 15000L, "measurement.upload.initial_upload_delay_time").get();
            }
        }
    }

    /**
     * Picks a parser by kind: 26 handles AES-CTR-HMAC-AEAD data, 27 handles AES-GCM-SIV, and every
     * other kind handles XChaCha20-Poly1305. Each branch returns null when the type URL differs,
     * after logging it, and when the version check fails and Configuration.reject returns. Bytes
     * that cannot be parsed are rethrown as GeneralSecurityException with the parse error as
     * cause.
     */
    @Override
    public final ParsedParameters parseParameters(final ProtoInput protoInput) throws GeneralSecurityException {
        final int kind = this.kind;
        AeadSettings settings = null;
        switch (kind) {
            default: {
                final SerializationEntry entry = XChaChaKeySerialization.ENTRY;
                final KeyData keyData = (KeyData)protoInput.value;
                // The type URL must match exactly, since String.equals is case-sensitive; any
                // other key type leads to the logging branch.
                if (keyData.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    XChaChaParams params;
                    try {
                        final BytePayload value = keyData.getValue();
                        final ExtensionTable generated = ExtensionTable.GENERATED;
                        final int defaults = ProtoDefaults.VALUE;
                        params = XChaChaParams.parseFrom(value, ExtensionTable.EMPTY);
                    }
                    catch (InvalidProtocolBufferException2 ex) {
                        throw new GeneralSecurityException("Parsing XChaCha20Poly1305Parameters failed: ", ex);
                    }
                    if (params.getVersion() != 0) {
                        Configuration.reject("Only version 0 parameters are accepted");
                    }
                    else {
                        final XChaChaSettings xChaChaSettings = XChaChaKeySerialization.toVariant((PrefixVariant)protoInput.variant);
                        settings = new XChaChaParameters(xChaChaSettings);
                    }
                }
                else {
                    Logger3.error("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseParameters: ".concat(String.valueOf(keyData.getTypeUrl())));
                }
                return settings;
            }
            case 26: {
                final SerializationEntry entry = AesCtrHmacKeySerialization.ENTRY;
                final KeyData keyData2 = (KeyData)protoInput.value;
                if (keyData2.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
                    AesCtrHmacParams params;
                    try {
                        final BytePayload value2 = keyData2.getValue();
                        final ExtensionTable generated = ExtensionTable.GENERATED;
                        final int defaults = ProtoDefaults.VALUE;
                        params = AesCtrHmacParams.parseFrom(value2, ExtensionTable.EMPTY);
                    }
                    catch (InvalidProtocolBufferException2 ex2) {
                        throw new GeneralSecurityException("Parsing AesCtrHmacAeadParameters failed: ", ex2);
                    }
                    if (params.getParams().getVersion() != 0) {
                        Configuration.reject("Only version 0 keys are accepted");
                    }
                    else {
                        // Fills the builder from nested fields of the parsed message and maps the
                        // hash type and output variant through AesCtrHmacKeySerialization; build()
                        // produces the returned parameters.
                        final ParamsBuilder builder = new ParamsBuilder(8);
                        builder.setCipherKeySize(params.getParamsKey().getValue());
                        builder.setMacKeySize(params.getParams().getValue());
                        builder.setIvSize(params.getParamsKey().getKeyValue().getSize());
                        builder.setTagSize(params.getParams().getKeyValue().getValue());
                        builder.hashType = AesCtrHmacKeySerialization.toHashType(params.getParams().getKeyValue().getSize());
                        builder.variant = AesCtrHmacKeySerialization.toVariant((PrefixVariant)protoInput.variant);
                        settings = builder.build();
                    }
                }
                else {
                    Logger3.error("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseParameters: ".concat(String.valueOf(keyData2.getTypeUrl())));
                }
                return settings;
            }
            case 27: {
                final SerializationEntry entry = AesGcmSivKeySerialization.ENTRY;
                final KeyData keyData3 = (KeyData)protoInput.value;
                if (keyData3.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    AesGcmSivParams params;
                    try {
                        final BytePayload value3 = keyData3.getValue();
                        final ExtensionTable generated = ExtensionTable.GENERATED;
                        final int defaults = ProtoDefaults.VALUE;
                        params = AesGcmSivParams.parseFrom(value3, ExtensionTable.EMPTY);
                    }
                    catch (InvalidProtocolBufferException2 ex3) {
                        throw new GeneralSecurityException("Parsing AesGcmSivParameters failed: ", ex3);
                    }
                    if (params.getVersion() != 0) {
                        Configuration.reject("Only version 0 parameters are accepted");
                    }
                    else {
                        final int keySize = params.getKeySize();
                        // Only 16- or 32-byte keys pass; a 24-byte key, for example, throws
                        // InvalidAlgorithmParameterException instead of returning null.
                        if (keySize != 16 && keySize != 32) {
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", keySize));
                        }
                        final OutputPrefix prefix = AesGcmSivKeySerialization.toVariant((PrefixVariant)protoInput.variant);
                        settings = new AesGcmSivSettings(keySize, prefix);
                    }
                }
                else {
                    Logger3.error("Wrong type URL in call to AesGcmSivProtoSerialization.parseParameters: ".concat(String.valueOf(keyData3.getTypeUrl())));
                }
                return settings;
            }
        }
    }
}
