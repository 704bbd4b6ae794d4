/*
 * Holds one map entry: key, value, AVL height and tree links, plus prev and next links in a
 * circular doubly linked list. A self-linked header anchors the list, and each new node splices
 * itself between the neighbours it is given.
 */
package unnamed;

import java.util.Map;

public final class AvlNode implements Map.Entry {
    public AvlNode parent;
    public final Object key;
    /**
     * Subtree height; a new node starts at 1 and the header stays at 0.
     */
    public int height;
    public Object value;
    public AvlNode left;
    public AvlNode right;
    public AvlNode prev;
    public AvlNode next;

    /** Create the header entry */
    public AvlNode() {
        super();
        this.key = null;
        // Self-links make an empty circular list, so an insert beside the header needs no null
        // checks.
        this.prev = this;
        this.next = this;
    }

    /** New entry, linked in between prev and next. */
    public AvlNode(final AvlNode parent, final Object key, final AvlNode next, final AvlNode prev) {
        super();
        this.parent = parent;
        this.key = key;
        this.height = 1;
        this.next = next;
        this.prev = prev;
        // The caller must pass neighbours that are already adjacent; note that next comes before
        // prev in the parameters.
        prev.next = this;
        next.prev = this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof Map.Entry) {
            final Map.Entry e = (Map.Entry) o;
            return (this.key == null
                    ? e.getKey() == null
                    : this.key.equals(e.getKey()))
                    && (this.value == null
                    ? e.getValue() == null
                    : this.value.equals(e.getValue()));
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // Key hash XOR value hash, with null counted as 0: hashes 6 and 3 give 5.
        return (this.key == null ? 0 : this.key.hashCode())
                ^ (this.value == null ? 0 : this.value.hashCode());
    }

    @Override
    public final Object setValue(final Object newValue) {
        // A null value goes to Log2.warning, and the stored value is left unchanged.
        if (newValue != null) {
            final Object oldValue = this.value;
            this.value = newValue;
            return oldValue;
        }
        Log2.warning("value == null");
        return null;
    }

    @Override
    public final String toString() {
        final String keyText = String.valueOf(key);
        final String valueText = String.valueOf(value);
        return TextJoin.appendParts(new StringBuilder(keyText.length() + 1 + valueText.length()), keyText, "=", valueText);
    }
}
