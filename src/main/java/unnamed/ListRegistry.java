/*
 * Holds a single static raw ArrayList that any code can read or replace through the class.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ListRegistry {
    public static ArrayList registry = new ArrayList();
}
