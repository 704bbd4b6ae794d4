/*
 * File helpers: getTempFile reserves an unused file in the cache directory, mmap maps the file
 * behind a content URI into memory read-only, and copyToFile writes a raw resource into a file.
 * I/O failures are reported as null or false instead of being thrown.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public abstract class TypefaceCompatUtil {
   public static File getTempFile(Context context) {
      File cacheDir = context.getCacheDir();
      if (cacheDir == null) {
         return null;
      } else {
         StringBuilder prefixBuilder = new StringBuilder();
         prefixBuilder.append(".font");
         prefixBuilder.append(Process.myPid());
         prefixBuilder.append("-");
         prefixBuilder.append(Process.myTid());
         prefixBuilder.append("-");
         // Example: process 1234 on thread 1240 yields the names .font1234-1240-0 up to
         // .font1234-1240-99.
         String prefix = prefixBuilder.toString();

         for (int i = 0; i < 100; ++i) {
            StringBuilder nameBuilder = new StringBuilder();
            nameBuilder.append(prefix);
            nameBuilder.append(i);
            File file = new File(cacheDir, nameBuilder.toString());

            try {
               // createNewFile is atomic and fails if the name already exists, so a returned file
               // was created by this call.
               if (file.createNewFile()) {
                  return file;
               }
            } catch (IOException e) {
               // this name is not usable, try the next one
            }
         }

         // Null comes back when all 100 names are taken or fail, as it does when there is no cache
         // directory.
         return null;
      }
   }

   public static MappedByteBuffer mmap(Context context, Uri uri) {
      ContentResolver resolver = context.getContentResolver();

      try (ParcelFileDescriptor descriptor = resolver.openFileDescriptor(uri, "r", (CancellationSignal) null)) {
         if (descriptor == null) {
            return null;
         }

         try (FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor())) {
            FileChannel channel = stream.getChannel();
            long size = channel.size();
            // A mapping does not depend on the channel that made it, so the buffer stays usable
            // after both try-with-resources blocks close the stream and the descriptor.
            return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
         }
      } catch (IOException e) {
         return null;
      }
   }

   public static boolean copyToFile(File file, Resources resources, int id) {
      InputStream input = null;
      try {
         input = resources.openRawResource(id);
         // Disk writes are allowed on this thread only for the copy; the finally below closes the
         // output first and then restores the previous policy.
         StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
         FileOutputStream output = null;
         try {
            // Passing false truncates any existing content, so the file ends up holding only the
            // resource.
            output = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = input.read(buffer)) != -1) {
               output.write(buffer, 0, read);
            }
            return true;
         } catch (IOException e) {
            e.getMessage();
            // The file may be left with a partial copy when false is returned.
            return false;
         } finally {
            if (output != null) {
               try {
                  output.close();
               } catch (IOException e) {
                  // ignored while closing
               }
            }
            StrictMode.setThreadPolicy(policy);
         }
      } finally {
         if (input != null) {
            try {
               input.close();
            } catch (IOException e) {
               // ignored while closing
            }
         }
      }
   }
}
