/*
 * Catching transform step whose function is asynchronous: applyTransform casts its input to a
 * FutureFunction, applies it to the throwable and returns the future it produces, and setResult
 * passes that future on to setFutureResult.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

public final class AsyncTransformFuture extends CatchingTransformBase {
    @Override
    public final Object applyTransform(Object input, Throwable throwable) throws IOException {
        FutureFunction function = (FutureFunction) input;
        ListenableFuture result = function.apply(throwable);
        // A null future fails this check, with the function given as the message argument, instead
        // of being returned as the result.
        Preconditions3.checkNotNull(result, function,
                "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s");
        return result;
    }

    @Override
    public final void setResult(Object result) {
        setFutureResult((ListenableFuture) result);
    }

    public AsyncTransformFuture(ListenableFuture future, Class clazz, Object transformFunction) {
        super(future, clazz, transformFunction);
    }
}
