/*
 * Turns a capture-mode bit mask into names joined by "|": bit 4 is IMAGE_CAPTURE, 1 PREVIEW and 2
 * VIDEO_CAPTURE, listed in that order.
 */
package unnamed;

import java.util.ArrayList;

public abstract class CaptureModes {
    public static void describeModes(int captureModes) {
        ArrayList arrayList = new ArrayList();
        if ((captureModes & 4) != 0) {
            arrayList.add("IMAGE_CAPTURE");
        }
        if ((captureModes & 1) != 0) {
            arrayList.add("PREVIEW");
        }
        if ((captureModes & 2) != 0) {
            arrayList.add("VIDEO_CAPTURE");
        }
        String.join("|", arrayList);
    }
}
