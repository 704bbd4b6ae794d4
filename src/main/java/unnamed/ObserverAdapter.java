/*
 * Adapts callbacks to one of two targets, chosen by an int type. For type 0 the target is a
 * TaskQueue: each emitted list of named states is pushed into the queue's StateStore and read
 * back. The result is diffed against the states the queue holds and broadcast to the primary
 * listener, the registered listeners and the queue's add and remove hooks. If any of those steps
 * throws, a rollback restores the old states. Any other type forwards items to a SurfaceConsumer
 * and drops errors. The queue's states field, its pending future guarded by its lock, and the
 * store are the shared state touched here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ObserverAdapter implements ErrorAwareCallback {
    public final int type;
    public final Object target;

    public ObserverAdapter(final int type, final Object target) {
        super();
        this.type = type;
        this.target = target;
    }

    private final void ignoreError(final Throwable t) {
    }

    @Override
    public final void onError(final Throwable t) {
        // Type 0 reports the error to the queue's failure listener only while the queue is active;
        // an inactive queue or a null listener drops it silently.
        switch (this.type) {
            case 0: {
                final TaskQueue queue = (TaskQueue)this.target;
                if (queue.active.get()) {
                    final FailureListener failureListener = queue.failureListener;
                    if (failureListener != null) {
                        failureListener.onFailure();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            }
            default: {
                this.ignoreError(t);
            }
        }
    }

    @Override
    public final void onNext(final Object o) {
        switch (this.type) {
            case 0: {
                final List states = (List)o;
                final TaskQueue queue = (TaskQueue)this.target;
                // Each guard returns early: an inactive queue, or a missing store, primary
                // listener or interceptor, skips the whole update.
                if (!queue.active.get()) {
                    return;
                }
                final StateStore store = queue.store;
                if (store == null) {
                    return;
                }
                final PrimaryListener primaryListener = queue.primaryListener;
                if (primaryListener == null) {
                    return;
                }
                final NextStopResult interceptor = queue.interceptor;
                if (interceptor == null) {
                    return;
                }
                List names;
                // Maps incoming states to their names; a null list becomes an empty name list,
                // which asks the store for no states.
                if (states != null) {
                    final List list = new ArrayList<>(CollectionSizes.sizeOrDefault(states, 10));
                    for (final NamedState state : (Iterable<NamedState>)states) {
                        list.add(state.getName());
                    }
                    names = list;
                }
                else {
                    names = EmptyLists.EMPTY;
                }
                // Let the interceptor veto a change that would drop current states
                try {
                    final List current = queue.states;
                    Iterable resolved;
                    // A closed store resolves to nothing, so every current state counts as removed
                    // for the veto check.
                    if (((AtomicBoolean)store.closed).get()) {
                        resolved = EmptyLists.EMPTY;
                    }
                    else {
                        resolved = CollectionUtils.toList(store.resolve(names));
                    }
                    final List resolvedStates = new ArrayList<>(CollectionSizes.sizeOrDefault(resolved, 10));
                    for (final String name : (Iterable<String>)resolved) {
                        resolvedStates.add(NamedStates.create(name, null, null));
                    }
                    // States held now but absent from the resolved list; only a non-empty
                    // difference is offered to the interceptor.
                    final Set removed = SetOperations.minus(CollectionUtils.toSet(current), CollectionUtils.toSet(resolvedStates));
                    if (!removed.isEmpty() && interceptor.shouldBlock(primaryListener.getOwner(), removed)) {
                        return;
                    }
                }
                catch (Exception ex) {}
                // Errors while computing the veto are swallowed, so the update goes ahead; a
                // failing apply instead abandons it before any listener is called.
                try {
                    store.apply(names);
                }
                catch (Exception ex2) {
                    return;
                }
                // The published list comes from store.current() after apply, not from the
                // requested names.
                final Iterable applied = store.current();
                final List newStates = new ArrayList<>(CollectionSizes.sizeOrDefault(applied, 10));
                for (final String name : (Iterable<String>)applied) {
                    newStates.add(NamedStates.create(name, null, null));
                }
                // No change against the held states means no cancellation and no notifications.
                if (newStates.equals(queue.states)) {
                    return;
                }
                final List previousStates = queue.states;
                final Iterable oldStates = CollectionUtils.toList(queue.states);
                if (newStates.equals(oldStates)) {
                    return;
                }
                // A pending future is cancelled without interrupting, under queue.lock, before
                // listeners hear of the change.
                synchronized (queue.lock) {
                    final Future pending = queue.pendingFuture;
                    if (pending != null) {
                        pending.cancel(false);
                        queue.pendingFuture = null;
                    }
                }
                // Set differences drive the hooks: for old [A, B] and new [B, C], added is {C} and
                // removed is {A}, so onStateRemoved(A) runs before listeners get [B, C] and
                // onStateAdded(C) runs after.
                final Set oldSet = CollectionUtils.toSet(oldStates);
                final Set newSet = CollectionUtils.toSet(newStates);
                final Set added = SetOperations.minus(newSet, oldSet);
                final Set removed = SetOperations.minus(oldSet, newSet);
                final List notified = new ArrayList();
                final List newNames = new ArrayList<>(CollectionSizes.sizeOrDefault(newStates, 10));
                final int size = newStates.size();
                int index = 0;
                while (index < size) {
                    final Object item = newStates.get(index);
                    index++;
                    newNames.add(((NamedState)item).getName());
                }
                try {
                    final Iterator removedIterator = removed.iterator();
                    while (removedIterator.hasNext()) {
                        queue.onStateRemoved(((NamedState)removedIterator.next()).getName());
                    }
                    // Each listener goes into notified right after it succeeds, so a rollback
                    // reaches only those that already saw the new names.
                    final PrimaryListener listener = queue.primaryListener;
                    if (listener != null) {
                        listener.onStatesChanged(newNames);
                        notified.add(listener);
                    }
                    if (!queue.listeners.isEmpty()) {
                        queue.listeners.size();
                        // Iterating the CopyOnWriteArrayList walks a snapshot, so listeners added
                        // or removed meanwhile do not disturb the loop.
                        for (final StateListener stateListener : (CopyOnWriteArrayList<StateListener>)queue.listeners) {
                            stateListener.onStatesChanged(newNames);
                            notified.add(stateListener);
                        }
                    }
                    // The held states change only after every listener succeeded; the add hooks
                    // and onStatesUpdated follow.
                    queue.states = newStates;
                    final Iterator addedIterator = added.iterator();
                    while (addedIterator.hasNext()) {
                        queue.onStateAdded(((NamedState)addedIterator.next()).getName());
                    }
                    queue.onStatesUpdated(added, removed);
                }
                catch (Exception ex3) {
                    // Roll back: notify the already notified listeners in reverse order and restore the old states
                    final List oldNames = new ArrayList<>(CollectionSizes.sizeOrDefault(oldStates, 10));
                    for (final NamedState state : (Iterable<NamedState>)oldStates) {
                        oldNames.add(state.getName());
                    }
                    // Restores the previous list and re-applies the old names to the store,
                    // ignoring a second failure.
                    queue.states = previousStates;
                    try {
                        store.apply(oldNames);
                    }
                    catch (Exception ex5) {}
                    // Walks notified from last to first, giving each listener the old names; one
                    // that throws is skipped so the rest still get them.
                    final Iterator iterator = new BackwardListView(notified).iterator();
                    while (true) {
                        final BackwardIterator backward = (BackwardIterator)iterator;
                        if (!backward.delegate.hasPrevious()) {
                            break;
                        }
                        final StateListener stateListener = (StateListener)backward.delegate.previous();
                        try {
                            stateListener.onStatesChanged(oldNames);
                        }
                        catch (Exception ex4) {
                            Objects.toString(stateListener);
                        }
                    }
                    // Reverses the hooks: removed states are re-added and added ones removed, e.g.
                    // onStateAdded(A) and onStateRemoved(C) in the example above.
                    final Iterator removedIterator = removed.iterator();
                    while (removedIterator.hasNext()) {
                        queue.onStateAdded(((NamedState)removedIterator.next()).getName());
                    }
                    final Iterator addedIterator = added.iterator();
                    while (addedIterator.hasNext()) {
                        queue.onStateRemoved(((NamedState)addedIterator.next()).getName());
                    }
                    return;
                }
                return;
            }
            // Other types hand each item straight to the SurfaceConsumer target.
            default: {
                ((SurfaceConsumer)this.target).accept(o);
                return;
            }
        }
    }
}
