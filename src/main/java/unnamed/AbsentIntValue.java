/*
 * An IntValue subtype whose shared ABSENT instance is built with -1.
 */
package unnamed;

public final class AbsentIntValue extends IntValue {
    public static final AbsentIntValue ABSENT;

    static {
        ABSENT = new AbsentIntValue(-1);
    }

    public AbsentIntValue(int i) {
        super(i);
    }
}
