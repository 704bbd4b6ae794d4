package unnamed;

public final class ThreadNode {
    public static final ThreadNode EMPTY = new ThreadNode(0);
    public volatile Thread owner;
    public volatile ThreadNode next;

    public ThreadNode() {
        TaskFuture.HELPER.setThread(this, Thread.currentThread());
    }

    // Builds a node without registering the current thread.
    public ThreadNode(int marker) {
    }
}
