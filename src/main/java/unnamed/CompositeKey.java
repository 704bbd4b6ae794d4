/*
 * Holds a list, a separator character, a weight and two strings in final fields, and derives its
 * hash from the separator, tag and label only, through the static hashParts.
 */
package unnamed;

import java.util.ArrayList;

public final class CompositeKey {
    public final ArrayList items;
    public final char separator;
    public final double weight;
    public final String label;
    public final String tag;

    public CompositeKey(ArrayList items, char separator, double weight, String label, String tag) {
        this.items = items;
        this.separator = separator;
        this.weight = weight;
        this.label = label;
        this.tag = tag;
    }

    public static int hashParts(char separator, String tag, String label) {
        // A null tag or label throws NullPointerException; a comma separator (44) starts the
        // result at 1364.
        int result = separator * 31;
        result = MathUtils.addHash(tag.hashCode(), result, 31);
        return result + label.hashCode();
    }

    @Override
    public final int hashCode() {
        return hashParts(this.separator, this.tag, this.label);
    }
}
