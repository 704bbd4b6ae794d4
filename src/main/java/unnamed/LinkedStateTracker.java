/*
 * A uz1 subclass built from a long size and an int. b() counts a null item as 1 and any other item
 * by its own b(). c() forwards a non-null item to owner.e.m with true.
 */
package unnamed;

public final class LinkedStateTracker extends uz1 {
    public StateHolder owner;

    @Override
    public final int b(Object item) {
        yt2 resource = (yt2) item;
        return resource == null ? 1 : resource.b();
    }

    @Override
    public final void c(Object keyObject, Object item) {
        yr1 key = (yr1) keyObject;
        yt2 resource = (yt2) item;
        StateHolder value = this.owner;
        // Returns without effect until owner is set, and always for a null item.
        if (value == null || resource == null) {
            return;
        }
        value.e.m(resource, true);
    }

    public LinkedStateTracker(long size, int i) {
        super(size, i);
    }
}
