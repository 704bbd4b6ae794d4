/*
 * Controller contract: set a listener, renderer and mode, start and stop, read state, and issue
 * async requests and enable changes that return a ListenableFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface ViewController {

    /**
     * Interface fields are implicitly static and final, so this one no-op controller is shared.
     */
    NoOpController EMPTY_VIEW_CONTROLLER = new NoOpController();

    void setListener(ControllerListener listener);

    void setRenderer(StateMap renderer);

    void setMode(int mode);

    /**
     * Ignores the event unless an implementation overrides it.
     */
    default void onEvent(Clearable clearable) {
    }

    ListenableFuture request(ControllerCall baseCall);

    ListenableFuture setEnabled(boolean enabled);

    StateMap getState();

    void start();

    void stop();
}
