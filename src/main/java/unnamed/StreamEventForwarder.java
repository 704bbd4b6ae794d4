package unnamed;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Forwards stream callbacks to the owner's event queues, rebuilding the queues
 * whenever the connection mapped for this stream changes.
 */
public final class StreamEventForwarder implements StreamListener, StreamCallbacks {
    //<editor-fold desc="Fields">
    /**
     * Owner holding the shared listener lists and the connection mapping.
     */
    public final StreamStateStore owner;

    /**
     * Queue that receives the forwarded events; rebuilt in {@code updateSelection}.
     */
    public EventQueue primaryQueue;

    /**
     * Second queue bound to the same connection; rebuilt in {@code updateSelection}.
     */
    public MultiRoleHandler secondaryQueue;

    /**
     * Key of the stream this forwarder belongs to.
     */
    public final Object streamId;
    //</editor-fold>


    /// Constructor
    public StreamEventForwarder(StreamStateStore ss, Object streamId) {
        this.owner = ss;
        this.primaryQueue = new EventQueue(28, (CopyOnWriteArrayList) ss.primaryQueue.listeners, null, false);
        this.secondaryQueue = new MultiRoleHandler(25, (CopyOnWriteArrayList) ss.secondaryQueue.listeners, null);
        this.streamId = streamId;
    }




    //<editor-fold desc="Event Dispatcher">

    /**
     * Maps the given connection through the owner and rebinds both queues
     * when the mapped connection differs from the one they hold.
     *
     * @param candidate connection of the event; may be {@code null}
     * @return {@code false} if a non-null candidate could not be mapped
     */
    public final boolean updateSelection(Connection candidate) {
        Connection relevantConnection = null;
        if (candidate != null) {
            relevantConnection = owner.findConnection(streamId, candidate);
            if (relevantConnection == null) {
                return false;
            }
        }

        owner.clearStream(streamId);

        // rebind the queues to the mapped connection
        if (!java.util.Objects.equals(this.primaryQueue.connection, relevantConnection)) {
            this.primaryQueue = new EventQueue(28, (CopyOnWriteArrayList) owner.primaryQueue.listeners, relevantConnection, false);
        }
        if (!java.util.Objects.equals(this.secondaryQueue.connection, relevantConnection)) {
            this.secondaryQueue = new MultiRoleHandler(25, (CopyOnWriteArrayList) owner.secondaryQueue.listeners, relevantConnection);
        }
        return true;
    }
    //</editor-fold>

    //<editor-fold desc="Timestamp recording">

    /**
     * Passes the start and end timestamps of the timing data to the {@code owner}.
     */
    public final void recordTiming(TimingInfo timingInfo, Connection connection) {
        owner.recordTimestamp(streamId, timingInfo.start);
        owner.recordTimestamp(streamId, timingInfo.end);
    }
    //</editor-fold>


    //<editor-fold desc="Callbacks">
    @Override
    public final void onDataSent(int N, Connection connection, IdGenerator idGenerator, TimingInfo timingInfo, int bytes) {
        if (!updateSelection(connection)) {
            return;
        }
        EventQueue primaryQueue = this.primaryQueue;
        recordTiming(timingInfo, connection);
        primaryQueue.enqueue(new PresenterRef(primaryQueue, idGenerator, timingInfo, bytes, 14));
    }

    @Override
    public final void onHeadersSent(int N, Connection connection, IdGenerator idGenerator, TimingInfo timingInfo) {
        if (!updateSelection(connection)) {
            return;
        }
        EventQueue primaryQueue = this.primaryQueue;
        recordTiming(timingInfo, connection);
        primaryQueue.enqueue(new SendEvent(primaryQueue, idGenerator, timingInfo));
    }

    @Override
    public final void onResponseReceived(int N, Connection connection, IdGenerator idGenerator, TimingInfo timingInfo) {
        if (!updateSelection(connection)) {
            return;
        }
        EventQueue primaryQueue = this.primaryQueue;
        recordTiming(timingInfo, connection);
        primaryQueue.enqueue(new ErrorEvent(7, primaryQueue, idGenerator, timingInfo));
    }

    @Override
    public final void onStreamReset(int N, Connection connection, TimingInfo timingInfo) {
        if (!updateSelection(connection)) {
            return;
        }
        EventQueue primaryQueue = this.primaryQueue;
        recordTiming(timingInfo, connection);
        primaryQueue.enqueue(new MultiRoleHandler(27, primaryQueue, timingInfo, false));
    }

    @Override
    public final void onStreamFailed(int N, Connection connection, IdGenerator idGenerator, TimingInfo timingInfo, java.io.IOException exception, boolean forced) {
        if (!updateSelection(connection)) {
            return;
        }
        EventQueue primaryQueue = this.primaryQueue;
        recordTiming(timingInfo, connection);
        primaryQueue.enqueue(new FailureEvent(primaryQueue, idGenerator, timingInfo, exception, forced));
    }
    //</editor-fold>
}
