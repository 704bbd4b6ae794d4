/*
 * Consumer of an ImageFrame whose accept may throw any checked Exception.
 */
package unnamed;

public interface ThrowingConsumer {
    void accept(ImageFrame imageFrame) throws Exception;
}
