/*
 * Plain holder of a key, a timestamp and a tag set; the set is stored as passed, so later changes
 * to it show through.
 */
package unnamed;

import java.util.HashSet;

public final class TaggedRecord {

    public final String key;
    public final Long timestamp;
    public final HashSet tags;

    public TaggedRecord(Long timestamp, String key, HashSet tags) {
        this.timestamp = timestamp;
        this.key = key;
        this.tags = tags;
    }

}
