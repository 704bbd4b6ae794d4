/*
 * Pairs an int status with a list of entries. Its string form is only the status name from
 * StatusNames, without the entries.
 */
package unnamed;

import java.util.ArrayList;

public final class StatusHolder {

    public final int status;
    public final ArrayList entries;

    public StatusHolder(int status, ArrayList entries) {
        this.status = status;
        this.entries = entries;
    }

    @Override
    public final String toString() {
        return StatusNames.nameOf(this.status);
    }
}
