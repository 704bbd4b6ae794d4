/*
 * Bundles a list of point groups with an ungroupedAtEnd flag and a long savedAt value.
 */
package tr.com.brataro.android.model;

import java.util.ArrayList;
import java.util.List;

public class RefineSnapshot {
    public List<RefineGroupData> groups = new ArrayList<>();
    public boolean ungroupedAtEnd;
    public long savedAt;
}
