/*
 * Performs atomic field updates on waiter, listener and value slots through sun.misc.Unsafe at
 * field offsets resolved once during class initialization. Compare-and-swap on those offsets backs
 * the listener and waiter swaps. Plain object writes set a waiter node's thread and next link.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper extends AtomicHelper {
    public static final Unsafe unsafe;
    public static final long valueOffset;
    public static final long waitersOffset;
    public static final long listenersOffset;
    public static final long threadOffset;
    public static final long nextOffset;

    @Override
    public final ListenerNode getAndSetListeners(ListenerHolder2 md) {
        ListenerNode empty;
        ListenerNode prev;
        do {
            prev = md.listeners;
            empty = ListenerNode.EMPTY;
            if (empty == prev) {
                break;
            }
        } while (!this.casListeners(md, prev, empty));

        return prev;
    }

    @Override
    public final WaiterNode getAndSetWaiters(ListenerHolder2 md) {
        WaiterNode empty;
        WaiterNode prev;
        do {
            prev = md.waiters;
            empty = WaiterNode.EMPTY;
            if (empty == prev) {
                break;
            }
        } while (!this.casWaiters(md, prev, empty));

        return prev;
    }

    @Override
    public final void putNext(WaiterNode node, WaiterNode newNext) {
        unsafe.putObject(node, nextOffset, newNext);
    }

    @Override
    public final void putThread(WaiterNode node, Thread newThread) {
        unsafe.putObject(node, threadOffset, newThread);
    }

    @Override
    public final boolean casListeners(ListenerHolder2 md, ListenerNode expected, ListenerNode update) {
        return UnsafeCompat.compareAndSwapObject(unsafe, md, listenersOffset, expected, update);
    }

    @Override
    public final boolean casWaiters(WaiterHolder hd, WaiterNode expected, WaiterNode update) {
        return UnsafeCompat.compareAndSwapObject(unsafe, hd, waitersOffset, expected, update);
    }

    @Override
    public final boolean casValue(WaiterHolder hd, Object expected, Object update) {
        return UnsafeCompat.compareAndSwapObject(unsafe, hd, valueOffset, expected, update);
    }

    static {
        // Field offsets are resolved into locals first; on failure the fields keep their default values.
        Unsafe instance;
        Unsafe found = null;
        long waiters = 0L;
        long listeners = 0L;
        long value = 0L;
        long thread = 0L;
        long next = 0L;

        initialization: {
            try {
                // getUnsafe throws SecurityException for callers outside the boot class path,
                // hence the privileged reflective lookup as a fallback.
                instance = Unsafe.getUnsafe();
            } catch (SecurityException ex) {
                try {
                    instance = (Unsafe) AccessController.doPrivileged(new UnsafeLookupAction());
                } catch (PrivilegedActionException privilegedEx) {
                    ErrorReporter.report("Could not initialize intrinsics", privilegedEx.getCause());
                    // Leaving the block here keeps every offset at zero and unsafe null.
                    break initialization;
                }
            }

            try {
                waiters = instance.objectFieldOffset(WaiterHolder.class.getDeclaredField(""));
                listeners = instance.objectFieldOffset(WaiterHolder.class.getDeclaredField(""));
                value = instance.objectFieldOffset(WaiterHolder.class.getDeclaredField(""));
                thread = instance.objectFieldOffset(WaiterNode.class.getDeclaredField(""));
                next = instance.objectFieldOffset(WaiterNode.class.getDeclaredField(""));
                // unsafe is set only after all five offsets resolve. On NoSuchFieldException the
                // offsets read before the failure keep their values, but unsafe stays null.
                found = instance;
            } catch (NoSuchFieldException ex) {
                Logger6.report(ex);
            }
        }

        // The static finals are assigned once, after the labeled block, so each one is written
        // exactly once on every path.
        waitersOffset = waiters;
        listenersOffset = listeners;
        valueOffset = value;
        threadOffset = thread;
        nextOffset = next;
        unsafe = found;
    }
}
