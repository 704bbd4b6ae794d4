/*
 * Wraps three separate byte buffers as the planes of one image frame of fixed width and height,
 * handing out the same plane array on every getPlanes call.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class PlanarFrame extends ImageFrame
{
    public final ImagePlane[] planes;
    public final int width;
    public final int height;
    
    public PlanarFrame(final FrameFormat frameFormat, final ByteBuffer byteBuffer, final ByteBuffer byteBuffer2, final ByteBuffer byteBuffer3, final int width, final int height) {
        super(frameFormat);
        // The first plane passes (width, buffer) and the other two pass (buffer, width), so they
        // call different BufferPlane constructors.
        this.planes = new ImagePlane[] { new BufferPlane(width, byteBuffer), new BufferPlane(byteBuffer2, width), new BufferPlane(byteBuffer3, width) };
        this.width = width;
        this.height = height;
    }
    
    @Override
    public final int getHeight() {
        return this.height;
    }
    
    @Override
    public final int getWidth() {
        return this.width;
    }
    
    @Override
    public final ImagePlane[] getPlanes() {
        return this.planes;
    }
}
