/*
 * Mutable value and time pair, starting at value -1.0 and time 0.
 */
package unnamed;

public final class Measurement {
    public double value = -1.0;
    public long time = 0L;
}
