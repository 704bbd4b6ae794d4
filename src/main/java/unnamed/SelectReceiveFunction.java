/*
 * Callable reference to processResultSelectReceive with three arguments. If the result is the
 * CHANNEL_CLOSED marker, it throws the channel's receive exception. Otherwise it returns the
 * result unchanged.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class SelectReceiveFunction extends FunctionRef implements TriFunction {
   public static final SelectReceiveFunction INSTANCE = new SelectReceiveFunction(3, SelectChannel.class, "processResultSelectReceive", "processResultSelectReceive(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

   @Override
   public final Object invoke(Object channel, Object select, Object result) {
      try {
         SelectChannel selectChannel = (SelectChannel) channel;
         AtomicLongFieldUpdater updater = SelectChannel.stateUpdater;
         // The comparison is by identity, so only that exact marker object counts as closed.
         if (result == ChannelSymbols.CHANNEL_CLOSED) {
            throw selectChannel.receiveException();
         }
         return result;
      } catch (Throwable thrown) {
         // Whatever was thrown, checked or not, propagates as the same object.
         throw rethrow(thrown);
      }
   }

   public SelectReceiveFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   // Rethrows a checked throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Generic type erasure makes this cast do nothing at runtime.
      throw (T) thrown;
   }
}
