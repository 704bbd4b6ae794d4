/*
 * Immutable value holding a start index, an end index and a float weight.
 */
package unnamed;

public final class Measure {
    public final float weight;
    public final int start;
    public final int end;

    public Measure(int start, int end, float weight) {
        this.weight = weight;
        this.start = start;
        this.end = end;
    }
}
