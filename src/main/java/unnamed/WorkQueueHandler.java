/*
 * Main-thread Handler that applies marker map changes in small batches. Callers on any thread
 * enqueue marker removals, animations and render tasks into five lists guarded by one lock;
 * addTask, addTaskChecked and enqueueUpdate also post message 0. handleMessage runs processNext
 * ten times per message under the lock and reposts itself after 10 ms while work remains. Once
 * every list is empty it clears scheduled, unregisters the idle handler and signals emptied so
 * awaitIdle returns. Mode 0 serves a ClusterRenderer and mode 1 a MapRenderer; both use the same
 * priority order but call different task and cache methods.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import com.google.android.gms.maps.model.LatLng;

import java.util.LinkedList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class WorkQueueHandler extends Handler implements MessageQueue.IdleHandler {
    public final TaskHost target;
    /**
     * Guards all five lists and the emptied condition; it is reentrant, so hasPendingWork can take
     * it again inside handleMessage.
     */
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Signalled by handleMessage when a batch leaves every list empty; awaitIdle waits on it.
     */
    public final Condition emptied = lock.newCondition();
    public final LinkedList lowPriorityTasks = new LinkedList();
    public final LinkedList highPriorityTasks = new LinkedList();
    /**
     * Markers to remove: primaryOutcomes are removed before anything else, secondaryOutcomes only
     * after all animations and tasks are done.
     */
    public final LinkedList secondaryOutcomes = new LinkedList();
    public final LinkedList primaryOutcomes = new LinkedList();
    public final LinkedList animations = new LinkedList();
    /**
     * 0 for the ClusterRenderer constructor, 1 for the MapRenderer one; every switch treats any
     * value other than 0 as the mode-1 branch.
     */
    public final int mode;

    public WorkQueueHandler(ClusterRenderer p0) {
        // Bound to the main looper, so messages and the queued work always run on the main thread
        // whichever thread builds it.
        super(Looper.getMainLooper());
        this.target = p0;
        this.mode = 0;
    }

    public WorkQueueHandler(MapRenderer mapRenderer) {
        super(Looper.getMainLooper());
        this.target = mapRenderer;
        this.mode = 1;
    }

    public void addTask(boolean highPriority, ClusterRenderTask task) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        // Posting before adding is harmless: handleMessage must take this same lock before
        // polling, so it sees the task once the lock is released.
        sendEmptyMessage(0);
        if (highPriority) {
            this.highPriorityTasks.add(task);
        } else {
            this.lowPriorityTasks.add(task);
        }
        reentrantLock.unlock();
    }

    /**
     * Same as addTask for CheckedTask entries, with the unlock in a finally block.
     */
    public void addTaskChecked(boolean highPriority, CheckedTask task) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            sendEmptyMessage(0);
            if (highPriority) {
                highPriorityTasks.add(task);
            } else {
                lowPriorityTasks.add(task);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Casts target to MapRenderer, so this fits only the mode-1 handler; unlike the task methods
     * it posts no message, so the animation waits for the next batch.
     */
    public void addAnimation(AnimationParams params, LatLng from, LatLng to) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            this.animations.add(new MarkerAnimator((MapRenderer) target, params, from, to));
        } finally {
            lock.unlock();
        }
    }

    /**
     * True while any of the five lists is non-empty; both modes check the same lists under the
     * lock.
     */
    public final boolean hasPendingWork() {
        LinkedList pendingAnimations = animations;
        LinkedList secondary = this.secondaryOutcomes;
        LinkedList primary = primaryOutcomes;
        LinkedList high = highPriorityTasks;
        LinkedList low = lowPriorityTasks;
        boolean pending = true;
        switch (mode) {
            case 0:
                ReentrantLock reentrantLock = this.lock;
                try {
                    reentrantLock.lock();
                    if (low.isEmpty() && high.isEmpty() && primary.isEmpty() && secondary.isEmpty() && pendingAnimations.isEmpty()) {
                        pending = false;
                    }
                } finally {
                    reentrantLock.unlock();
                }
                return pending;
            default:
                ReentrantLock reentrantLock1 = this.lock;
                reentrantLock1.lock();
                try {
                    if (low.isEmpty() && high.isEmpty() && primary.isEmpty() && secondary.isEmpty() && pendingAnimations.isEmpty()) {
                        pending = false;
                    }
                } finally {
                    reentrantLock1.unlock();
                }
                return pending;
        }
    }

    /**
     * Does one unit of work per call, in this order: a primary marker removal, an animation, a
     * high-priority task, a low-priority task, then a secondary removal; with all lists empty it
     * does nothing. It takes no lock itself and relies on handleMessage holding it.
     */
    public final void processNext() {
        LinkedList primary = this.primaryOutcomes;
        LinkedList pendingAnimations = this.animations;
        LinkedList high = this.highPriorityTasks;
        LinkedList low = this.lowPriorityTasks;
        LinkedList secondary = this.secondaryOutcomes;
        TaskHost taskHost = this.target;
        switch (mode) {
            case 0:
                ClusterRenderer clusterRenderer = (ClusterRenderer) taskHost;
                if (!primary.isEmpty()) {
                    MapMarker pollFirst = (MapMarker) primary.poll();
                    // A removal drops the marker from the marker cache and the cluster cache
                    // before removing it from the host's marker set.
                    clusterRenderer.markerCache.evict(pollFirst);
                    clusterRenderer.clusterCache.evict(pollFirst);
                    clusterRenderer.host.markerSet.removeMarker(pollFirst);
                    return;
                }
                if (!pendingAnimations.isEmpty()) {
                    ClusterAnimator clusterAnimator = (ClusterAnimator) pendingAnimations.poll();
                    // The animator runs from 0 to 1 over params.duration with the renderer's
                    // interpolator; the queued animator object is both its update and its
                    // lifecycle listener.
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    animator.setInterpolator(ClusterRenderer.INTERPOLATOR);
                    animator.setDuration(clusterAnimator.params.duration);
                    animator.addUpdateListener(clusterAnimator);
                    animator.addListener(clusterAnimator);
                    animator.start();
                    return;
                }
                if (!high.isEmpty()) {
                    ClusterRenderTask.render((ClusterRenderTask) high.poll(), this);
                    return;
                }
                if (!low.isEmpty()) {
                    ClusterRenderTask.render((ClusterRenderTask) low.poll(), this);
                    return;
                } else {
                    if (!secondary.isEmpty()) {
                        MapMarker pollFirst = (MapMarker) secondary.poll();
                        clusterRenderer.markerCache.evict(pollFirst);
                        clusterRenderer.clusterCache.evict(pollFirst);
                        clusterRenderer.host.markerSet.removeMarker(pollFirst);
                        return;
                    }
                    return;
                }
            default:
                MapRenderer mapRenderer = (MapRenderer) taskHost;
                if (!primary.isEmpty()) {
                    MapMarker pollFirst = (MapMarker) primary.poll();
                    mapRenderer.markerCache.discard(pollFirst);
                    mapRenderer.clusterCache.discard(pollFirst);
                    mapRenderer.host.markerSet.removeMarker(pollFirst);
                    return;
                }
                if (!pendingAnimations.isEmpty()) {
                    MarkerAnimator markerAnimator = (MarkerAnimator) pendingAnimations.poll();
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    animator.setInterpolator(MapRenderer.INTERPOLATOR);
                    animator.setDuration(markerAnimator.params.duration);
                    animator.addUpdateListener(markerAnimator);
                    animator.addListener(markerAnimator);
                    animator.start();
                    return;
                }
                if (!high.isEmpty()) {
                    CheckedTask.execute((CheckedTask) high.poll(), this);
                    return;
                }
                if (!low.isEmpty()) {
                    CheckedTask.execute((CheckedTask) low.poll(), this);
                    return;
                } else {
                    if (!secondary.isEmpty()) {
                        MapMarker pollFirst = (MapMarker) secondary.poll();
                        mapRenderer.markerCache.discard(pollFirst);
                        mapRenderer.clusterCache.discard(pollFirst);
                        mapRenderer.host.markerSet.removeMarker(pollFirst);
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * highPriority puts the marker in primaryOutcomes, removed first, otherwise in
     * secondaryOutcomes, removed only once no animation or task is left.
     */
    public final void enqueueUpdate(boolean highPriority, MapMarker taskHost) {
        LinkedList primary = primaryOutcomes;
        LinkedList secondary = secondaryOutcomes;
        switch (mode) {
            case 0:
                ReentrantLock reentrantLock = this.lock;
                reentrantLock.lock();
                sendEmptyMessage(0);
                if (highPriority) {
                    primary.add(taskHost);
                } else {
                    secondary.add(taskHost);
                }
                reentrantLock.unlock();
                break;
            default:
                ReentrantLock reentrantLock1 = this.lock;
                reentrantLock1.lock();
                try {
                    sendEmptyMessage(0);
                    if (highPriority) {
                        primary.add(taskHost);
                    } else {
                        secondary.add(taskHost);
                    }
                    break;
                } finally {
                    reentrantLock1.unlock();
                }
        }
    }

    /**
     * Blocks the calling thread until every list is empty. It must not run on the main thread,
     * because handleMessage, which drains the lists and signals emptied, runs there.
     */
    public final void awaitIdle() {
        int mode = this.mode;
        ReentrantLock reentrantLock = this.lock;
        Condition condition = this.emptied;
        switch (mode) {
            case 0:
                while (hasPendingWork()) {
                    // Posting each round makes sure a batch is scheduled even if no enqueue posted
                    // one.
                    sendEmptyMessage(0);
                    reentrantLock.lock();
                    try {
                        // Rechecking under the lock closes the gap between the loop test and
                        // await, since signalAll is also called with this lock held.
                        if (hasPendingWork()) {
                            condition.await();
                        }
                    } catch (InterruptedException e) {
                        // An interrupt while waiting is rethrown wrapped in a RuntimeException.
                        throw new RuntimeException(e);
                    } finally {
                        reentrantLock.unlock();
                    }
                }
                break;
            default:
                while (hasPendingWork()) {
                    sendEmptyMessage(0);
                    reentrantLock.lock();
                    try {
                        if (hasPendingWork()) {
                            condition.await();
                        }
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    } finally {
                        reentrantLock.unlock();
                    }
                }
                break;
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        int mode = this.mode;
        Condition condition = this.emptied;
        ReentrantLock reentrantLock = this.lock;
        switch (mode) {
            case 0:
                // The idle handler is registered once per busy period; scheduled prevents adding
                // it twice.
                if (!this.scheduled) {
                    Looper.myQueue().addIdleHandler(this);
                    this.scheduled = true;
                }
                // Dropping other pending message 0s coalesces the many posts from enqueues into
                // this single batch.
                this.removeMessages(0);
                reentrantLock.lock();
                try {
                    int step = 0;

                    // Ten steps per message bound the time spent on the main thread: with 25
                    // queued items, batches do 10, 10 and 5, and the extra steps on an empty queue
                    // do nothing.
                    while (step < 10) {
                        this.processNext();
                        ++step;
                    }

                    // With work left the batch repeats 10 ms later; otherwise the handler leaves
                    // the idle list and wakes every awaitIdle caller.
                    if (this.hasPendingWork()) {
                        this.sendEmptyMessageDelayed(0, 10L);
                    } else {
                        this.scheduled = false;
                        Looper.myQueue().removeIdleHandler(this);
                        condition.signalAll();
                    }

                    return;
                } finally {
                    reentrantLock.unlock();
                }
            default:
                if (!this.scheduled) {
                    Looper.myQueue().addIdleHandler(this);
                    this.scheduled = true;
                }

                this.removeMessages(0);
                reentrantLock.lock();

                try {
                    int step = 0;

                    while (step < 10) {
                        this.processNext();
                        ++step;
                    }

                    if (this.hasPendingWork()) {
                        this.sendEmptyMessageDelayed(0, 10L);
                    } else {
                        this.scheduled = false;
                        Looper.myQueue().removeIdleHandler(this);
                        condition.signalAll();
                    }

                    return;
                } finally {
                    reentrantLock.unlock();
                }
        }
    }

    /**
     * True while this is registered as an idle handler; set and cleared only in handleMessage.
     */
    public boolean scheduled;

    @Override
    public final boolean queueIdle() {
        switch (mode) {
            case 0:
                this.sendEmptyMessage(0);
                break;
            default:
                this.sendEmptyMessage(0);

        }
        return true;
    }
}
