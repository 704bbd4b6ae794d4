/*
 * Builds layered, immutable sets of extras bindings, where each node adds its own BindingMap on
 * top of a parent chain. A node may only take a parent that is already frozen, so every ancestor
 * is fixed before anything is stacked on it. freeze seals a node and folds an empty node into its
 * parent. merge flattens two chains into one new parentless node and rejects keys bound twice.
 * hasBinding looks for the EMPTY key from this node outward, and toString lists values in the same
 * order.
 */
package unnamed;

import java.util.Set;

public abstract class ExtrasChain {
    public static final ExtraKey EMPTY = new ExtraKey();
    public boolean frozen = false;
    public final ExtrasChain parent;
    public final BindingMap bindings;

    public ExtrasChain(ExtrasChain parent, BindingMap bindings) {
        if (parent != null) {
            // A chain can only grow from sealed ancestors, so bindings seen through parent never
            // change after a child is built.
            Preconditions3.checkState(parent.frozen);
        }
        this.parent = parent;
        this.bindings = bindings;
    }

    public static ExtrasChain merge(ExtrasChain left, ExtrasChain right) {
        // getClass serves as a null check, so a null left fails here rather than being compared.
        left.getClass();
        ExtrasChain empty = SpanExtrasImpl.EMPTY_EXTRAS;
        if (left == empty) {
            return right;
        }
        right.getClass();
        if (right == empty) {
            return left;
        }
        Set merged = LazyHelper.setOf(2, left, right);
        if (merged.isEmpty()) {
            return empty;
        }
        // One element means the set treated left and right as the same chain, so that chain is
        // returned as is and no copy is made.
        if (merged.size() == 1) {
            return (ExtrasChain) merged.iterator().next();
        }
        // Counts bindings across every node of both chains to size the combined map; for example,
        // left with nodes of 2 and 1 bindings and right with 3 gives 6.
        int total = 0;
        for (ExtrasChain node : (Set<ExtrasChain>) merged) {
            do {
                total += node.bindings.count;
                node = node.parent;
            } while (node != null);
        }
        if (total == 0) {
            return SpanExtrasImpl.EMPTY_EXTRAS;
        }
        BindingMap combined = new BindingMap(total);
        for (ExtrasChain node : (Set<ExtrasChain>) merged) {
            do {
                int index = 0;
                while (true) {
                    BindingMap nodeBindings = node.bindings;
                    if (index >= nodeBindings.count) {
                        break;
                    }
                    // put returns the earlier value when a key is already present, so a key bound
                    // in both chains, or in two nodes of one chain, fails the check.
                    Preconditions3.checkCondition(combined.put((ExtraKey) nodeBindings.keyAt(index), nodeBindings.valueAt(index)) == null, "Duplicate bindings: %s", nodeBindings.keyAt(index));
                    index++;
                }
                node = node.parent;
            } while (node != null);
        }
        // The flattened result has no parent and is sealed before it is returned, so it can be
        // used as a parent at once.
        return new SpanExtrasImpl(null, combined).freeze();
    }

    public final ExtrasChain freeze() {
        if (!frozen) {
            frozen = true;
            ExtrasChain parentChain = this.parent;
            // Sealing a node with no bindings returns its parent, so callers must keep the
            // returned chain rather than this node.
            if (parentChain != null && bindings.isEmpty()) {
                return parentChain;
            }
            return this;
        }
        // A second freeze is reported as a failure, and null comes back only if fail returns.
        Log2.fail("Already frozen");
        return null;
    }

    public final boolean hasBinding() {
        // Searches this node's map first, then recurses up the parent chain, and returns false
        // only once the root is reached without a match.
        if (!this.bindings.containsKey(EMPTY)) {
            ExtrasChain parentChain = this.parent;
            if (parentChain == null || !parentChain.hasBinding()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SpanExtras<");
        for (ExtrasChain current = this; current != null; current = current.parent) {
            for (int i = 0; i < current.bindings.count; i++) {
                builder.append("[");
                builder.append(current.bindings.valueAt(i));
                builder.append("], ");
            }
        }
        return builder.append(">").toString();
    }
}
