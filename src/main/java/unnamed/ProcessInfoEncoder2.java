/*
 * Writes a ProcessInfo's name, pid, importance and default-process flag to a Holder2, in that
 * order, under field names created once at class load.
 */
package unnamed;

import java.io.IOException;

/**
 * Encoder for ProcessInfo.
 */
public final class ProcessInfoEncoder2 implements PairAction {

    public static final ProcessInfoEncoder2 INSTANCE;
    public static final FieldName PROCESS_NAME_KEY;
    public static final FieldName PID_KEY;
    public static final FieldName IMPORTANCE_KEY;
    public static final FieldName DEFAULT_PROCESS_KEY;

    static {
        ProcessInfoEncoder2 encoder = new ProcessInfoEncoder2();
        INSTANCE = encoder;
        // The four field names are made once here and reused by every encode call.
        FieldName keyName = FieldName.of("processName");

        PROCESS_NAME_KEY = keyName;
        FieldName keyName2 = FieldName.of("pid");

        PID_KEY = keyName2;
        FieldName keyName3 = FieldName.of("importance");
        IMPORTANCE_KEY = keyName3;
        FieldName keyName4 = FieldName.of("defaultProcess");
        DEFAULT_PROCESS_KEY = keyName4;
    }

    @Override
    public final void encode(Object object0, Object encoder) throws IOException {
        // Arguments of the wrong type fail here with ClassCastException, before anything is
        // written.
        ProcessInfo processInfo0 = (ProcessInfo) object0;
        Holder2 encoder2 = (Holder2) encoder;
        ProcessInfo processInfo = processInfo0;
        // An IOException from the holder stops encoding at that field and propagates to the
        // caller.
        encoder2.add(PROCESS_NAME_KEY, processInfo0.processName);
        encoder2.addInt(PID_KEY, processInfo.pid);
        encoder2.addInt(IMPORTANCE_KEY, processInfo.importance);
        encoder2.addBoolean(DEFAULT_PROCESS_KEY, processInfo.defaultProcess);
    }

}
