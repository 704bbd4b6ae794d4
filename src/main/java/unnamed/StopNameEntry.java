/*
 * Pairs a stop name with its location, both stored exactly as passed, nulls included.
 */
package unnamed;

public final class StopNameEntry {

    public final String name;

    public final EntryLocation location;

    public StopNameEntry(String str, EntryLocation location) {
        this.name = str;
        this.location = location;
    }
}
