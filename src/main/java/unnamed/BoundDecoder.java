/*
 * A final decoder that hands its configuration straight to BaseDecoder.
 */
package unnamed;

public final class BoundDecoder extends BaseDecoder implements DecoderMarker
{
    public BoundDecoder(final DecoderConfig config) {
        super(config);
    }
}
