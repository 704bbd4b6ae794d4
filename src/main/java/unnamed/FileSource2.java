/*
 * Declares a single accessor through which an implementer exposes a File.
 */
package unnamed;

import java.io.File;

public interface FileSource2 {
    File getFile();
}
