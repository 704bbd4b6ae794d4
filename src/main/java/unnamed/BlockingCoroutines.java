/*
 * Wraps a suspend block in a CoroutineLambda and runs it through Coroutines.runBlocking with an
 * empty context, after clearing the calling thread's interrupt flag; it returns whatever
 * runBlocking returns.
 */
package unnamed;

public abstract class BlockingCoroutines {
    public static Object runBlockingIgnoringInterrupt(SuspendBlock suspendBlock) {
        // Clears the thread's interrupt flag before blocking.
        Thread.interrupted();
        CoroutineLambda coroutineLambda = new CoroutineLambda(suspendBlock, null, 11);
        return Coroutines.runBlocking(EmptyContext.INSTANCE, coroutineLambda);
    }
}
