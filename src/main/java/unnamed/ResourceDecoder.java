/*
 * Decoder interface taking Glide Options. canHandle tests a source, and decode builds a sized
 * Resource or throws IOException.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import java.io.IOException;

public interface ResourceDecoder {
    boolean canHandle(Object source, Options options);

    Resource decode(Object source, int width, int height, Options options) throws IOException;

}
