/*
 * Coroutine context element that pairs a value with a ThreadLocal and keys itself by a key built
 * from that ThreadLocal. Lookup and removal compare against that key with equals, so the element
 * acts as a one-entry context, and merging is delegated to CoroutineContexts.plus.
 */
package unnamed;

public final class ThreadLocalContextElement implements CoroutineContextElement {
    public final Object value;
    public final ThreadLocal threadLocal;
    public final ThreadLocalContextKey key;

    public ThreadLocalContextElement(Object value, ThreadLocal threadLocal) {
        this.value = value;
        this.threadLocal = threadLocal;
        // The key is created once here, so get, minusKey and getKey all use the same object.
        this.key = new ThreadLocalContextKey(this.threadLocal);
    }

    @Override
    public final Object fold(Object initial, Operation operation) {
        // A single element folds by applying the operation once, to the initial value and this
        // element.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContextElement get(CoroutineKey key) {
        return this.key.equals(key) ? (CoroutineContextElement)this : null;
    }

    @Override
    public final ExecutionContext minusKey(CoroutineKey key) {
        // Removing its own key leaves the empty context; removing any other key leaves this
        // element unchanged.
        return this.key.equals(key) ? (ExecutionContext)EmptyExecutionContext.INSTANCE : (ExecutionContext)this;
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        return CoroutineContexts.plus(this, context);
    }

    @Override
    public final CoroutineKey getKey() {
        return (CoroutineKey)this.key;
    }

    @Override
    public final String toString() {
        return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ")";
    }
}
