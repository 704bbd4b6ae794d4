/*
 * Declares a source of timestamped frames, disabled unless an implementation overrides isEnabled.
 */
package unnamed;

public interface FrameSource {
    default boolean isEnabled() {
        return false;
    }

    ClockTimestamp getFrame(long keyTimestamp);

    long getTimestamp();

    boolean isReady();
}
