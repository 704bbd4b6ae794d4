/*
 * Mutable scan settings with defaults: maxFrames -1, supportedFormats holding only 101, four flags
 * set to true and an empty Optional.
 */
package unnamed;

import java.util.Optional;

public final class ScanOptions {
    public int maxFrames = -1;
    public int[] supportedFormats = {101};
    public boolean flagC = true;
    public boolean flagD = true;
    public boolean flagE = true;
    public boolean flagF = true;
    public final Optional emptyOption = Optional.empty();
}
