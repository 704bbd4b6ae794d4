/*
 * Writes a ProcessInfo's name, pid, importance and default-process flag, in that order, to a
 * Callback4 context under the four field names declared here.
 */
package unnamed;

import java.io.IOException;

public final class ProcessInfoEncoder implements PairAction {
    public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();
    public static final FieldName PROCESS_NAME_KEY = FieldName.of("processName");
    public static final FieldName PID_KEY = FieldName.of("pid");
    public static final FieldName IMPORTANCE_KEY = FieldName.of("importance");
    public static final FieldName DEFAULT_PROCESS_KEY = FieldName.of("defaultProcess");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The casts need the object to be a ProcessInfoValue and the context to be a Callback4.
        // Any other type raises ClassCastException before any field is written.
        ProcessInfo processInfo = (ProcessInfo) obj;
        Callback4 objectEncoderContext = (Callback4) obj2;
        String str = ((ProcessInfoValue) processInfo).processName;
        objectEncoderContext.add(PROCESS_NAME_KEY, str);
        ProcessInfoValue value = (ProcessInfoValue) processInfo;
        int i = value.pid;
        objectEncoderContext.addInt(PID_KEY, i);
        objectEncoderContext.addInt(IMPORTANCE_KEY, value.importance);
        objectEncoderContext.addBoolean(DEFAULT_PROCESS_KEY, value.defaultProcess);
    }
}
