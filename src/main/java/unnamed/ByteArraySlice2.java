/*
 * Views a range of a shared byte array as a ByteString2, shifting every index by offset and
 * bounding it by length. The constructor range-checks offset plus length against the array size
 * before storing either value.
 */
package unnamed;

public final class ByteArraySlice2 extends ByteString2 {
   public final int length;
   public final int offset;

   public ByteArraySlice2(byte[] copy, final int n, final int n2) {
      super(copy);
      ByteString2.checkRange(n, n + n2, copy.length);
      this.offset = n;
      this.length = n2;
   }

   @Override
   public final byte byteAt(final int n) {
      final int length = this.length;
      // The OR is negative exactly when n is negative or n is at least length; for example, length
      // 4 and n 4 gives 4 - 5 = -1, so it throws.
      if ((n | length - (n + 1)) < 0) {
         if (n < 0) {
            throw new ArrayIndexOutOfBoundsException(MathUtils.joinInt(n, "Index < 0: "));
         }
         throw new ArrayIndexOutOfBoundsException(DialogUtils.joinInts(n, length, "Index > length: ", ", "));
      }
      else {
         return super.bytes[this.offset + n];
      }
   }

   @Override
   public final void copyTo(final int n, final byte[] array) {
      System.arraycopy(super.bytes, this.offset, array, 0, n);
   }

   @Override
   public final int getOffsetIntoBytes() {
      return this.offset;
   }

   @Override
   public final byte internalByteAt(final int n) {
      return super.bytes[this.offset + n];
   }

   @Override
   public final int size() {
      return this.length;
   }
}
