package unnamed;

/**
 * Receives the parsed answer of an optimisation or recalculation request.
 */
public interface ResultObserver {
    void onResult(Object value);
}
