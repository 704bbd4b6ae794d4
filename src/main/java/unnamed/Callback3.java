/*
 * Single callback that takes no argument and returns nothing.
 */
package unnamed;

public interface Callback3 {
    void invoke();
}
