package unnamed;

/**
 * Callback that receives one SessionChangeEvent per call to accept.
 */
public interface Consumer2 {
    void accept(SessionChangeEvent sessionChangeEvent);
}
