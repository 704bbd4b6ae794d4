/*
 * Callback contract with destroy, pause and resume hooks for an implementing object.
 */
package unnamed;

public interface LifecycleCallbacks2 {
    void onDestroy();

    void onPause();

    void onResume();
}
