/*
 * A TagSource that keeps a tag string and reports one fixed type id.
 */
package unnamed;

public final class NamedTagSource implements TagSource {
    public final String tag;

    public NamedTagSource(String str) {
        this.tag = str;
    }

    @Override // unnamed.TagSource
    public final int getTypeId() {
        return 1852994675;
    }
}
