/*
 * Holds a message schema, its info string and object table, and decodes a variable-length integer
 * at the start of the string into flags.
 */
package unnamed;

public final class PackedMessageInfo {
   public final ProtoMessage schema;
   public final String info;
   public final Object[] objects;
   public final int flags;

   public PackedMessageInfo(ProtoMessage schema, String info, Object[] objects) {
      this.schema = schema;
      this.info = info;
      this.objects = objects;
      char first = info.charAt(0);
      if (first < '\ud800') {
         this.flags = first;
         return;
      }

      // Values at or above 0xD800 carry 13 bits each and continue into the next char
      int value = first & 0x1fff;
      int index = 1;
      int shift = 13;
      char next;
      while (true) {
         int nextIndex = index + 1;
         next = info.charAt(index);
         if (next < '\ud800') {
            break;
         }

         value |= (next & 0x1fff) << shift;
         shift += 13;
         index = nextIndex;
      }

      // The terminating char supplies the top bits; for example, the chars 0xD801 then 0x0002 give
      // 1 | 2<<13 = 16385.
      this.flags = value | next << shift;
   }

   /**
    * Returns 1 when bit 0 is set; otherwise returns 3 when bit 2 is set and 2 when it is not.
    */
   public final int getStructureKind() {
      int flags = this.flags;
      if ((flags & 1) != 0) {
         return 1;
      } else {
         return (flags & 4) == 4 ? 3 : 2;
      }
   }
}
