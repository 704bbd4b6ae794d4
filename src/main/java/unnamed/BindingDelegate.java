/*
 * Adds no behaviour: a BaseDecoder built from a DecoderConfig and marked DecoderMarker.
 */
package unnamed;

public final class BindingDelegate extends BaseDecoder implements DecoderMarker {

    public BindingDelegate(final DecoderConfig decoderConfig) {
        super(decoderConfig);
    }
}
