/*
 * Collects header pairs in one flat list, each name at an even index with its value right after.
 * add appends after checking both strings, set replaces every pair with that name, getValue and
 * removeAll match names ignoring case, and build or get turn the list into a header object.
 */
package unnamed;

import java.util.ArrayList;

public final class HeadersBuilder implements HeaderSupplier {
    public final ArrayList namesAndValues;

    public HeadersBuilder(ArrayList list0) {
        this.namesAndValues = list0;
    }

    public HeadersBuilder() {
        ArrayList list = new ArrayList(20);

        this.namesAndValues = list;
    }

    public final void add(String name, String value) {
        HeaderChecks.checkName(name);
        HeaderChecks.checkValue(value, name);
        HeaderChecks.append(this, name, value);
    }

    public final HeaderList build() {
        Object headerList = HeaderList.EMPTY;

        ArrayList arrayList = this.namesAndValues;
        String[] strArray0 = (String[]) arrayList.toArray(new String[0]);
        return new HeaderList(strArray0);
    }

    // Searches from the last pair backwards, so the most recently added value wins.
    public final String getValue(String name) {
        ArrayList arrayList = this.namesAndValues;
        int index = arrayList.size() - 2;
        // The loop walks down two at a time and gives up at index last; if last is above the
        // start, there are no pairs to scan.
        int last = Ranges.lastElement(index, 0, -2);
        if (last <= index) {
            for (; !name.equalsIgnoreCase((String) arrayList.get(index)); index -= 2) {
                if (index == last) {
                    return null;
                }
            }
            return (String) arrayList.get(index + 1);
        }
        return null;
    }

    public final void removeAll(String name) {
        int index = 0;
        while (true) {
            ArrayList arrayList = this.namesAndValues;
            if (index >= arrayList.size()) {
                return;
            }
            if (name.equalsIgnoreCase((String) arrayList.get(index))) {
                // Two removes at one index drop the name and then its value, which has shifted
                // into that slot; stepping back two rechecks the pair that moved in, so removing a
                // from [a,1,a,2] tests index 0 twice and empties the list.
                arrayList.remove(index);
                arrayList.remove(index);
                index -= 2;
            }
            index += 2;
        }
    }

    public final void set(String name, String value) {
        // A null value fails here with NullPointerException before any pair is removed.
        value.getClass();
        HeaderChecks.checkName(name);
        HeaderChecks.checkValue(value, name);
        // Old pairs go first, so only the new pair, appended at the end, remains.
        this.removeAll(name);
        HeaderChecks.append(this, name, value);
    }

    @Override
    public final Object get() {
        Object defaults = HeaderDefaults.INSTANCE;

        return new HeadersView(this.namesAndValues);
    }

}
