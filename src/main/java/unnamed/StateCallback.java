/*
 * Callback interface with start, stop and error notifications, none taking arguments.
 */
package unnamed;

public interface StateCallback {

    void onStart();

    void onStop();

    void onError();
}
