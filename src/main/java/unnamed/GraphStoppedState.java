/*
 * Defines a CameraException subtype with one shared instance, created when the class loads, whose
 * message is GRAPH_STOPPED.
 */
package unnamed;

public final class GraphStoppedState extends CameraException
{
    public static final GraphStoppedState graphStopped;
    
    static {
        graphStopped = new GraphStoppedState("GRAPH_STOPPED");
    }
    
    public GraphStoppedState(final String s) {
        super(s);
    }
}
