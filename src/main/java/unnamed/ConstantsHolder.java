/*
 * Keeps one shared Measurement built by Measurements.of from 0.
 */
package unnamed;

public abstract class ConstantsHolder {
   public static final Measurement ZERO_VALUE = Measurements.of(0);
}
