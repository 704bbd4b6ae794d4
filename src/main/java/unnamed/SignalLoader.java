/*
 * Loads signal data asynchronously: RunnerTask(15, taskRunner) runs on the executor and further
 * stages are chained with ufb helpers. In order they are SignalStep(this, 1) with the inline
 * executor, ErrorMapper2(16, this) inline, SignalStep(this, 0) on the executor, then a
 * SignalException stage with SignalFallbacks.FALLBACK inline. The final future goes to the logger
 * with code 15202 and is returned.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class SignalLoader implements AsyncLoader {

    public final Context context;
    public final SignalTypeProvider taskRunner;
    public final ServiceInterface2 configStore;
    public final MetricLogger logger;
    public final ExecutorService executor;
    public final ConfigProvider settings;
    public final ClockSource clock;

    public SignalLoader(
            Context context,
            SignalTypeProvider taskRunner,
            ServiceInterface2 configStore,
            MetricLogger logger,
            ExecutorService executor,
            ConfigProvider settings,
            ClockSource clock) {
        this.context = context;
        this.taskRunner = taskRunner;
        this.configStore = configStore;
        this.logger = logger;
        this.executor = executor;
        this.settings = settings;
        this.clock = clock;
    }

    public static SignalStatus buildWithCode(int i) {
        BuilderBase builder = SignalStatus.newBuilder();
        // copyOnWrite runs before the code is set directly on instance rather than through a
        // builder setter.
        builder.copyOnWrite();
        ((SignalStatus) builder.instance).setCode(i);
        return (SignalStatus) builder.build();
    }

    @Override
    public final ForwardingFutureBase load() {
        SignalTypeProvider runner = this.taskRunner;
        // A null runner fails here, before anything is submitted.
        Objects.requireNonNull(runner);
        RunnerTask task = new RunnerTask(15, runner);
        ExecutorService exec = this.executor;
        ForwardingFutureBase first = ForwardingFutureBase.wrap(ufb.c(task, exec));
        SignalStep step = new SignalStep(this, 1);
        // Stages given direct use InlineExecutor.INSTANCE; only the first task and
        // SignalStep(this, 0) are given exec.
        InlineExecutor direct = InlineExecutor.INSTANCE;
        AsyncRecoveryFuture result = ufb.e(
                ufb.i(
                        ufb.h(ufb.i(first, step, direct), new ErrorMapper2(16, this), direct),
                        new SignalStep(this, 0), exec),
                SignalException.class, SignalFallbacks.FALLBACK, direct);
        // Logged once the whole chain, fallback stage included, is built, so the logger gets the
        // returned future.
        logger.logFuture(15202, result);
        return result;
    }
}
