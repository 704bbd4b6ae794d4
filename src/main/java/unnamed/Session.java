/*
 * Session contract over a capture session, connection and source controller. It supplies no-op or
 * fixed defaults for options, activity, readiness, pausing and closing. getCaptureSession
 * delegates to getStatus, so implementors supply only getStatus.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collection;

public interface Session extends SessionListener, CameraListener {
    @Override
    default CaptureSession getCaptureSession() {
        return getStatus();
    }

    SessionConnection getConnection();

    ViewController getSource();

    default SessionOptions getOptions() {
        return SessionOptionsHolder.DEFAULT;
    }

    default void setOptions(SessionOptions sessionOptions) {
    }

    default void setActive(boolean active) {
    }

    /**
     * Reports not ready unless an implementor overrides it.
     */
    default boolean isReady() {
        return false;
    }

    ListenableFuture release();

    void removeAll(Collection items);

    void addAll(ArrayList items);

    CaptureSession getStatus();

    /**
     * Empty means the capture session from getStatus reports a count of 0.
     */
    default boolean isEmpty() {
        return getCaptureSession().getCount() == 0;
    }

    default void onClose() {
    }

    default boolean isOpen() {
        return true;
    }

    default void setPaused(boolean paused) {
    }
}
