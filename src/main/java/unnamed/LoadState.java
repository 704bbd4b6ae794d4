/*
 * A mutable holder for a LoadResult and a loaded flag, which start as null and false.
 */
package unnamed;

public final class LoadState {
    public LoadResult result;
    public boolean loaded;

    public LoadState() {
    }
}
