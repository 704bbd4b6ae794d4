/*
 * A function reference whose variant chooses what invoke does with its receiver. Variant 0 treats
 * the receiver as an ActionQueue and handles one item of the given work list, choosing it by
 * priority and editing the list in place; variant 1 records on a FlagHolder whether a descriptor
 * element is required yet nullable; every other variant runs a TransactionBlock through
 * TransactionRunner on a WorkDbHelper receiver.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class SwitchedTaskHandler extends FunctionRef implements Function2 {
    public final int variant;

    public SwitchedTaskHandler(int arity, Object target, Class owner, String name, String signature, int flags, int extraFlags, int variant) {
        super(arity, target, owner, name, signature, flags, extraFlags);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (variant) {
            case 0: {
                List list = (List) first;
                Continuation continuation = (Continuation) second;
                ActionQueue actionQueue = (ActionQueue) this.receiver;
                actionQueue.getClass();
                Marker suspend = Marker.SUSPEND;
                Marker remove = Marker.REMOVE;
                Object result = Unit.INSTANCE;
                Marker cancel = Marker.CANCEL;
                Marker close = Marker.CLOSE;
                int i;
                // Picks the index of the item to process next
                search:
                {
                    // The list must not be empty, since every path ends in list.get(i) with i at
                    // least 0; a single item is handled directly.
                    if (list.size() != 1) {
                        i = list.size() - 1;
                        if (i >= 0) {
                            int suspendIndex = -1;
                            // Scanning from the end, the last marker item is chosen at once;
                            // without markers the last SuspendItem is chosen, e.g. [Config,
                            // Suspend, Pause] gives 1, while [Close, Suspend, Pause] gives 0
                            // because the marker wins over the SuspendItem.
                            while (true) {
                                int previous = i - 1;
                                WorkItem item = (WorkItem) list.get(i);
                                if (Intrinsics.areEqual(item, cancel) || Intrinsics.areEqual(item, remove)
                                        || Intrinsics.areEqual(item, close) || Intrinsics.areEqual(item, suspend)) {
                                    break search;
                                }
                                if (item instanceof SuspendItem && suspendIndex < 0) {
                                    suspendIndex = i;
                                }
                                if (previous < 0) {
                                    i = suspendIndex;
                                    break;
                                }
                                i = previous;
                            }
                        } else {
                            i = -1;
                        }
                        // No marker and no SuspendItem: only the leading run of ConfigItem,
                        // ErrorItem and PauseItem entries is examined, stopping at the first other
                        // item, and the last ConfigItem in that run wins over the last ErrorItem.
                        if (i < 0) {
                            int size = list.size();
                            int configIndex = -1;
                            i = -1;
                            for (int index = 0; index < size; index++) {
                                WorkItem item = (WorkItem) list.get(index);
                                if (item instanceof ConfigItem) {
                                    configIndex = index;
                                } else if (item instanceof ErrorItem) {
                                    i = index;
                                } else if (!(item instanceof PauseItem)) {
                                    break;
                                }
                            }
                            if (configIndex >= 0) {
                                i = configIndex;
                            } else if (i < 0) {
                                // With a pending action that the limiter lets through, the first
                                // RetryItem or ResetItem anywhere in the list is chosen.
                                if (actionQueue.pending != null && actionQueue.limiter.canPop()) {
                                    int count = list.size();
                                    for (i = 0; i < count; i++) {
                                        WorkItem item = (WorkItem) list.get(i);
                                        if (item instanceof RetryItem || item instanceof ResetItem) {
                                            break search;
                                        }
                                    }
                                }
                                // Otherwise the last PauseItem of the leading run is chosen, or
                                // index 0 when the list does not start with one; e.g. [Pause,
                                // Pause, Retry] with nothing pending gives 1.
                                int pauseCount = list.size();
                                i = -1;
                                int index = 0;
                                while (index < pauseCount && list.get(index) instanceof PauseItem) {
                                    i = index++;
                                }
                                if (i < 0) {
                                    i = 0;
                                }
                            }
                        }
                    } else {
                        i = 0;
                    }
                }
                WorkItem workItem2 = (WorkItem) list.get(i);
                if (Intrinsics.areEqual(workItem2, remove)) {
                    list.remove(i);
                    return result;
                } else if (Intrinsics.areEqual(workItem2, suspend)) {
                    Object handleSuspendItem = actionQueue.handleSuspendItem(list, continuation);
                    // A COROUTINE_SUSPENDED answer is passed up unchanged so the caller suspends;
                    // any other answer becomes Unit.
                    return handleSuspendItem == CoroutineSingletons.COROUTINE_SUSPENDED ? handleSuspendItem : result;
                } else {
                    // Cancelling stops the current job and clears pending, then removes earlier
                    // close and cancel markers, PauseItems and ResetItems, and calls cancelPending
                    // for each RetryItem it drops.
                    if (Intrinsics.areEqual(workItem2, cancel)) {
                        ActionHandle handle = actionQueue.currentJob;
                        if (handle != null) {
                            handle.cancel();
                        }
                        actionQueue.pending = null;
                        list.remove(i);
                        int i10 = 0;
                        // i counts the items still ahead of the removed marker, so it drops by one
                        // with each removal; e.g. [Pause, Retry, Config, CANCEL] ends as [Config].
                        while (i10 < i) {
                            WorkItem workItem3 = (WorkItem) list.get(i10);
                            if (Intrinsics.areEqual(workItem3, close) || Intrinsics.areEqual(workItem3, cancel) || (workItem3 instanceof PauseItem) || (workItem3 instanceof ResetItem)) {
                                list.remove(i10);
                                i--;
                            } else if (workItem3 instanceof RetryItem) {
                                actionQueue.cancelPending(null);
                                list.remove(i10);
                                i--;
                            } else {
                                i10++;
                            }
                        }
                        return result;
                    } else if (Intrinsics.areEqual(workItem2, close)) {
                        ActionHandle handle2 = actionQueue.currentJob;
                        if (handle2 != null) {
                            // Closing shuts the session under the controller's lock; owner must be
                            // a SessionController or the cast throws.
                            SessionController controller = (SessionController) handle2.owner;
                            synchronized (controller.lock) {
                                controller.toString();
                                controller.session.close();
                            }
                        }
                        actionQueue.pending = null;
                        list.remove(i);
                        int i11 = 0;
                        while (i11 < i) {
                            WorkItem workItem4 = (WorkItem) list.get(i11);
                            // Only earlier close markers and PauseItems are dropped here; Retry,
                            // Reset and Config items stay queued.
                            if (Intrinsics.areEqual(workItem4, close) || (workItem4 instanceof PauseItem)) {
                                list.remove(i11);
                                i--;
                            } else {
                                i11++;
                            }
                        }
                        return result;
                    } else if (workItem2 instanceof SuspendItem) {
                        // Suspend, retry, reset and pause items are handed to ActionQueue together
                        // with their index, which those handlers use on the list.
                        Object handleSuspendRequest = actionQueue.handleSuspendRequest(list, i, (SuspendItem) workItem2, continuation);
                        return handleSuspendRequest == CoroutineSingletons.COROUTINE_SUSPENDED ? handleSuspendRequest : result;
                    } else if (workItem2 instanceof RetryItem) {
                        actionQueue.handleRetry(list, i, (RetryItem) workItem2, true);
                        return result;
                    } else if (workItem2 instanceof ResetItem) {
                        actionQueue.handleReset(list, i, (ResetItem) workItem2);
                        return result;
                    } else if (workItem2 instanceof ConfigItem) {
                        ConfigItem configItem = (ConfigItem) workItem2;
                        Map map = actionQueue.defaults;
                        actionQueue.selectedConfig = configItem.config;
                        Map options = configItem.options;
                        actionQueue.selectedOptions = options;
                        // Without options the defaults map is used as it is; otherwise a new map
                        // is built from the options followed by the defaults.
                        if (!options.isEmpty()) {
                            OptionsMapBuilder mapBuilder = new OptionsMapBuilder();
                            mapBuilder.putAll(options);
                            // getClass acts as a null check on the defaults before they are
                            // copied.
                            map.getClass();
                            mapBuilder.putAll(map);
                            map = mapBuilder.build();
                        }
                        actionQueue.mergedOptions = map;
                        list.remove(i);
                        int i12 = 0;
                        // Earlier ConfigItems are removed as superseded; the chosen one is the
                        // last ConfigItem of the leading run.
                        while (i12 < i) {
                            if (list.get(i12) instanceof ConfigItem) {
                                list.remove(i12);
                                i--;
                            } else {
                                i12++;
                            }
                        }
                        // applyConfig runs only after the selected config and merged options are
                        // stored.
                        actionQueue.applyConfig();
                        return result;
                    } else if (workItem2 instanceof ErrorItem) {
                        throw null;
                    } else if (workItem2 instanceof PauseItem) {
                        actionQueue.handlePause(list, i, true);
                        return result;
                    } else {
                        ErrorHelper.throwUnsupported();
                        return null;
                    }
                }
            }
            case 1: {
                SerialDescriptor descriptor = (SerialDescriptor) first;
                int index = ((Number) second).intValue();
                descriptor.getClass();
                FlagHolder flagHolder = (FlagHolder) this.receiver;
                flagHolder.getClass();
                // True only for an element that is not optional yet has a nullable descriptor; an
                // optional element always gives false.
                boolean unmarkedNull = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable();
                flagHolder.unmarkedNull = unmarkedNull;
                return Boolean.valueOf(unmarkedNull);
            }
            case 2: {
                TransactionBlock block = (TransactionBlock) first;
                Continuation continuation2 = (Continuation) second;
                return TransactionRunner.runInTransaction((WorkDbHelper) this.receiver, block, continuation2);
            }
            // Behaves exactly like variant 2, so any variant other than 0, 1 and 2 also runs the
            // transaction.
            default: {
                TransactionBlock block2 = (TransactionBlock) first;
                Continuation continuation3 = (Continuation) second;
                return TransactionRunner.runInTransaction((WorkDbHelper) this.receiver, block2, continuation3);
            }
        }
    }
}
