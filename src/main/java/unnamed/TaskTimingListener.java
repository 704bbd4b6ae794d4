/*
 * Times tasks by type with SystemClock.elapsedRealtime and writes results into
 * reportStore.entries. onTaskStart must run before onTaskEnd or onTaskFailed for a duration to be
 * stored. An end then writes "s." or "f." plus the milliseconds under "task." plus the place id.
 * When the type has a TimedTask, it also writes a label entry.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Set;

/**
 * Listens to loading events and saves timing.
 */
public final class TaskTimingListener implements TaskListener {

  public final ReportStore reportStore;

  /**
   * Holds the latest start per type. A second start overwrites the first, and entries are never
   * removed, so a later end measures from the last start seen.
   */
  public final HashMap<TaskType, Long> startTimes;

  public final HashMap<TaskType, TimedTask> timedTasks;

  public final vl0 clock;

  public TaskTimingListener(ReportStore reportStore, Set<TimedTask> timedTasks, vl0 clock) {
    this.reportStore = reportStore;
    this.startTimes = new HashMap<>();
    this.timedTasks = new HashMap<>();
    for (TimedTask task : timedTasks) {
      // Every timed task is registered under the renderer task type.
      this.timedTasks.put(TaskType.RENDERER, task);
    }
    this.clock = clock;
  }

  @Override
  public final void onTaskStart(String placeId, TaskType taskType) {
    startTimes.put(taskType, SystemClock.elapsedRealtime());
  }

  @Override
  public final void onTaskEnd(String placeId, TaskType taskType) {
    if (startTimes.containsKey(taskType)) {
      // A start at 1000 ms and an end at 1350 ms store "s.350".
      long durationMs = SystemClock.elapsedRealtime() - startTimes.get(taskType);
      reportStore.entries.put("task." + placeId, "s." + Long.toString(durationMs));
    }
    if (timedTasks.containsKey(taskType)) {
      recordLabelTiming(taskType, true);
    }
  }

  @Override
  public final void onTaskCancel(String placeId) {
    // No-op.
  }

  @Override
  public final void onTaskFailed(TaskType taskType, String placeId, Throwable error) {
    if (startTimes.containsKey(taskType)) {
      long durationMs = SystemClock.elapsedRealtime() - startTimes.get(taskType);
      reportStore.entries.put("task." + placeId, "f." + Long.toString(durationMs));
    }
    if (timedTasks.containsKey(taskType)) {
      recordLabelTiming(taskType, false);
    }
  }

  /**
   * Measures from the start of the task's own taskType rather than the type that just ended, and
   * stores the result under "label." plus its resultLabel. Nothing is written when that start was
   * never seen.
   */
  public final void recordLabelTiming(TaskType taskType, boolean success) {
    TimedTask task = timedTasks.get(taskType);
    if (task == null) {
      return;
    }
    String status = success ? "s." : "f.";
    TaskType startType = task.taskType;
    if (startTimes.containsKey(startType)) {
      long durationMs = SystemClock.elapsedRealtime() - startTimes.get(startType);
      String key = task.resultLabel;
      String value = status + durationMs;
      reportStore.entries.put("label." + key, value);
    }
  }
}
