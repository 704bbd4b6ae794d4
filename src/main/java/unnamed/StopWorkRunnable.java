/*
 * Stops one work spec inside a database transaction. It first reads, under the processor lock,
 * whether a running wrapper exists for the id. A forced stop removes and interrupts the running
 * wrapper. Otherwise, when nothing runs and the stored state code is 2, it writes state code 1,
 * then removes and interrupts the enqueued wrapper. The transaction is marked successful only when
 * all this completes, and the finally block always ends it.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class StopWorkRunnable
implements Runnable {
    public final boolean forceStop;
    public final WorkSpecContext workerTask;
    public final String workSpecId;

    static {
        Logger5.tagWithPrefix("StopWorkRunnable");
    }

    public StopWorkRunnable(WorkSpecContext workerTask, String workSpecId, boolean forceStop) {
        this.workerTask = workerTask;
        this.workSpecId = workSpecId;
        this.forceStop = forceStop;
    }

    @Override
    public void run() {
        boolean isWorkerRunning;
        WorkDatabase workDatabase = this.workerTask.workDatabase;
        WorkRunnerRegistry processor = this.workerTask.processor;
        WorkDao workSpecDao = workDatabase.g();
        workDatabase.beginTransaction();
        try {
            Object registry = processor.lock;
            synchronized (registry) {
                // This is a snapshot taken under the lock. It decides the state update below,
                // after the lock is released.
                isWorkerRunning = processor.runningWrappers.containsKey(this.workSpecId);
            }
            if (this.forceStop) {
                WorkRunnerRegistry processor2 = this.workerTask.processor;
                String workSpecId = this.workSpecId;
                Object object = processor2.lock;
                synchronized (object) {
                    Logger5.get().debug();
                    // Removal and interrupt happen in one locked block, so no other holder of the
                    // lock sees the wrapper between them.
                    WorkRunnerRegistry.interrupt(workSpecId, (WorkerWrapper) processor2.runningWrappers.remove(workSpecId));
                }
            } else {
                if (!isWorkerRunning && workSpecDao.getState(this.workSpecId) == 2) {
                    workSpecDao.setState(1, this.workSpecId);
                }
                WorkRunnerRegistry processor3 = this.workerTask.processor;
                String workSpecId = this.workSpecId;
                Object object = processor3.lock;
                synchronized (object) {
                    Logger5.get().debug();
                    WorkRunnerRegistry.interrupt(workSpecId, (WorkerWrapper) processor3.enqueuedWrappers.remove(workSpecId));
                }
            }
            Logger5.get().debug();
            // It is reached only without an exception, so a failure leaves the state write to be
            // rolled back when the transaction ends.
            workDatabase.setTransactionSuccessful();
        }
        finally {
            workDatabase.endTransaction();
        }
    }
}
