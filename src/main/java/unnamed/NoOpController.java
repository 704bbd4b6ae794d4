/*
 * ViewController that ignores every setting and lifecycle call, reports no state, and answers
 * requests with futures that are already complete.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class NoOpController implements ViewController {
    @Override
    public void setMode(int i) {
    }

    @Override
    public void setRenderer(StateMap stateMap) {
    }

    @Override
    public void setListener(ControllerListener controllerListener) {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public StateMap getState() {
        // Callers get null here, not an empty state.
        return null;
    }

    @Override
    public ListenableFuture request(RequestOptions requestOptions) {
        // Each request gets a new EmptyResult wrapped in an already finished future.
        return FutureUtils.immediate(new EmptyResult());
    }

    @Override
    public ListenableFuture setEnabled(boolean enabled) {
        return CompletedFuture.EMPTY_SUCCESS;
    }
}
