/*
 * Adapts three kinds of image input to one decoder interface, and type picks the branch in both
 * canHandle and decode: 0 takes a ByteBuffer, 1 takes a ParcelFileDescriptor, and any other value
 * takes a BitmapSource whose Bitmap is already decoded. For types 0 and 1, data must be a
 * BitmapDecodeHelper. Its bufferPool and parsers feed a reader, and decodeFrom then consumes that
 * reader. For any other type, data must be a BitmapStore that wraps the ready bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class BitmapDecoderAdapter implements cu2 {
    public final int type;
    public final Object data;

    public BitmapDecoderAdapter(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final boolean canHandle(Object obj, ke2 options) {
        switch (this.type) {
            case 0:
                // The cast only checks the input type, so a ByteBuffer with any content is
                // accepted.
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                return true;
            case 1:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                String str = Build.MANUFACTURER;
                // Large files are rejected on these devices.
                if (("HUAWEI".equalsIgnoreCase(str) || "HONOR".equalsIgnoreCase(str)) && parcelFileDescriptor.getStatSize() > 536870912) {
                    return false;
                }
                // Descriptors are also refused when the build fingerprint equals the listed value.
                if ("robolectric".equals(Build.FINGERPRINT)) {
                    return false;
                }
                return true;
            default:
                BitmapSource source = (BitmapSource) obj;
                return true;
        }
    }

    @Override
    public final yt2 decode(Object obj, int width, int height, ke2 options) {
        switch (this.type) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                BitmapDecodeHelper helper = (BitmapDecodeHelper) this.data;
                // Types 0 and 1 differ only in the reader they build, and both pass
                // DEFAULT_CALLBACKS to decodeFrom.
                cb8 reader = new cb8(9, byteBuffer, helper.bufferPool, helper.parsers);
                return helper.decodeFrom(reader, width, height, options, BitmapDecodeHelper.DEFAULT_CALLBACKS);
            case 1:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                BitmapDecodeHelper descriptorHelper = (BitmapDecodeHelper) this.data;
                DescriptorImageReader descriptorReader = new DescriptorImageReader(parcelFileDescriptor, descriptorHelper.bufferPool, descriptorHelper.parsers);
                return descriptorHelper.decodeFrom(descriptorReader, width, height, options, BitmapDecodeHelper.DEFAULT_CALLBACKS);
            default:
                // Nothing is decoded here: the source's bitmap is wrapped with the store, and
                // width, height and options are ignored.
                Bitmap bitmap = ((BitmapSource) obj).getBitmap();
                BitmapStore store = (BitmapStore) this.data;
                return BitmapHolder.wrap(store, bitmap);
        }
    }
}
