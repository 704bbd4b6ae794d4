/*
 * Immutable entry pairing a name, version number and display label with a set of permissions; the
 * set reference is kept as given, so later changes to it by the caller show through.
 */
package unnamed;

import java.util.Set;

public final class PermissionEntry {
    public final Set permissions;
    public final String label;
    public final String name;
    public final int version;

    public PermissionEntry(String name, int version, String label, Set permissions) {
        this.version = version;
        this.name = name;
        this.label = label;
        this.permissions = permissions;
    }
}
