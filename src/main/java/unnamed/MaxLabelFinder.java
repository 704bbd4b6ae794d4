/*
 * Returns the summary of the ProtoSettings3 item with the largest scale, keeping the first on
 * ties; if no scale exceeds zero, the empty string is returned.
 */
package unnamed;

import java.util.Iterator;

public abstract class MaxLabelFinder {

    public static String getLabelWithMaxValue(IndexedList l) {
        Iterator it = l.iterator();
        float f = 0.0f;
        String str = "";

        while (true) {
            if (!it.hasNext()) {
                return str;
            }
            ProtoSettings3 item = (ProtoSettings3) it.next();
            if (!(f >= item.getScale())) {
                f = item.getScale();
                str = item.getSummary();
            }
        }
    }

}
