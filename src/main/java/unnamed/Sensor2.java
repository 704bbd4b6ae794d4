/*
 * Declares a float reading with a float comparison and a reset.
 */
package unnamed;

public interface Sensor2 {
    boolean isAbove(float f);
    float read();
    void reset();
}
