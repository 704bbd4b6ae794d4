/*
 * Hex encoder that precomputes a 512-entry lookup table from a 16-digit alphabet, so each byte
 * becomes two characters through two array reads. encode appends the first length bytes of the
 * array to a StringBuilder, high digit first.
 */
package unnamed;

import java.io.IOException;

public final class HexEncoder extends BaseEncoder {
   public final char[] chars = new char[512];

   public HexEncoder(CharTable table) {
      super(table, null);
      char[] digits = table.digits;
      // An alphabet of any other length is rejected.
      if(digits.length != 16) {
         ArgChecks.reject();
         throw null;
      } else {
         // first half holds the high digit of each byte, second half the low digit
         for(int i = 0; i < 256; ++i) {
            char[] chars = this.chars;
            chars[i] = digits[i >>> 4];
            chars[i | 256] = digits[i & 15];
         }

      }
   }

   @Override
   public final void encode(StringBuilder builder, byte[] bytes, int length) throws IOException {
      int total = bytes.length;
      // A length beyond the array's size is rejected before anything is appended.
      RangeChecks.checkRange(0, length, total);

      for(int i = 0; i < length; ++i) {
         // Masking with 255 maps a signed byte to 0..255. For example, byte -1 gives 255, and
         // chars[255] and chars[511] both give the last digit.
         int value = bytes[i] & 255;
         char[] chars = this.chars;
         ((Appendable)builder).append(chars[value]);
         ((Appendable)builder).append(chars[value | 256]);
      }

   }
}
