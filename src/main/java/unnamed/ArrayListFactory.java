/*
 * Supplies one shared serializable factory whose createList returns a fresh ArrayList with initial
 * capacity two.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListFactory implements Serializable, ObjectFactory {
    public static final ArrayListFactory INSTANCE = new ArrayListFactory();

    @Override
    public Object createList() {
        return new ArrayList<>(2);
    }
}
