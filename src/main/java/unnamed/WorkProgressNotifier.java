/*
 * Gathers a clock, a WorkRunnerRegistry and the DAO that the WorkDatabase returns from g() at
 * construction; loading the class sets up a Logger5 tag.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkProgressNotifier {

    static {
        Logger5.tag("WMFgUpdater");
    }

    public final ClockSource clock;
    public final WorkRunnerRegistry taskExecutor;

    public final WorkDao workSpecDao;

    public WorkProgressNotifier(WorkDatabase workDatabase,
                                WorkRunnerRegistry taskExecutor,
                                SystemClockSource clock) {
        this.taskExecutor = taskExecutor;
        this.clock = clock;
        workSpecDao = workDatabase.g();
    }

}
