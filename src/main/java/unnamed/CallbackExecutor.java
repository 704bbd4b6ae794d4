package unnamed;

import java.util.concurrent.Executor;

/**
 * An Executor whose kind the callers pass. Kind 1 (the address scan's focus-and-metering result,
 * whose listener does nothing that needs another thread) runs the task at once on the thread that
 * completes the result.
 */
public final class CallbackExecutor implements Executor {
    public final int kind;

    public CallbackExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
