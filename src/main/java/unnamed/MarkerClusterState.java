/*
 * Shape data with two scratch byte buffers plus animation, visibility and count fields. The
 * initializer creates the buffers only after the base constructor, given 9 and the sink, has
 * returned.
 */
package unnamed;

public final class MarkerClusterState extends ShapeData {
    public final ByteScratch markerBuffer;
    public final ByteScratch clusterBuffer;
    public boolean animating;
    public boolean visible;
    public int pendingUpdates;
    public int clusterCount;

    {
        this.markerBuffer = new ByteScratch(BufferConstants.INITIAL_DATA);
        this.clusterBuffer = new ByteScratch(4);
    }

    public MarkerClusterState(OutputSink output) {
        super(9, output);
    }
}
