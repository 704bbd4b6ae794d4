/*
 * Wraps another Resource, forwards reads to it, and delays recycling while locked. A recycle
 * requested through c() during a lock is remembered and carried out by unlock(). After recycling,
 * the delegate is cleared and this wrapper is handed back to the shared POOL.
 */
package unnamed;

public final class LockedResource implements Resource, Poolable {
    public static final AnalyticsLogger POOL;
    public final StateVerifier verifier;
    public Resource delegate;
    public boolean locked;
    public boolean pendingRecycle;
    
    public LockedResource() {
        super();
        this.verifier = new StateVerifier();
    }
    
    public synchronized void unlock() {
        this.verifier.a();
        if (this.locked) {
            this.locked = false;
            if (this.pendingRecycle) {
                this.c();
            }
            return;
        }
        // Calling unlock when the resource is not locked fails with IllegalStateException.
        throw new IllegalStateException("Already unlocked");
    }
    
    @Override
    public StateVerifier getVerifier() {
        return this.verifier;
    }
    
    /**
     * These forwarding calls need a delegate; once c() has recycled, delegate is null and they
     * throw NullPointerException.
     */
    @Override
    public Class d() {
        return this.delegate.d();
    }
    
    @Override
    public Object get() {
        return this.delegate.get();
    }
    
    @Override
    public int b() {
        return this.delegate.b();
    }
    
    @Override
    public synchronized void c() {
        this.verifier.a();
        // pendingRecycle is set even while locked, so that a later unlock can finish the recycle.
        this.pendingRecycle = true;
        if (!this.locked) {
            this.delegate.c();
            this.delegate = null;
            LockedResource.POOL.d(this);
        }
    }
    
    static {
        POOL = ObjectPools.b(20, new MultiRoleHelper());
    }
}
