/*
 * Immutable holder of one int whose toString prints the runtime class's simple name together with
 * that int as a field named "type".
 */
package unnamed;

public class TypeHolder {
    public final int value;

    public TypeHolder(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        Class clazz = this.getClass();
        ObjectStringBuilder builder = new ObjectStringBuilder(clazz.getSimpleName(), 17);
        String string = String.valueOf((int)this.value);
        SessionTask sessionTask = (SessionTask) builder.tail;
        // Linking a new ValueEntry after the builder's current tail and then making it the tail
        // appends one field, named "type", with the int as its text value.
        SessionTask sessionTask2 = new ValueEntry(17, false);
        sessionTask.next = sessionTask2;
        builder.tail = sessionTask2;
        sessionTask2.value = string;
        sessionTask2.name = "type";
        return builder.toString();
    }
}
