/*
 * Wraps a Clearable so that clearing reaches the delegate only while dirty is set, and always
 * leaves dirty false; each step runs under one private lock.
 */
package unnamed;

public final class ClearDelegate implements Clearable {
    public final Clearable delegate;
    public boolean dirty;
    public final Object lock;

    public final void resetDelegate() {
        synchronized(this.lock) {
            if (this.dirty) {
                Clearable delegate = this.delegate;
                if (delegate != null) {
                    delegate.clear();
                }
            }

            this.dirty = false;
        }
    }

    @Override
    public void clear() {
        this.resetDelegate();
    }

    /**
     * Holds no state: taking and releasing the lock just waits for a reset running on another
     * thread to finish.
     */
    public final void barrier() {
        synchronized(this.lock) {
        }
    }

    public ClearDelegate(Clearable delegate) {
        this.delegate = delegate;
        this.lock = new Object();
    }
}
