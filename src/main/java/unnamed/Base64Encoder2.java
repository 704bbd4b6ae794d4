package unnamed;

import android.util.Base64;

public abstract class Base64Encoder2 {
   /**
    * Null input returns null instead of throwing.
    */
   public static String encodeBase64(byte[] bytes) {
      String encoded;
      if (bytes == null) {
         encoded = null;
      } else {
         // URL-safe alphabet, no padding, no line wraps
         encoded = Base64.encodeToString(bytes, 11);
      }

      return encoded;
   }
}
