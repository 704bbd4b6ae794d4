/*
 * Ring node holding a key; a new node links to itself in both directions.
 */
package unnamed;

import java.util.ArrayList;

public final class LinkedNode {
    public final Object value;
    public ArrayList items;
    public LinkedNode prev;
    public LinkedNode next;

    public LinkedNode(LruKey key) {
        this.prev = this;
        this.next = this;

        this.value = key;
    }
}
