package unnamed;

import java.util.HashMap;

/** Small table helpers. */
public final class BitMixer {
    private BitMixer() {
    }

    /** Puts two words with their values into a lookup table: first -> firstValue, second -> secondValue. */
    public static void putPair(int firstValue, HashMap map, String first, int secondValue, String second) {
        map.put(first, Integer.valueOf(firstValue));
        map.put(second, Integer.valueOf(secondValue));
    }

    /** Appends before, the number and after. */
    public static void appendLong(StringBuilder builder, String before, long value, String after) {
        builder.append(before);
        builder.append(value);
        builder.append(after);
    }
}
