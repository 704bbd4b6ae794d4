/*
 * Feeds a list view with the menu's page items while hiding the selected item. refreshSelection
 * stores that item's position in selectedIndex, or -1 when there is none, and getCount and getItem
 * use it to shrink the list and shift positions. Each read calls prepare on the menu before
 * touching its items.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class ItemListAdapter extends BaseAdapter {

    public final AdapterHolder holder;
    public int selectedIndex = -1;

    public ItemListAdapter(AdapterHolder holder2) {
        this.holder = holder2;
        this.refreshSelection();
    }

    public final void refreshSelection() {
        MenuItemArg arg = this.holder.menu;
        PageItem item = arg.selectedItem;
        if(item != null) {
            arg.prepare();
            ArrayList items = arg.items;
            int count = items.size();
            for(int i = 0; i < count; i++) {
                // Matched by reference, so an equal but distinct object is not found.
                if(items.get(i) == item) {
                    this.selectedIndex = i;
                    return;
                } 
            }
        }
        this.selectedIndex = -1;
    }

    // The selected item is left out of the list, so later positions shift by one.
    @Override
    public final PageItem getItem(int position) {
        AdapterHolder adapterHolder = this.holder;
        MenuItemArg arg = adapterHolder.menu;
        arg.prepare();
        ArrayList items = arg.items;
        int skip = this.selectedIndex;
        // Example: with selectedIndex 2 and five items, positions 0 and 1 map to 0 and 1, and
        // positions 2 and 3 map to 3 and 4.
        return (PageItem)items.get(skip >= 0 && position >= skip ? position+1 : position);
    }

    @Override
    public final int getCount() {
        AdapterHolder adapterHolder = this.holder;
        MenuItemArg arg = adapterHolder.menu;
        arg.prepare();
        int index = arg.items.size();
        return this.selectedIndex < 0 ? index : index-1;
    }

    @Override
    public final long getItemId(int position) {
        return (long)position;
    }

    @Override
    public final View getView(int index, View holder, ViewGroup parent) {
        // A recycled view is reused when given; the inflated layout must be an ItemView for the
        // cast below.
        if(holder == null) {
            holder = this.holder.inflater.inflate(R.layout.page_menu_item, parent, false);
        }
        ((ItemView)holder).bind(this.getItem(index));
        return holder;
    }

    @Override
    public final void notifyDataSetChanged() {
        // The index is refreshed first so observers see counts and positions that match the new
        // data.
        this.refreshSelection();
        super.notifyDataSetChanged();
    }
}
