/*
 * Routes an uncaught coroutine exception to the handler stored in the execution context. If no
 * handler is found, or the handler itself throws, the exception goes to FallbackExceptionHandler
 * instead.
 */
package unnamed;

public abstract class CoroutineExceptionHandling {
    public static final void handleCoroutineException(ExecutionContext context, Throwable exception) {
        // Unwraps first, so handlers and the fallback see the underlying exception rather than the
        // wrapper.
        if (exception instanceof WrappedCoroutineException) {
            exception = ((WrappedCoroutineException) exception).wrapped;
        }

        try {
            // The lookup sits inside the try as well, so a failure while reading the context also
            // ends in the fallback path.
            PreHandlerExceptionHandler handler = (PreHandlerExceptionHandler) context.get(ExceptionHandlerKey.INSTANCE);
            if (handler != null) {
                handler.dispatchUncaughtException(exception);
                return;
            }
        } catch (Throwable handlerFailure) {
            // Skipped when the handler rethrew the same exception, which keeps an exception from
            // being suppressed into itself. Otherwise the handler failure becomes the cause and
            // the original is attached as suppressed.
            if (exception != handlerFailure) {
                RuntimeException combined = new RuntimeException("Exception while trying to handle coroutine exception", handlerFailure);
                ExceptionUtils.addSuppressed(combined, exception);
                exception = combined;
            }

            FallbackExceptionHandler.handle(context, exception);
            return;
        }

        FallbackExceptionHandler.handle(context, exception);
    }
}
