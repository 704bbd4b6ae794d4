/*
 * Merges task contexts, folding elements only when a context reports it needs it, and adds a
 * default dispatcher when none is present. resolveContext builds on combine; findInterceptorOwner
 * walks copied continuation frames to find one that can save a context.
 */
package unnamed;

public abstract class CoroutineContexts {

  public static final TaskContext combine(final TaskContext left, final TaskContext right, final boolean fold) {
    // Each side is folded from false with ContextFold(2); when both give false the contexts are
    // joined with plus unchanged.
    final boolean leftFlag = ((Boolean)left.fold(false, new ContextFold(2))).booleanValue();
    final boolean rightFlag = ((Boolean)right.fold(false, new ContextFold(2))).booleanValue();
    // Otherwise left is refolded from the empty context with ContextFold(3), and right with
    // ContextFold(4) only if its own flag was true.
    return (!leftFlag && !rightFlag)
        ? left.plus(right)
        : ((TaskContext)left.fold(EmptyTaskContext.INSTANCE, new ContextFold(3))).plus(rightFlag ? (TaskContext)right.fold(EmptyTaskContext.INSTANCE, new ContextFold(4)) : right);
  }

  public static final TaskContext resolveContext(final TaskScope resolveContext, final TaskContext context) {
    final TaskContext combined = combine(resolveContext.getContext(), context, true);
    // DefaultDispatchers.DEFAULT is added unless the result already is it or holds a
    // ContextKey2.KEY element, which is then kept.
    return (combined != DefaultDispatchers.DEFAULT && combined.get(ContextKey2.KEY) == null) ? combined.plus(DefaultDispatchers.DEFAULT) : combined;
  }

  public static final ContextPreservingContinuation findInterceptorOwner(Continuation2 continuation, final TaskContext context, final Object continuationToRemove) {
    // Returns null unless the continuation is Copyable and the context holds a ContextKey.KEY
    // element.
    if (!(continuation instanceof Copyable) || context.get(ContextKey.KEY) == null) {
      return null;
    }
    ContextPreservingContinuation coroutine = null;
    // Walk up the frames until a boundary, stopping at the first context-preserving one.
    Copyable frame = (Copyable)continuation;
    while (!(frame instanceof FrameBoundary)) {
      frame = frame.copy();
      if (frame == null) {
        break;
      }
      if (frame instanceof ContextPreservingContinuation) {
        coroutine = (ContextPreservingContinuation)frame;
        break;
      }
    }
    if (coroutine != null) {
      // The found frame records the context and continuationToRemove; with no frame found, null
      // comes back and nothing is saved.
      coroutine.saveContext(context, continuationToRemove);
    }
    return coroutine;
  }
}
