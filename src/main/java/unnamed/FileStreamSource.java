package unnamed;

import java.io.File;
import java.io.FileInputStream;

public final class FileStreamSource extends InputStreamSource implements FileSource {

    public final File file;

    /**
     * Wraps an InputStream that is open on a File.
     * @param in the opened InputStream
     * @param file file to which InputStream is open
     */
    public FileStreamSource(FileInputStream in, File file) {
        super(in, 1);
        this.file = file;
    }

    /** {@inheritDoc} */
    @Override public final File getFile() {
        return file;
    }
}
