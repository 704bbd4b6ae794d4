package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One field change of a bulk edit: the stop (id and name), the field code (1 name, 2 address,
 * 3 group, 4 colour, 5 favourite, 6 note, 7 phone, 8 secondary phone), the old and the new value,
 * and whether it is selected in the preview list. BL.applyBulkFieldChanges writes it.
 * For the preview rows (MultiTypeAdapter mode 0) the changes of one stop share its groupId, the
 * type is the field code, and title and subtitle (the stop name and the new value) carry the
 * [start, end) pairs to highlight.
 */
public final class StopItem {
    public final long stopId;
    public final String name;
    public final int field;
    public final String oldValue;
    public final String value;
    public boolean selected = true;
    public long groupId;
    public int type;
    public String title;
    public List<int[]> titleSpans = new ArrayList<>();
    public String subtitle;
    public List<int[]> subtitleSpans = new ArrayList<>();

    public StopItem(long stopId, String name, int field, String oldValue, String value) {
        this.stopId = stopId;
        this.name = name;
        this.field = field;
        this.oldValue = oldValue;
        this.value = value;
        this.groupId = stopId;
        this.type = field;
        this.title = name;
        this.subtitle = value;
    }
}
