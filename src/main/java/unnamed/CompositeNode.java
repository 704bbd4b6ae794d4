/*
 * Abstract node that keeps its children in an array plus a live count. collect first adds to the
 * group's node list each child not already in it, then passes every child to NodeUtils.collect
 * with the same mode, results and group.
 */
package unnamed;

import java.util.ArrayList;

public abstract class CompositeNode extends Node {
    public Node[] children = new Node[4];
    public int childCount = 0;

    public void reset() {
    }

    public final void collect(int mode, NodeGroup group, ArrayList results) {
        int n = 0;
        while (n < this.childCount) {
            Node child = this.children[n];
            ArrayList nodes = group.nodes;
            if (!nodes.contains(child)) {
                nodes.add(child);
            }
            ++n;
        }
        n = 0;
        while (n < this.childCount) {
            Node child = this.children[n];
            NodeUtils.collect(child, mode, results, group);
            ++n;
        }
    }
}
