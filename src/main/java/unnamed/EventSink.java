/*
 * Contract for a labelled receiver of timestamped messages that can be reset.
 */
package unnamed;

public interface EventSink {
    String getLabel();
    void reset();
    void report(long timestamp, String message);
}
