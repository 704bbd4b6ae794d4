/*
 * Message type with three private int fields whose single default instance is registered with
 * DecoderConfig at class load; dispatch answers numbered requests with a flag byte, field
 * metadata, a new instance, a builder, the default instance or a lazily created shared parser.
 */
package unnamed;

public final class CoreSettings extends DecoderConfig implements DecoderMarker {
    private static volatile MessageParser zze;
    private static final CoreSettings zza = new CoreSettings();
    private int zzf;
    private int zzg;
    private int zzh;

    static {
        DecoderConfig.registerDefault(CoreSettings.class, zza);
    }

    @Override
    public final Object dispatch(int methodToInvoke, DecoderConfig message) {
        // Request codes are shifted down by one, so code 1 lands in case 0 and code 7 returns the
        // parser; unlisted codes throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objArr = {"", "", FieldNames.zzgVerifier, "", FieldNames.zzhVerifier};
                CoreSettings defaultInstance = zza;
                return new RawMessageInfo2(defaultInstance, "", objArr);
            }
            case 3:
                return new CoreSettings();
            case 4:
                return new DefaultInstanceBuilder(zza);
            case 5:
                return zza;
            case 6: {
                // Double-checked locking on the volatile field: the re-read under the class lock
                // keeps two threads from creating separate parsers.
                MessageParser parser = zze;
                if (parser == null) {
                    MessageParser created;
                    synchronized (CoreSettings.class) {
                        created = zze;
                        if (created == null) {
                            created = new DefaultParser(zza);
                            zze = created;
                        }
                    }
                    return created;
                }
                return parser;
            }
            default:
                throw null;
        }
    }
}
