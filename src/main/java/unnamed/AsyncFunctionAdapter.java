/*
 * Adapts a Session and tag into an async function whose behaviour is fixed by an integer mode at
 * construction. Mode 0 may send a string through the session's fetch. Any other mode posts a
 * failure task to the session's handler and completes with the tag.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class AsyncFunctionAdapter implements AsyncFunction {
    public final int mode;
    public final Session owner;
    public final String tag;

    public AsyncFunctionAdapter(Session owner, String tag, int i) {
        this.mode = i;
        this.owner = owner;
        this.tag = tag;
    }

    @Override // unnamed.AsyncFunction
    public final ListenableFuture apply(Object input) {
        // Mode 0 casts its input to String and every other mode casts it to Throwable, so a
        // mismatched input fails with ClassCastException.
        switch (this.mode) {
            case 0:
                String imageLabels = (String) input;
                Resolver resolver = Resolvers.DEFAULT;
                ConfigKey key = ConfigKeys.flag;
                // Fetch only when the config flag is on, an owner exists and the tag passes
                // Session.isValid; otherwise the string comes back unchanged as a completed
                // future.
                if (((Boolean) AppConfig2.instance.flags.get(key)).booleanValue() && this.owner != null && Session.isValid(this.tag)) {
                    return this.owner.fetch(imageLabels, Options.DEFAULT.value);
                }
                return FutureUtils.immediate(imageLabels);
            default:
                Throwable exception = (Throwable) input;
                Session session = this.owner;
                String tag = this.tag;
                RunnableTask2 runnableTask2 = new RunnableTask2(19, session, exception);
                // The failure is handed to the session's handler instead of being rethrown, so the
                // returned future succeeds with the tag.
                session.handler.post(runnableTask2);
                return FutureUtils.immediate(tag);
        }
    }
}
