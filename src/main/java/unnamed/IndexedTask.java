package unnamed;

/**
 * R8-merged callback of AppUtils.checkServerTime; kind 29 is the import screen's, which only
 * needs the look-up itself (it loads the stored country into AppUtils.currentCountry and
 * refreshes the country list when it is old), so none of the answers is acted on.
 */
public final class IndexedTask implements TimeCallback {
    public final int kind;

    public IndexedTask(int kind) {
        this.kind = kind;
    }
}
