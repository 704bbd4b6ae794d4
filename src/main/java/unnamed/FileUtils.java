/*
 * Builds file paths under a base directory, writes a byte array to a file and deletes directory
 * trees. resolveFile creates the subdirectory through ensureSubdirectory before returning the
 * child File, and ensureDirectory creates any missing directories.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class FileUtils
{
    /**
     * Returns null when either name is null or empty, so callers must check the result. Only the
     * parent directory is created; the file itself is not.
     */
    public static File resolveFile(final String s, final String s2, final File file) {
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s2)) {
            return new File(ensureSubdirectory(file, s), s2);
        }
        return null;
    }
    
    public static boolean writeBytes(final File file, final byte[] b) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // On Android 14 and later the file is marked read-only just after it is opened. The
            // stream that is already open can still write to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                file.setReadOnly();
            }
            fileOutputStream.write(b);
            fileOutputStream.flush();
            return true;
        }
        catch (IOException ex) {
            return false;
        }
        finally {
            com.google.android.gms.common.util.IOUtils.closeQuietly(fileOutputStream);
        }
    }
    
    public static File ensureSubdirectory(final File file, final String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        final File file2 = new File(file, s);
        ensureDirectory(file2, false);
        return file2;
    }
    
    /**
     * When b is true, a plain file at this path is deleted first so that mkdirs can create a
     * directory there. A failure of delete or mkdirs is ignored.
     */
    public static void ensureDirectory(final File file, final boolean b) {
        if (b && file.exists() && !file.isDirectory()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
    }
    
    public static boolean deleteRecursively(final File file) {
        if (!file.exists()) {
            return true;
        }
        final File[] listFiles = file.listFiles();
        boolean b;
        if (listFiles != null) {
            b = true;
            for (int i = 0; i < listFiles.length; ++i) {
                final File file2 = listFiles[i];
                // Every child is still visited after a failure because the recursive call runs
                // before b is read. A null entry makes the result false.
                b = (file2 != null && deleteRecursively(file2) && b);
            }
        }
        else {
            b = true;
        }
        return file.delete() && b;
    }
}
