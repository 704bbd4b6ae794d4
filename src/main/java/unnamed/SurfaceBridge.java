/*
 * Contract for opening a k25 track by id and type, setting the frame source, and finishing.
 * DEFAULT_CONFIG is one shared oj8 instance.
 */
package unnamed;

public interface SurfaceBridge {
    public static final oj8 DEFAULT_CONFIG = new oj8(29);

    public abstract k25 openTrack(int id, int type);

    public abstract void setFrameSource(FrameSource frameSource);

    public abstract void finish();
}
