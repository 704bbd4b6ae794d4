/*
 * An event callback whose single method does nothing by default, so implementers override it only
 * when needed.
 */
package unnamed;

public interface Callback2 {
    default void onEvent(CallbackEvent event) {
    }
}
