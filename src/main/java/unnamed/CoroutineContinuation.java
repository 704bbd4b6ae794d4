/*
 * Continuation that records the resumed value and re-enters its body, passing itself so the body
 * can read result and label.
 */
package unnamed;

public final class CoroutineContinuation extends ContinuationBase {

    public final ResultNotifier body;

    public Object result;
    public int label;
    public ResultNotifier owner;
    public CoroutineStateHolder callback;
    public ContextHolder context2;

    public CoroutineContinuation(ResultNotifier body, Continuation2 completion) {
        super(completion);
        this.body = body;
    }

    @Override
    public final Object resumeWith(Object value) {
        // Stored before the body is invoked, because the body reads it back through this object.
        result = value;
        // sign bit flags a resumed call
        label |= 0x80000000;
        return body.invoke(null, this);
    }
}
