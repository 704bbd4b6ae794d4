/*
 * Node in a chain of waiting threads; the no-argument constructor records the current thread,
 * while EMPTY holds no thread.
 */
package unnamed;

public final class WaiterNode {
   public static final WaiterNode EMPTY = new WaiterNode(0);
   public volatile Thread thread;
   public volatile WaiterNode next;

   public WaiterNode() {
      Thread current = Thread.currentThread();
      AbstractFutureCore.atomicHelper.setThread(this, current);
   }

   public WaiterNode(int unused) {
   }
}
