/*
 * Abstract ListOwner whose subclasses map an IndexSource to an int index.
 */
package unnamed;

public abstract class ProcessorBase implements ListOwner {
    protected int sequence;

    public abstract int resolveIndex(IndexSource indexSource);
}
