/*
 * A message type in the generated-message style. One default instance is built and registered with
 * GeneratedList when the class loads. A new instance starts its three string fields empty rather
 * than null. dynamicMethod answers runtime requests by op code, giving the default instance, a new
 * instance, a builder or field info.
 */
package unnamed;

public final class SettingsProtoMessage extends GeneratedList implements ListOwner {

    private static final SettingsProtoMessage DEFAULT_INSTANCE;
    private int zzd;
    private int zzh;
    private int zzi;
    private SubMessage zzj;
    private boolean zzk;
    private int zzl;
    private boolean zzm;
    private boolean zzn;
    private boolean zzo;
    private long zzp;
    private String zze;
    private String zzf;
    private String zzg;

    static {
        SettingsProtoMessage settingsProtoMessage = new SettingsProtoMessage();
        DEFAULT_INSTANCE = settingsProtoMessage;
        // Registered during class initialization so that lookups by class find the default before
        // any instance is used.
        GeneratedList.registerDefault(SettingsProtoMessage.class, settingsProtoMessage);
    }

    public SettingsProtoMessage() {
        this.zze = "";
        this.zzf = "";
        this.zzg = "";
    }

    @Override
    public final Object dynamicMethod(int op, GeneratedList generatedActivityProto) {
        // op is shifted down by one: op 1 returns byte 1, op 3 the field info, op 4 a new
        // instance, op 5 a builder seeded with the default and op 6 the default itself; op 2 and
        // any other value return null.
        switch (op - 1) {
            case 0:
                return (byte) 1;

            case 2:
                // Two array entries are the EnumCheckers verifiers; the array goes to RawListInfo
                // together with the default instance.
                Object[] objects = {"", "", "", "", "", EnumCheckers.firstVerifier, "", "", "", "", EnumCheckers.secondVerifier, "", "", "", ""};
                SettingsProtoMessage defaultInstance = SettingsProtoMessage.DEFAULT_INSTANCE;
                return new RawListInfo(defaultInstance, "", objects);

            case 3:
                return new SettingsProtoMessage();

            case 4:
                return new ListBuilder(SettingsProtoMessage.DEFAULT_INSTANCE);

            case 5:
                return SettingsProtoMessage.DEFAULT_INSTANCE;
        }
        return null;
    }
}
