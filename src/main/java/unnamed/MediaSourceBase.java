/*
 * Base for media sources shared by several callers. prepareSource registers a caller, and the
 * first caller fixes the looper and triggers prepareSourceInternal. A later caller is handed the
 * current timeline at once if one exists. setTimeline stores a new timeline and notifies every
 * registered caller. Enabled callers are tracked separately, and onFirstListenerAdded and
 * onLastListenerRemoved run when that set becomes non-empty or empty again. Releasing the last
 * caller resets the shared state and calls releaseSourceInternal.
 */
package unnamed;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class MediaSourceBase {
    public Looper looper;
    public PlaybackTimeline timeline;
    public PlayerToken playerId;
    public MediaTransferInfo mediaSourceInfo;
    /**
     * Every caller that prepared this source, in order; setTimeline notifies them and
     * releaseListener empties this list.
     */
    public final ArrayList eventListeners = new ArrayList<>(1);
    /**
     * Callers currently enabled; the first preparing caller is added here directly, so
     * onFirstListenerAdded does not run for it.
     */
    public final HashSet enabledListeners = new HashSet<>(1);
    public final EventQueue eventDispatcher = new EventQueue(28, new CopyOnWriteArrayList(), null, false);
    public final MultiRoleHandler drmEventDispatcher = new MultiRoleHandler(25, new CopyOnWriteArrayList(), null);

    public void enable() {
    }

    public void disable() {
    }

    public abstract void prepareSourceInternal(TransferInfo transferInfo);

    public void onFirstListenerAdded() {
    }

    public void onLastListenerRemoved() {
    }

    public abstract MediaEntry getMediaItem();

    public abstract void addSource(MediaEntry mediaEntry);

    public abstract void releasePeriod(PeriodHandle period);

    public final void setTimeline(PlaybackTimeline timeline) {
        this.timeline = timeline;
        ArrayList listeners = this.eventListeners;
        int size = listeners.size();

        // The size is read once before the loop.
        for (int i = 0; i < size; i++) {
            ((SourceCaller) listeners.get(i)).onTimelineChanged(this, timeline);
        }
    }

    public final void removeEventListener(SourceEventListener listener) {
        // Removes every entry whose listener is the same instance. Iterating a
        // CopyOnWriteArrayList walks a snapshot, so removing during the loop does not throw.
        CopyOnWriteArrayList list = (CopyOnWriteArrayList) this.eventDispatcher.listeners;
        for (EventListenerEntry entry : (CopyOnWriteArrayList<EventListenerEntry>) list) {
            if (entry.listener == listener) {
                list.remove(entry);
            }
        }
    }

    public final void removeDrmEventListener(DrmEventListener listener) {
        // Same identity-based removal as for event listeners, applied to the DRM dispatcher.
        CopyOnWriteArrayList list = (CopyOnWriteArrayList) this.drmEventDispatcher.listeners;
        for (DrmListenerEntry entry : (CopyOnWriteArrayList<DrmListenerEntry>) list) {
            if (entry.listener == listener) {
                list.remove(entry);
            }
        }
    }

    public final void prepareSource(SourceCaller caller, PlayerToken playerId, MediaTransferInfo transferInfo) {
        Looper myLooper = Looper.myLooper();
        Looper currentLooper = this.looper;
        // Every caller must prepare the source on the same thread.
        Preconditions2.checkArgument(currentLooper == null || currentLooper == myLooper);
        // Each call overwrites playerId and mediaSourceInfo, including calls from later callers.
        this.playerId = playerId;
        this.mediaSourceInfo = transferInfo;
        PlaybackTimeline currentTimeline = this.timeline;
        this.eventListeners.add(caller);
        // The first caller binds the looper and starts preparation; later callers skip this
        // branch.
        if (this.looper == null) {
            this.looper = myLooper;
            this.enabledListeners.add(caller);
            // getClass makes a null transferInfo fail with NullPointerException before preparation
            // starts.
            transferInfo.getClass();
            this.prepareSourceInternal(transferInfo);
            return;
        }
        // A later caller is enabled and notified only if a timeline already exists; otherwise it
        // gets the timeline from setTimeline.
        if (currentTimeline != null) {
            this.enableListener(caller);
            caller.onTimelineChanged(this, currentTimeline);
        }
    }

    public final void enableListener(SourceCaller caller) {
        // Throws NullPointerException unless prepareSource has set the looper, so enabling
        // requires prior preparation.
        this.looper.getClass();
        HashSet listeners = this.enabledListeners;
        boolean wasEmpty = listeners.isEmpty();
        listeners.add(caller);
        if (wasEmpty) {
            this.onFirstListenerAdded();
        }
    }

    public final void removeEnabledListener(SourceCaller caller) {
        HashSet listeners = this.enabledListeners;
        boolean wasEmpty = listeners.isEmpty();
        listeners.remove(caller);
        // The hook runs only on a real transition from non-empty to empty, not when removing from
        // an already empty set.
        if (!wasEmpty && listeners.isEmpty()) {
            this.onLastListenerRemoved();
        }
    }

    public final void releaseListener(SourceCaller caller) {
        ArrayList listeners = this.eventListeners;
        listeners.remove(caller);
        // With no callers left, all shared state is cleared, so the next prepareSource acts as a
        // first preparation again.
        if (listeners.isEmpty()) {
            this.looper = null;
            this.timeline = null;
            this.playerId = null;
            this.enabledListeners.clear();
            this.releaseSourceInternal();
            return;
        }
        // Other callers remain, so this caller is only disabled.
        this.removeEnabledListener(caller);
    }

    public abstract void releaseSourceInternal();

    public abstract void releaseInternal();

    public abstract PeriodHandle createPeriod(Connection connection, BufferAllocator allocator, long startPosition);
}
