/*
 * Captures one value from a coroutine-style callback. handle stores the received object in the
 * shared ResultHolder, then throws ResultException carrying this instance; both kinds behave
 * identically.
 */
package unnamed;

public final class ResultCapture implements CoroutineStateHolder {
    public final int kind;

    public final ResultHolder holder;

    public ResultCapture(int i, ResultHolder resultHolder) {
        this.kind = i;
        this.holder = resultHolder;
    }

    @Override // unnamed.CoroutineStateHolder
    public final Object handle(Object obj, Continuation2 continuation) {
        switch (this.kind) {
            case 0:
                this.holder.value = obj;
                throw new ResultException(this);
            default:
                this.holder.value = obj;
                throw new ResultException(this);
        }
    }
}
