package unnamed;

/**
 * "GRAPH_ERROR" state carrying a camera error code and whether a retry will be attempted.
 */
public final class GraphError extends CameraException {
    public final int cameraError;
    public final boolean willAttemptRetry;

    public GraphError(int cameraError, boolean willAttemptRetry) {
        super("GRAPH_ERROR");
        this.cameraError = cameraError;
        this.willAttemptRetry = willAttemptRetry;
    }

    @Override
    public final String toString() {
        return name +
                "(cameraError=" + ErrorCodes.describe(cameraError) +
                ", willAttemptRetry=" + willAttemptRetry +
                ')';
    }
}
