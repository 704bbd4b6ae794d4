package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public abstract class LinkedMapIterator
        implements Iterator {
    /**
     * 0 for the BooleanValue constructor and 1 for the AvlTreeMap one; every switch below treats
     * any value other than 0 as the tree.
     */
    public final int kind;
    /**
     * The node the next call will return; it equals the header once everything has been visited.
     */
    public Map.Entry nextEntry;
    public final AbstractMap map;
    /**
     * Null before the first next and after each remove, which is what remove uses to reject a call
     * with no element.
     */
    public Map.Entry lastReturned;
    /**
     * A snapshot of the map's modCount; any difference at the next step goes to
     * Log2.concurrentModification.
     */
    public int expectedModCount;

    public LinkedMapIterator(BooleanValue source) {
        kind = 0;
        this.map = source;
        this.nextEntry = source.header.next;
        this.lastReturned = null;
        this.expectedModCount = source.modCount;
    }

    public LinkedMapIterator(AvlTreeMap tree) {
        int n = 1;
        this.kind = n;
        Objects.requireNonNull(tree);
        this.map = tree;
        this.nextEntry = tree.header.next;
        this.lastReturned = null;
        this.expectedModCount = tree.modCount;
    }

    public LinkedNode nextLinkedNode() {
        // For a map with nodes A and B, the calls return A and then B, after which nextEntry is
        // the header and the next call goes to throwNoSuchElement.
        LinkedNode node = (LinkedNode) this.nextEntry;
        final BooleanValue source = (BooleanValue) this.map;
        if (node != source.header) {
            // A change made to the map by anyone other than this iterator's remove leaves the
            // counts unequal.
            if (source.modCount == this.expectedModCount) {
                this.nextEntry = node.next;
                this.lastReturned = node;
                return node;
            }
            // Reached when the counts differ; the null return only follows if the report call
            // returns normally.
            Log2.concurrentModification();
            return null;
        } else {
            MultiRoleHandler2.throwNoSuchElement();
            return null;
        }
    }

    public AvlNode nextAvlNode() {
        final AvlTreeMap tree = (AvlTreeMap) this.map;
        AvlNode node = (AvlNode) this.nextEntry;
        if (node != tree.header) {
            if (tree.modCount == this.expectedModCount) {
                // Follows the node's next link, so the tree is walked in the order those links
                // give rather than by descending the tree.
                this.nextEntry = node.next;
                this.lastReturned = node;
                return (AvlNode) node;
            }
            Log2.concurrentModification();
            return null;
        } else {
            MultiRoleHandler2.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final boolean hasNext() {
        boolean b = false;
        switch (this.kind) {
            case 0: {
                if ((LinkedNode) this.nextEntry != ((BooleanValue) this.map).header) {
                    b = true;
                }
                return b;
            }
            default: {
                if ((AvlNode) this.nextEntry != ((AvlTreeMap) this.map).header) {
                    b = true;
                }
                return b;
            }
        }
    }

    /**
     * Not final, unlike the other methods, so a subclass can turn the returned node into a key or
     * value.
     */
    @Override
    public Object next() {
        switch (this.kind) {
            case 0: {
                return this.nextLinkedNode();
            }
            default: {
                return this.nextAvlNode();
            }
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0: {
                final BooleanValue source = (BooleanValue) this.map;
                if (this.lastReturned != null) {
                    // Removes through the map itself so its links and modCount stay consistent,
                    // rather than unlinking the node here.
                    source.removeNode((LinkedNode) this.lastReturned, true);
                    this.lastReturned = null;
                    // Copies the map's current modCount after the removal, so a change made by
                    // removeNode is not taken as a concurrent one at the next step.
                    this.expectedModCount = source.modCount;
                } else {
                    // Remove without a preceding next, or twice in a row, ends up here.
                    hf0.d();
                }
                return;
            }
            default: {
                if (this.lastReturned != null) {
                    final AvlTreeMap tree = (AvlTreeMap) this.map;
                    tree.removeNode((AvlNode) this.lastReturned, true);
                    this.lastReturned = null;
                    this.expectedModCount = tree.modCount;
                } else {
                    hf0.d();
                }
                return;
            }
        }
    }
}
