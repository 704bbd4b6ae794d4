/*
 * Callback with one no-argument method, which implementers run when notified.
 */
package unnamed;

public interface ReadyListener {

  void onReady();
}
