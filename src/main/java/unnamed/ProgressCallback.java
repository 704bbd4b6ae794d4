/*
 * Receives a float progress value each time an observed progress changes.
 */
package unnamed;

public interface ProgressCallback {
    void onProgressChanged(float progress);
}
