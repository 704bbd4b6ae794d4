/*
 * Holds shared constants created once when the class loads: DEFAULT_KEY from KeyHolders.create,
 * and two separate LongHolder objects whose value is set to 0.
 */
package unnamed;

public abstract class ZeroValues {
    public static final LongHolder ZERO_TWO;
    public static final LongHolder ZERO_ONE;
    public static final KeyHolder DEFAULT_KEY;

    static {
        DEFAULT_KEY = KeyHolders.create(0);
        LongHolder first = new LongHolder();
        first.value = 0L;
        ZERO_ONE = first;
        LongHolder second = new LongHolder();
        second.value = 0L;
        ZERO_TWO = second;
    }

}
