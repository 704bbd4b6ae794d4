/*
 * Interface giving a size, a long per int index, and an ArrayList looked up by a long.
 */
package unnamed;

import java.util.ArrayList;

public interface ItemSource2 {
    ArrayList getItems(long j);

    long getValue(int i);

    int size();
}
