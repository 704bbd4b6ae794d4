package unnamed;

import java.io.IOException;
import java.security.MessageDigest;

/**
 * Consumes bytes and updates message digests.
 */
public interface DigestSink {
    /**
     * Updates all the given instances of {@link MessageDigest}.
     *
     * @param digests message digest state engines to update
     * @param length the number of bytes to consume
     */
    void updateDigests(MessageDigest[] digests, long length, int mode) throws IOException;

    long getTotalLength();
}
