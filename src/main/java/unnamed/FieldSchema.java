/*
 * Binds a message schema to parallel arrays of field numbers and field names and rejects arrays of
 * different lengths.
 */
package unnamed;

import java.util.Set;

public final class FieldSchema {
    public final int[] fieldNumbers;
    public final Set keys;
    public final MessageSchema schema;
    public final String[] fieldNames;

    public FieldSchema(MessageSchema messageSchema, int[] nArray, String[] stringArray) {
        schema = messageSchema;
        fieldNumbers = nArray;
        fieldNames = stringArray;
        // Numbers and names must line up one to one; on a mismatch the failure is reported and a
        // NullPointerException is thrown, so no instance is created.
        if (nArray.length != stringArray.length) {
            Log2.reportFailure("Check failed.");
            throw null;
        }
        boolean bl = stringArray.length == 0;
        // Only the first name goes into keys; for example names {"id", "label"} give a set built
        // from "id" alone, and no names give the empty set.
        this.keys = !bl ? IntSets.singleton(stringArray[0]) : EmptySet.INSTANCE;
    }
}
