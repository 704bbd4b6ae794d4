/*
 * A BaseDecoder tagged with DecoderMarker that adds nothing beyond passing its config up.
 */
package unnamed;

public final class AdapterWrapper extends BaseDecoder implements DecoderMarker {

    public AdapterWrapper(DecoderConfig config) {
        super(config);
    }
}
