/*
 * Runnable that calls releaseIfUnused on a ResourceHolder while holding its lock.
 */
package unnamed;

public final class ReleaseTask implements Runnable {
    public final int index;
    public final ResourceHolder owner;

    public ReleaseTask(ResourceHolder resourceHolder, int i) {
        this.index = i;
        this.owner = resourceHolder;
    }

    @Override
    public final void run() {
        int i = this.index;
        ResourceHolder resourceHolder = this.owner;
        // Both branches run the same code, so the index has no effect on what happens.
        switch (i) {
            case 0:
                synchronized (resourceHolder.lock) {
                    resourceHolder.releaseIfUnused();
                    return;
                }
            default:
                synchronized (resourceHolder.lock) {
                    resourceHolder.releaseIfUnused();
                    return;
                }
        }
    }
}
