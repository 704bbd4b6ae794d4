/*
 * Static helpers that write a byte array to a file, make sure a file's parent directory exists,
 * and move a file. Writes and copies open the output in append mode only if the WriteMode set
 * contains APPEND, and both build that set from an empty array, so they overwrite. moveFile first
 * tries a rename. If that fails, it copies in 8 KB chunks through a ResourceCloser that closes
 * both streams and then deletes the source.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;

public abstract class FileOperations {
   public static void writeBytes(File file, byte[] bytes) throws IOException {
      // The empty mode set makes the stream open in truncate mode, so existing contents are
      // replaced.
      WriteMode[] modes = new WriteMode[0];
      // getClass() dereferences file, so a null file throws NullPointerException before anything
      // is opened.
      file.getClass();
      ReadOnlySet modeSet = SetFactory.copyOf(modes);

      try (OutputStream stream = new FileOutputStream(file, modeSet.contains(WriteMode.APPEND))) {
         stream.write(bytes);
      }

   }

   public static void createParentDirs(File file) throws IOException {
      file.getClass();
      // The canonical path is taken first so that a relative name such as "a.txt" still yields its
      // real parent directory; getParentFile is null only for a root, and then nothing is done.
      File parent = file.getCanonicalFile().getParentFile();
      if(parent != null) {
         parent.mkdirs();
         // mkdirs also returns false when the directory already exists, so success is judged by
         // isDirectory afterwards; a failure is logged, not thrown.
         if(!parent.isDirectory()) {
            StringBuilder message = new StringBuilder("Unable to create parent directories of ");
            message.append(file);
            Logger6.error(message.toString());
            return;
         }
      }

   }

   public static void moveFile(File source, File destination) {
      try {
         source.getClass();
         destination.getClass();
         // Moving a file onto itself is reported through Log2.fail and returns without touching
         // either file.
         if(source.equals(destination)) {
            Log2.fail(TextFormat.format("Source %s and destination %s must be different", source, destination));
            return;
         }

         // renameTo can fail, for example across file systems, and then the content is copied
         // instead.
         if(!source.renameTo(destination)) {
            // Fall back to copying and deleting the source.
            if(source.equals(destination)) {
               Log2.fail(TextFormat.format("Source %s and destination %s must be different", source, destination));
               return;
            }

            ReadOnlySet modeSet = SetFactory.copyOf(new WriteMode[0]);
            ResourceCloser closer = new ResourceCloser();

            try {
               FileInputStream input = new FileInputStream(source);
               ((ArrayDeque)closer.resources).addFirst(input);
               FileOutputStream output = new FileOutputStream(destination, modeSet.contains(WriteMode.APPEND));
               ((ArrayDeque)closer.resources).addFirst(output);
               // The loop writes exactly the count each read returns until read gives -1; for
               // example, a 20000-byte file is copied as 8192 + 8192 + 3616 bytes.
               byte[] buffer = new byte[8192];

               while(true) {
                  int read = input.read(buffer);
                  if(read == -1) {
                     break;
                  }

                  output.write(buffer, 0, read);
               }
            } catch (Throwable e) {
               try {
                  // The cause is recorded on the closer before rethrowing. IOException,
                  // RuntimeException and Error pass through unchanged, any other throwable is
                  // wrapped in a RuntimeException, and the finally block closes the closer in each
                  // case.
                  closer.thrown = e;
                  if(e instanceof IOException) {
                     throw e;
                  }

                  if(e instanceof RuntimeException) {
                     throw e;
                  }

                  if(!(e instanceof Error)) {
                     throw new RuntimeException(e);
                  }

                  throw e;
               } finally {
                  closer.close();
               }
            }

            closer.close();
            // If the source cannot be removed, deleting the destination is attempted, and an error
            // is logged either way.
            if(!source.delete()) {
               if(!destination.delete()) {
                  Logger6.error("Unable to delete " + destination);
               } else {
                  Logger6.error("Unable to delete " + source);
               }
            }

         }
      } catch (Throwable e) {
         // Any throwable, checked ones included, leaves through sneakyThrow even though moveFile
         // declares none.
         throw sneakyThrow(e);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable is thrown unchanged; the return type
      // only lets callers write throw.
      throw (T) thrown;
   }
}
