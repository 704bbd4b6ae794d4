package unnamed;

/**
 * Declares a single no-argument start() method that returns nothing.
 */
public interface Lifecycle2 {
    void start();
}
