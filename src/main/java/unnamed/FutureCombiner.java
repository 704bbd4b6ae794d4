/*
 * Builds a CombinedTaskFuture over a set of futures, in one of two modes chosen by which
 * constructor was used. Mode 0 wraps all stored futures and runs a PresenterRef-based task source
 * on the inputs' executor. Mode 1 looks at the first size futures; for each finished one it either
 * uses an immediate future or schedules that item's InputTask, then combines those on an inline
 * executor. In both modes the combiner task is attached before init() is called.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class FutureCombiner implements Function2 {
    /**
     * 0 when built with (inputs, futures, size) and 1 when built with (inputs, size, futures); the
     * argument order is the only difference between the two constructors.
     */
    public final int mode;
    public final ChainedTask inputs;
    public final int size;
    public final ArrayList futures;

    public FutureCombiner(final ChainedTask inputs, final ArrayList futures, final int size) {
        this.mode = 0;
        this.inputs = inputs;
        this.futures = futures;
        this.size = size;
    }

    public FutureCombiner(final ChainedTask inputs, final int size, final ArrayList futures) {
        this.mode = 1;
        this.inputs = inputs;
        this.size = size;
        this.futures = futures;
    }

    @Override
    public final ExecutableFuture apply(final Object o) {
        switch (mode) {
            default: {
                final int size = this.size;
                final ArrayList list = new ArrayList(size);
                // Index i addresses both futures and inputs.items, so futures must hold at least
                // size entries or ArrayList.get throws IndexOutOfBoundsException. Unfinished
                // futures are skipped: with size 3 and only indices 0 and 2 done, the combined
                // list has 2 entries.
                for (int i = 0; i < size; ++i) {
                    if ((Boolean) FutureResults.getDone((Future)this.futures.get(i))) {
                        final InputItem inputItem = (InputItem)((List)this.inputs.items).get(i);
                        Object dispatch;
                        // A true gate contributes the shared ImmediateFutures instance instead of
                        // scheduling work on the item's executor.
                        if ((Boolean)inputItem.gate.get()) {
                            dispatch = ImmediateFutures.INSTANCE;
                        }
                        else {
                            final InputTask inputTask = new InputTask(inputItem, 0);
                            final Executor executor = inputItem.executor;
                            final TaskFuture taskFuture = new TaskFuture(inputTask);
                            executor.execute(taskFuture);
                            dispatch = taskFuture;
                        }
                        list.add(dispatch);
                    }
                }
                final FrozenList frozenList = FrozenList.copyOf(list);
                final InitTask initTask = new InitTask(1);
                final CombinedTaskFuture combined = new CombinedTaskFuture(frozenList, true, false);
                combined.task = new CombinerTask(combined, initTask, InlineExecutor.INSTANCE, 1);
                combined.init();
                return combined;
            }
            case 0: {
                final ContainingType containingType = (ContainingType)o;
                final ArrayList futures = this.futures;
                final FrozenList frozenList = FrozenList.copyOf(futures);
                final ChainedTask inputs = this.inputs;
                final TaskSource taskSource = TaskSources.of(new PresenterRef(inputs, containingType, this.size, futures, 6));
                final Executor executor = (Executor)inputs.executor;
                final CombinedTaskFuture combined = new CombinedTaskFuture(frozenList, false, false);
                combined.task = new CombinerTask(combined, taskSource, executor, 0);
                combined.init();
                return combined;
            }
        }
    }
}
