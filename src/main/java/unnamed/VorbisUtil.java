/*
 * Turns a list of Vorbis comment strings of the form key=value into metadata entries, and defines
 * g29 constants built from int arrays with counts 3, 5, 6, 7 and 8.
 */
package unnamed;

import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

/** Utility methods for Ogg Vorbis. */
public abstract class VorbisUtil {

  public static final g29 ORDERED_3 = new g29(new int[] {0, 2, 1}, 3);
  public static final g29 ORDERED_5 = new g29(new int[] {}, 5);
  public static final g29 ORDERED_6 = new g29(new int[] {}, 6);
  public static final g29 ORDERED_7;
  public static final g29 ORDERED_8;

  static {
    int[] tail7 = {};
    int[] order7 = new int[7];
    order7[0] = 0;
    System.arraycopy(tail7, 0, order7, 1, 6);
    ORDERED_7 = new g29(order7, 7);
    int[] tail8 = {};
    int[] order8 = new int[8];
    order8[0] = 0;
    System.arraycopy(tail8, 0, order8, 1, 7);
    ORDERED_8 = new g29(order8, 8);
  }

  public static be5 parseVorbisComments(List list) {

    List entries = new ArrayList<>();

    for (int i = 0; i < list.size(); i++) {

      String comment = (String) list.get(i);
      // The split limit of 2 keeps any further '=' in the value: "A=b=c" gives key "A" and value
      // "b=c". A string with no '=' gives one part and is logged and skipped.
      String[] parts = comment.split("=", 2);

      if (parts.length != 2) {

        ib7.c("Failed to parse Vorbis comment: ".concat(comment));

      } else if (parts[0].equals("METADATA_BLOCK_PICTURE")) {

        try {

          // Flag 0 selects default Base64 decoding. A malformed value throws
          // IllegalArgumentException, which is a RuntimeException, so only that picture is logged
          // and skipped while the loop goes on.
          byte[] data = Base64.decode(parts[1], 0);
          entries.add(x55.b(new v08(data)));

        } catch (RuntimeException e) {

          ib7.d("Failed to parse vorbis picture", e);
        }
      } else {
        entries.add(new m75(parts[0], parts[1]));
      }
    }
    // Returns null rather than an empty container when no entry was kept, which includes an empty
    // input list.
    if (entries.isEmpty()) {
      return null;
    } else {
      return new be5(entries);
    }
  }
}
