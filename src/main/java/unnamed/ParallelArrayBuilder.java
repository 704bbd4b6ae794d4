/*
 * Append-only store of int-keyed entries in four typed groups: boolean, float, int and string.
 * Each group keeps a keys array and a values array filled in step, plus a count of used slots.
 * Every add method writes at the count position and doubles both arrays of its group when they are
 * full.
 */
package unnamed;

import java.util.Arrays;

public final class ParallelArrayBuilder {
    /**
     * No array is created here. Each keys/values pair must be set to arrays of equal, nonzero
     * length before the first add, because doubling a zero-length array leaves it empty and the
     * write at index 0 then fails.
     */
    public int[] booleanKeys;
    public boolean[] booleanValues;
    public int[] floatKeys;
    public float[] floatValues;
    public int[] intKeys;
    public int[] intValues;
    public int[] stringKeys;
    public String[] stringValues;
    /**
     * Counts of used slots; entries past a count are spare capacity. For example, after three int
     * adds into arrays of length 2, intCount is 3 and both arrays have length 4.
     */
    public int booleanCount, floatCount, intCount, stringCount;

    public final void addBooleanEntry(int key, boolean value) {
        if (this.booleanCount >= this.booleanKeys.length) {
            // Growth is triggered by the keys length alone, so the values array must never be
            // shorter than the keys array.
            this.booleanKeys = Arrays.copyOf(this.booleanKeys, this.booleanKeys.length * 2);
            this.booleanValues = Arrays.copyOf(this.booleanValues, this.booleanValues.length * 2);
        }
        this.booleanKeys[this.booleanCount] = key;
        this.booleanValues[this.booleanCount] = value;
        this.booleanCount++;
    }

    public final void addFloatEntry(int key, float value) {
        if (this.floatCount >= this.floatKeys.length) {
            this.floatKeys = Arrays.copyOf(this.floatKeys, this.floatKeys.length * 2);
            this.floatValues = Arrays.copyOf(this.floatValues, this.floatValues.length * 2);
        }
        this.floatKeys[this.floatCount] = key;
        this.floatValues[this.floatCount] = value;
        this.floatCount++;
    }

    public final void addIntEntry(int key, int value) {
        if (this.intCount >= this.intKeys.length) {
            this.intKeys = Arrays.copyOf(this.intKeys, this.intKeys.length * 2);
            this.intValues = Arrays.copyOf(this.intValues, this.intValues.length * 2);
        }
        this.intKeys[this.intCount] = key;
        this.intValues[this.intCount] = value;
        this.intCount++;
    }

    public final void addStringEntry(int key, String value) {
        if (this.stringCount >= this.stringKeys.length) {
            this.stringKeys = Arrays.copyOf(this.stringKeys, this.stringKeys.length * 2);
            this.stringValues = Arrays.copyOf(this.stringValues, this.stringValues.length * 2);
        }
        this.stringKeys[this.stringCount] = key;
        this.stringValues[this.stringCount] = value;
        this.stringCount++;
    }
}
