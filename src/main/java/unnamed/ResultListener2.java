package unnamed;

/**
 * Receives a {@link ConfirmListener} result.
 */
public interface ResultListener2 {
    void onResult(ConfirmListener result);
}
