/*
 * Pairs a label with an integer index. The static block builds the base-36 strings "0" and "1"
 * once, shared by every instance.
 */
package unnamed;

public final class KeyedIndex {
    public static final String FIELD_0;
    public static final String FIELD_1;
    public final int index;
    public final String label;

    static {
        String str = SadEntries.DEFAULT_VALUE;
        FIELD_0 = Integer.toString(0, 36);
        FIELD_1 = Integer.toString(1, 36);
    }

    public KeyedIndex(String str, int i) {
        this.label = str;
        this.index = i;
    }
}
