/*
 * Callback with one method that consumes an Event and returns nothing.
 */
package unnamed;

public interface ResultCallback6 {
    void accept(Event event);
}
