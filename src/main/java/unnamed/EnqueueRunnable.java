/*
 * Enqueues a work continuation into the database. run rejects a continuation that lists one of its
 * own ids among the prerequisite ids from WorkContinuation.collectIds. It then calls addToDatabase
 * inside one transaction and, if that reports work to schedule, enables RescheduleReceiver and
 * hands the schedulers to AlarmScheduler. The outcome, success or a FailureResult wrapping any
 * Throwable, goes to the tracker. addToDatabase reads prerequisite states and inserts each entry's
 * work spec with its dependency and tag rows.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.background.systemalarm.RescheduleReceiver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

public final class EnqueueRunnable implements Runnable {

    /**
     * Receives the outcome of run: TaggedHolder.sharedSinkA on success, or a FailureResult for
     * anything thrown.
     */
    public final TaggedHolder tracker;
    public final WorkContinuation continuation;

    static {
        Logger5.tag("EnqueueRunnable");
    }

    @Override
    public void run() {
        WorkSpecContext workSpecContext = continuation.context;
        try {
            // A continuation must not list one of its own ids among its prerequisites.
            HashSet<String> visited = new HashSet<>();
            visited.addAll(continuation.ids);
            HashSet prerequisiteIds = WorkContinuation.collectIds(continuation);
            boolean hasCycles = false;
            for (String id : visited) {
                if (prerequisiteIds.contains(id)) {
                    hasCycles = true;
                    break;
                }
            }
            if (!hasCycles) {
                visited.removeAll(continuation.ids);
            }
            if (hasCycles) {
                // Thrown inside the try, so the cycle error is reported through the tracker as a
                // FailureResult instead of escaping run.
                throw new IllegalStateException("WorkContinuation has cycles (" + continuation + ")");
            }
            WorkDatabase database = workSpecContext.database;
            // All of addToDatabase's writes share this transaction; if it throws,
            // setTransactionSuccessful is skipped, endTransaction rolls the writes back and the
            // exception reaches the catch.
            database.beginTransaction();
            boolean needsScheduling;
            try {
                needsScheduling = EnqueueRunnable.addToDatabase(continuation);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            // Scheduling happens only after the transaction has ended, and only when addToDatabase
            // returned true.
            if (needsScheduling) {
                ReceiverToggler.setEnabled(workSpecContext.context, RescheduleReceiver.class, true);
                AlarmScheduler.schedule(
                        workSpecContext.configuration,
                        workSpecContext.database,
                        workSpecContext.schedulers);
            }
            tracker.setState(TaggedHolder.sharedSinkA);
        } catch (Throwable throwable) {
            tracker.setState(new FailureResult(throwable));
        }
    }

    public EnqueueRunnable(WorkContinuation workContinuation) {
        this.continuation = workContinuation;
        this.tracker = new TaggedHolder(1);
    }

    /**
     * Marks the continuation enqueued on every return path and returns true when an inserted spec
     * ends in state 1, or when the existing-name branch below runs its update step.
     */
    public static boolean addToDatabase(WorkContinuation continuation) {
        HashSet prerequisiteIds = WorkContinuation.collectIds(continuation);
        WorkSpecContext workSpecContext = continuation.context;
        List entries = continuation.entries;
        boolean needsScheduling = false;
        String[] prerequisites = (String[]) prerequisiteIds.toArray(new String[0]);
        // One timestamp serves the whole batch, so every entry that gets a scheduledAt from it
        // receives the same value.
        long currentTimeMillis = System.currentTimeMillis();
        WorkDatabase database = workSpecContext.database;
        // hasPrerequisite is true when the continuation has at least one prerequisite id.
        boolean hasPrerequisite = prerequisites != null && prerequisites.length > 0;
        boolean hasCancelledPrerequisite = false;
        boolean hasFailedPrerequisite = false;
        boolean allPrerequisitesDone = true;
        if (hasPrerequisite) {
            for (String prerequisiteId : prerequisites) {
                WorkSpecRecord prerequisite = database.workSpecDao().getWorkSpec(prerequisiteId);
                // A prerequisite missing from the database stops the enqueue: nothing is inserted,
                // the continuation is still marked enqueued and false is returned.
                if (prerequisite == null) {
                    Logger5.get().warning();
                    continuation.enqueued = true;
                    return needsScheduling;
                }
                int state = prerequisite.state;
                // allPrerequisitesDone stays true only if every prerequisite is in state 3, while
                // states 4 and 6 set the failed and cancelled flags; for example, states {3, 4}
                // give done false and failed true.
                allPrerequisitesDone &= state == 3;
                if (state == 4) {
                    hasFailedPrerequisite = true;
                } else if (state == 6) {
                    hasCancelledPrerequisite = true;
                }
            }
        }
        boolean empty = TextUtils.isEmpty(null);
        // This branch runs only when empty is false and there are no prerequisites; it loads the
        // id and state of each spec linked to a work name.
        if (!empty && !hasPrerequisite) {
            WorkDatabase_Impl queryDatabase = (WorkDatabase_Impl) database.workSpecDao().database;
            PooledQuery query = PooledQuery.acquire(1,
                    "SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
            query.bindNull(1);
            queryDatabase.assertNotSuspendingTransaction();
            Cursor cursor = queryDatabase.query(query, null);
            ArrayList<CacheKey2> existing;
            try {
                int idColumn = CursorHelper.columnIndex(cursor, "");
                int stateColumn = CursorHelper.columnIndex(cursor, "state");
                existing = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    CacheKey2 idAndState = new CacheKey2();
                    idAndState.name = cursor.getString(idColumn);
                    idAndState.code = WorkStateConverter.toState(cursor.getInt(stateColumn));
                    existing.add(idAndState);
                }
            } finally {
                cursor.close();
                query.release();
            }
            if (!existing.isEmpty()) {
                // If any matching spec is in state 1 or 2, nothing is inserted: the continuation
                // is marked enqueued and false is returned.
                for (CacheKey2 cacheKey2 : existing) {
                    int n = cacheKey2.code;
                    if (n != 1 && n != 2) continue;
                    needsScheduling = false;
                    continuation.enqueued = true;
                    return needsScheduling;
                }
                // Otherwise a PruneTask runs, then each existing spec id is bound into the
                // statement from statementProvider and executed in its own transaction.
                new PruneTask(workSpecContext, 1).run();
                WorkSpecStore workSpecDao = database.workSpecDao();
                for (CacheKey2 cacheKey2 : existing) {
                    String string = cacheKey2.name;
                    WorkDatabase_Impl daoDatabase = (WorkDatabase_Impl) workSpecDao.database;
                    daoDatabase.assertNotSuspendingTransaction();
                    StatementProvider statementProvider = (IdStatementProvider) workSpecDao.statementProvider;
                    TimedState timedState = statementProvider.acquire();
                    if (string == null) {
                        timedState.bindNull(1);
                    } else {
                        timedState.bindString(1, string);
                    }
                    daoDatabase.beginTransaction();
                    try {
                        timedState.getState();
                        daoDatabase.setTransactionSuccessful();
                    }
                    finally {
                        daoDatabase.endTransaction();
                        statementProvider.release(timedState);
                    }
                }
                needsScheduling = true;
            } else {
                needsScheduling = false;
            }
        } else {
            needsScheduling = false;
        }
        for (WorkRequestEntry entry : (List<WorkRequestEntry>) entries) {
            WorkSpecRecord workSpec = entry.workSpec;
            UUID id = entry.id;
            // Entries with unfinished prerequisites get a blocked state, where failure outranks
            // cancellation: 4 if any prerequisite is in 4, else 6 if any is in 6, else 5; for
            // example, states {3, 6} give 6.
            if (hasPrerequisite && !allPrerequisitesDone) {
                if (hasFailedPrerequisite) {
                    workSpec.state = 4;
                } else if (hasCancelledPrerequisite) {
                    workSpec.state = 6;
                } else {
                    workSpec.state = 5;
                }
            } else if (!workSpec.isPeriodic()) {
                workSpec.scheduledAt = currentTimeMillis;
            } else {
                workSpec.scheduledAt = 0L;
            }
            // Any inserted spec still in state 1 makes the method return true, which makes run
            // trigger scheduling.
            if (workSpec.state == 1) {
                needsScheduling = true;
            }
            // Each insert opens its own transaction; when called from run these nest inside the
            // outer one, so they take effect only when it commits.
            WorkSpecStore workSpecDao = database.workSpecDao();
            WorkDatabase_Impl workSpecDatabase = (WorkDatabase_Impl) workSpecDao.database;
            workSpecDatabase.assertNotSuspendingTransaction();
            workSpecDatabase.beginTransaction();
            try {
                ((EntityInserter) workSpecDao.inserter).insert(workSpec);
                workSpecDatabase.setTransactionSuccessful();
            }
            finally {
                workSpecDatabase.endTransaction();
            }
            if (hasPrerequisite) {
                // One dependency row per prerequisite links the new spec id to that prerequisite
                // id.
                for (String string : prerequisites) {
                    WorkTagRecord workTagRecord = new WorkTagRecord(id.toString(), string);
                    EntityStore dependencyDao = database.dependencyDao();
                    WorkDatabase_Impl dependencyDatabase = (WorkDatabase_Impl) dependencyDao.database;
                    dependencyDatabase.assertNotSuspendingTransaction();
                    dependencyDatabase.beginTransaction();
                    try {
                        ((EntityInserter) dependencyDao.inserter).insert(workTagRecord);
                        dependencyDatabase.setTransactionSuccessful();
                    }
                    finally {
                        dependencyDatabase.endTransaction();
                    }
                }
            }
            // One tag row per tag pairs the tag with the spec id.
            for (String tag : (HashSet<String>) entry.tags) {
                TaggedHolder workTagDao = database.workTagDao();
                Pair pair = new Pair(tag, id.toString());
                WorkDatabase_Impl tagDatabase = (WorkDatabase_Impl) workTagDao.database;
                tagDatabase.assertNotSuspendingTransaction();
                tagDatabase.beginTransaction();
                try {
                    ((EntityInserter) workTagDao.inserter).insert(pair);
                    tagDatabase.setTransactionSuccessful();
                }
                finally {
                    tagDatabase.endTransaction();
                }
            }
            // The work-name row is written only when empty is false.
            if (empty) continue;
            EntityStore workNameDao = database.workNameDao();
            WorkNameRecord workNameRecord = new WorkNameRecord(id.toString());
            WorkDatabase_Impl nameDatabase = (WorkDatabase_Impl) workNameDao.database;
            nameDatabase.assertNotSuspendingTransaction();
            nameDatabase.beginTransaction();
            try {
                ((EntityInserter) workNameDao.inserter).insert(workNameRecord);
                nameDatabase.setTransactionSuccessful();
            }
            finally {
                nameDatabase.endTransaction();
            }
        }
        continuation.enqueued = true;
        return needsScheduling;
    }

}
