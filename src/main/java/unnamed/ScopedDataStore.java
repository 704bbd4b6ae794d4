/*
 * A coroutine-context element that links each scope to the scope enclosing it, and each scope
 * holds one data-store runner. Nesting scopes builds a chain through parent. updateData walks that
 * chain to reject an update that is already running on the same store.
 */
package unnamed;

public final class ScopedDataStore implements CoroutineContextElement {
    public final ScopedDataStore parent;
    public final SuspendFunctionRunner dataStore;

    public ScopedDataStore(ScopedDataStore parent, SuspendFunctionRunner dataStore) {
        this.parent = parent;
        this.dataStore = dataStore;
    }

    @Override
    public final Object foldInto(Object initial, BinaryFunction operation) {
        // This is a single element, so folding applies the operation exactly once, with this
        // element.
        return operation.invoke(initial, this);
    }

    @Override
    public final ExecutionContext without(ContextKey key) {
        return ContextOps.minus(this, key);
    }

    @Override
    public final ExecutionContext combine(ExecutionContext context) {
        return ContextOps.plus(this, context);
    }

    @Override
    public final CoroutineContextElement find(ContextKey key) {
        return ContextOps.lookup(this, key);
    }

    // Walks the chain of enclosing scopes and fails on a nested update of the same store.
    public final void updateData(SuspendFunctionRunner runner) {
        // The stores are compared by identity. The walk recurses once per enclosing scope and ends
        // quietly at the root when no scope holds runner.
        if (this.dataStore != runner) {
            ScopedDataStore parent = this.parent;
            if (parent != null) {
                parent.updateData(runner);
                return;
            }
            return;
        }
        Log2.failState("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
    }

    @Override
    public final ContextKey getKey() {
        // Every instance shares this key, so a lookup by DATA_STORE_SCOPE finds this element.
        return ScopeKeys.DATA_STORE_SCOPE;
    }
}
