/*
 * A random-access List that also offers tail(int), returning another IndexedList.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList extends List, RandomAccess {
    IndexedList tail(int i);
}
