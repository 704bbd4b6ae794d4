package unnamed;

/**
 * Receives the parsed body of an API response (RefineResultCallback).
 */
public interface ErrorCallback {
    void onResult(Object result);
}
