/*
 * Contract for a media renderer, covering its lifecycle, stream enabling and replacement, seeking,
 * pause, speed and looping, output processing and rendering, end and readiness checks, and an
 * output Surface with its size; renderOutput alone declares RendererException.
 */
package unnamed;

import android.view.Surface;

import java.util.List;

public interface MediaRenderer {
    void clearListeners();

    void enableStream(Buffer2 buffer, long offset, int index, List items);

    void flush();

    boolean isEnded();

    boolean isReady();

    boolean isStreamPending(Buffer2 buffer);

    boolean processOutput(long time, OutputCallback callback);

    void renderOutput(long position, long elapsed) throws RendererException;

    void replaceStreams(List streams);

    void reset();

    void resetFormat();

    void seekTo(long position);

    void setDecoderListener(VideoSurfaceListener listener);

    void setLooping(boolean looping);

    void setMediaFormat(FormatInfo format);

    void setPaused(boolean paused);

    void setPlaybackSpeed(float speed);

    void setTrackType(int type);

    void setVideoSurface(Surface surface, SurfaceSize size);

    void signalEndOfStream();

    void start();

    void stop();

    boolean tryEnable(boolean enabled);

    Surface getSurface();
}
