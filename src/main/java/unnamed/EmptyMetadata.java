/*
 * Shared singleton metadata with no entries: size is zero, lookup returns null, and every indexed
 * read throws.
 */
package unnamed;

public final class EmptyMetadata extends MetadataBase {
    public static final EmptyMetadata INSTANCE = new EmptyMetadata();

    @Override // unnamed.MetadataBase
    public final int size() {
        return 0;
    }

    @Override // unnamed.MetadataBase
    public final Entry entryAt(int index) {
        // With size 0 no index is valid, so positional reads throw IndexOutOfBoundsException.
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }

    @Override // unnamed.MetadataBase
    public final Object lookup(Entry entry) {
        return null;
    }

    @Override // unnamed.MetadataBase
    public final Object valueAt(int keyforValue) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }
}
