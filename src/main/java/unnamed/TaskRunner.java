/*
 * A one-argument function whose variant chooses what it does with the stored receiver, always
 * returning UnitValue.INSTANCE. Variant 0 prepares image input for a crop activity, 1 feeds a list
 * of events to a sink, 2 tells key observers which of their keys changed, and 3 reports a failure
 * to a job holder. Any other variant reorders and prunes a mutable job queue in place. Any
 * Throwable, checked ones included, leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import android.net.Uri;

import com.canhub.cropper.CropImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class TaskRunner extends ReceiverFunction implements SingleArgFunction {
   /**
    * Selects the branch in invoke; values 0 to 3 have their own cases and every other value runs
    * the job-queue branch.
    */
   public final int variant;

   public TaskRunner(int arity, Object receiver, Class owner, String functionName, String functionSignature, int constructorFlags, int delegateFlags, int variant) {
      super(arity, receiver, owner, functionName, functionSignature, constructorFlags, delegateFlags);
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object arg) {
      try {
         UnitValue result = UnitValue.INSTANCE;
         Object target = this.receiver;
         switch (this.variant) {
            case 0: {
               DefaultImageSource source = (DefaultImageSource) arg;
               CropImageActivity activity = (CropImageActivity) target;
               int ordinal = source.ordinal();
               if (ordinal != 0) {
                  if (ordinal == 1) {
                     activity.P0.a("image/*");
                  }
               } else {
                  File file = File.createTempFile("tmp_image_file", ".png", activity.getCacheDir());
                  file.createNewFile();
                  // The temp file is marked for deletion at VM exit so it does not linger in the
                  // cache.
                  file.deleteOnExit();
                  Uri uri = activity.O0 = FileUriHelper.getUriForFile(activity, file);
                  activity.Q0.a(uri);
               }
               return result;
            }
            case 1: {
               List events = (List) arg;
               Sink sink = (Sink) target;
               // Events are handled in list order: a FlushEvent clears the sink, a ChangeEvent
               // launches a DispatchTask in the sink scope with undispatched start, and other
               // events are ignored.
               for (SinkEvent event : (List<SinkEvent>) events) {
                  if (event instanceof FlushEvent) {
                     sink.clear(null);
                     continue;
                  }
                  if (event instanceof ChangeEvent) {
                     TaskScope scope = sink.scope;
                     DispatchTask task = new DispatchTask((ChangeEvent) event, null, 6);
                     Launcher.launch(scope, null, StartMode.UNDISPATCHED, task, 1);
                  }
               }
               return result;
            }
            case 2: {
               Set updatedIds = (Set) arg;
               Registry registry = (Registry) target;
               // The lock is held only while the observers are copied to a list, so observer
               // callbacks run unlocked and may change the registry without disturbing this loop.
               ReentrantLock lock = registry.lock;
               lock.lock();
               Iterable entries;
               try {
                  entries = CollectionUtils.toList(registry.observers.values());
               } finally {
                  lock.unlock();
               }
               for (KeyObserverEntry entry : (Iterable<KeyObserverEntry>) entries) {
                  int[] ids = entry.keyIds;
                  int length = ids.length;
                  // keyIds and keyNames are parallel arrays: no ids gives an empty match, one id
                  // reuses singleKeySet, and more ids collect the names at matching positions,
                  // e.g. ids [4,7,9], names [a,b,c], updated {7,9} gives {b,c}.
                  Set matched = EmptySetValue.INSTANCE;
                  if (length != 0) {
                     if (length != 1) {
                        SetAccumulator accumulator = new SetAccumulator();
                        int index = 0;
                        for (int id : ids) {
                           int next = index + 1;
                           if (updatedIds.contains(id)) {
                              accumulator.add(entry.keyNames[index]);
                           }
                           index = next;
                        }
                        matched = SetBuilders.build(accumulator);
                     } else if (updatedIds.contains(ids[0])) {
                        matched = entry.singleKeySet;
                     }
                  }
                  // Observers are called only when at least one of their keys was updated.
                  if (!matched.isEmpty()) {
                     entry.observer.onKeysUpdated(matched);
                  }
               }
               return result;
            }
            case 3: {
               // Variant 3 only forwards the throwable to the job holder's onFailure.
               Throwable error = (Throwable) arg;
               ((JobHolder) target).onFailure(error);
               return result;
            }
            default: {
               // Priority jobs go first, everything before the last reset is dropped, then superseded jobs are removed.
               List queue = (List) arg;
               ArrayList priorityJobs = new ArrayList<>();
               Iterator iterator = queue.iterator();
               while (iterator.hasNext()) {
                  Object candidate = iterator.next();
                  if ((QueuedJob) candidate instanceof PriorityJob) {
                     priorityJobs.add(candidate);
                  }
               }
               queue.removeAll(priorityJobs);
               List ordered;
               // Reversing and then inserting each job at the head restores their original order
               // at the front: P1,P2 becomes P2,P1, then P2 goes to index 0 and P1 ahead of it,
               // giving P1,P2.
               if (priorityJobs.size() <= 1) {
                  ordered = CollectionUtils.toList(priorityJobs);
               } else {
                  ordered = CollectionUtils.toMutableList(priorityJobs);
                  Collections.reverse(ordered);
               }
               for (QueuedJob priorityJob : (List<QueuedJob>) ordered) {
                  queue.add(0, priorityJob);
               }
               // Scanning from the end finds the last ResetJob; after previous(), nextIndex() is
               // that job's index, and -1 means no reset exists.
               ListIterator backwards = queue.listIterator(queue.size());
               int resetIndex;
               while (true) {
                  if (!backwards.hasPrevious()) {
                     resetIndex = -1;
                     break;
                  }
                  if ((QueuedJob) backwards.previous() instanceof ResetJob) {
                     resetIndex = backwards.nextIndex();
                     break;
                  }
               }
               // Index 0 leaves nothing to drop; otherwise the head is removed resetIndex times so
               // the reset ends at index 0, including any priority jobs moved ahead of it.
               if (resetIndex > 0) {
                  ResetJob reset = (ResetJob) queue.get(resetIndex);
                  for (int dropCount = 0; dropCount < resetIndex; dropCount++) {
                     QueuedJob dropped = (QueuedJob) queue.remove(0);
                     CompletionHandle handle;
                     if (dropped instanceof KeyedJob) {
                        handle = ((KeyedJob) dropped).callback;
                     } else if (dropped instanceof ResetJob) {
                        handle = ((ResetJob) dropped).callback;
                     } else {
                        handle = null;
                     }
                     // Each dropped job that carries a callback is reported through the reset's
                     // callback wrapped in a CompletionRelay, and dropped GroupJobs have their
                     // task cancelled.
                     if (handle != null) {
                        reset.callback.onComplete(new CompletionRelay(11, handle));
                     }
                     if (dropped instanceof GroupJob) {
                        ((GroupJob) dropped).task.cancel(null);
                     }
                  }
               }
               // Collects positions of jobs superseded by a later job; the queue is not changed
               // during this scan, so positions stay valid.
               Set duplicates = new LinkedHashSet<>();
               Iterator jobs = queue.iterator();
               int position = 0;
               while (jobs.hasNext()) {
                  int next = position + 1;
                  QueuedJob current = (QueuedJob) jobs.next();
                  Integer laterIndex;
                  search: {
                     // A GroupJob's keys are its related keys plus its own id; a later KeyedJob
                     // supersedes it when its key is in that set, and a later GroupJob when it has
                     // the same id or the same key set.
                     if (current instanceof GroupJob) {
                        GroupJob group = (GroupJob) current;
                        String id = group.task.id;
                        Set keys = CollectionUtils.toSet(CollectionUtils.plus(group.relatedKeys, new JobKey(id)));
                        int size = queue.size();
                        for (int j = next; j < size; j++) {
                           QueuedJob later = (QueuedJob) queue.get(j);
                           boolean supersedes;
                           if (later instanceof KeyedJob) {
                              String laterKey = ((KeyedJob) later).key;
                              supersedes = keys.contains(new JobKey(laterKey));
                           } else if (later instanceof GroupJob) {
                              GroupJob laterGroup = (GroupJob) later;
                              String laterId = laterGroup.task.id;
                              Set laterKeys = CollectionUtils.toSet(CollectionUtils.plus(laterGroup.relatedKeys, new JobKey(laterId)));
                              if (Checks.areEqual(id, laterId) || keys.equals(laterKeys)) {
                                 supersedes = true;
                              } else {
                                 supersedes = false;
                              }
                           } else {
                              supersedes = false;
                           }
                           if (supersedes) {
                              laterIndex = j;
                              break search;
                           }
                        }
                     } else if (current instanceof KeyedJob) {
                        // A KeyedJob is superseded by any later KeyedJob with an equal key; other
                        // job kinds are never superseded.
                        int size = queue.size();
                        for (int j = next; j < size; j++) {
                           QueuedJob later = (QueuedJob) queue.get(j);
                           if (later instanceof KeyedJob && Checks.areEqual(((KeyedJob) later).key, ((KeyedJob) current).key)) {
                              laterIndex = j;
                              break search;
                           }
                        }
                     }
                     // Reached only when no later job superseded the current one.
                     laterIndex = null;
                  }
                  if (laterIndex != null) {
                     QueuedJob later = (QueuedJob) queue.get(laterIndex);
                     Objects.toString(current);
                     Objects.toString(later);
                     duplicates.add(position);
                     // When both are keyed, the later job's callback receives a CompletionRelay
                     // around the earlier job.
                     if (current instanceof KeyedJob && later instanceof KeyedJob) {
                        ((KeyedJob) later).callback.onComplete(new CompletionRelay(12, (KeyedJob) current));
                     }
                  }
                  position = next;
               }
               ArrayList removed = new ArrayList<>();
               for (Number index : (List<Number>) CollectionUtils.sorted(duplicates)) {
                  // Indices are removed in ascending order and shifted by the count already
                  // removed: duplicates {1,3} remove index 1, then index 3 - 1 = 2.
                  removed.add(queue.remove(index.intValue() - removed.size()));
               }
               int removedCount = removed.size();
               int cursor = 0;
               // Removed GroupJobs have their task cancelled only after all removals are done.
               while (cursor < removedCount) {
                  Object item = removed.get(cursor);
                  cursor++;
                  QueuedJob removedJob = (QueuedJob) item;
                  if (removedJob instanceof GroupJob) {
                     ((GroupJob) removedJob).task.cancel(null);
                  }
               }
               return result;
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The unchecked cast to T lets any Throwable, including checked exceptions such as the
    * IOException from createTempFile, be thrown without being declared; it never returns normally.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
