/*
 * Abstracts an image source: its surface, size, format and capacity, frame acquisition, and a
 * listener that runs on a given executor.
 */
package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;

public interface ImageReaderProxy {
    void clearSurface();

    void close();

    FrameFormat acquireLatestImage();

    FrameFormat acquireNextImage();

    int getImageFormat();

    int getHeight();

    int getMaxImages();

    Surface getSurface();

    int getWidth();

    void setListener(ItemCallback listener, Executor executor);
}
