/*
 * Holds a list of items together with an expanded flag that starts true.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemListHolder {
    public boolean expanded;
    public final ArrayList items;

    public ItemListHolder(ArrayList items) {
        this.expanded = true;
        this.items = items;
    }
}
