/*
 * Declares the indexed lookup contract: fetch an item or value by position, find an item's index,
 * and report the size.
 */
package unnamed;

public abstract class ItemSource {

   public abstract SourceItem getItem(int position);

   public abstract Object getValueAt(int position);

   public abstract Object indexOf(SourceItem item);

   public abstract int size();
}
