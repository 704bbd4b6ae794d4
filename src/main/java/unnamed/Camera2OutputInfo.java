/*
 * Narrows the output-format answers inherited from ChooserAction whenever QuirkRegistry holds a
 * PixelJpegRSupportedQuirk. In that case format 4101 is filtered out of getOutputFormats,
 * getOutputSizes returns null for it and getOutputMinFrameDuration returns 0 for it. Without the
 * quirk, or for any other format, each call returns what the superclass gives. hasPixelJpegRQuirk
 * looks the quirk up again on every call, so nothing is cached here.
 */
package unnamed;

import android.util.Size;

import androidx.camera.camera2.compat.quirk.PixelJpegRSupportedQuirk;

import java.util.ArrayList;

public final class Camera2OutputInfo extends ChooserAction {
    public Camera2OutputInfo(int inputSize, Object captureProperties) {
        super(inputSize, captureProperties);
    }

    @Override
    public final Integer[] getOutputFormats() {
        Integer[] objArr = super.getOutputFormats();
        // A null format array from the superclass is returned as is, whether or not the quirk is
        // present.
        if (hasPixelJpegRQuirk()) {
            if (objArr != null) {
                ArrayList arrayList = new ArrayList();
                for (Integer num : objArr) {
                    if (num.intValue() != 4101) {
                        arrayList.add(num);
                    }
                }
                // The remaining formats keep their original order; for example {256, 4101, 35}
                // becomes {256, 35}.
                return (Integer[]) arrayList.toArray(new Integer[0]);
            }
        }
        return objArr;
    }

    @Override
    public final long getOutputMinFrameDuration(int i, Size size) {
        // The null check comes before the quirk test, so a null size throws NullPointerException
        // for every format.
        size.getClass();
        if (i == 4101 && hasPixelJpegRQuirk()) {
            return 0L;
        }
        return super.getOutputMinFrameDuration(i, size);
    }

    @Override
    public final Size[] getOutputSizes(int i) {
        if (i == 4101 && hasPixelJpegRQuirk()) {
            return null;
        }
        return super.getOutputSizes(i);
    }

    public static boolean hasPixelJpegRQuirk() {
        return QuirkRegistry.getInstance().get(PixelJpegRSupportedQuirk.class) != null;
    }
}
