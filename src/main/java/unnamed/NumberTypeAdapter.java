/*
 * Converts JSON numbers to and from `Double` or `Float`, depending on the `kind` set at
 * construction, with null passed through both ways. On writing, `strict` adds a finiteness check
 * before output. For doubles the writer also rejects NaN and infinity unless its `strictness` is
 * 1, and the value is emitted as `Double.toString` text. Floats are handed to `writer.value`.
 */
package unnamed;

import java.io.IOException;

public final class NumberTypeAdapter extends ValueAdapter {

   public final int kind;
   public final boolean strict;


   public NumberTypeAdapter(int kind, boolean strict) {
      this.kind = kind;
      this.strict = strict;
   }

   // Kind 0 handles doubles, any other kind handles floats.
   @Override
   public final Object read(JsonTokenReader reader) {
      int kind = this.kind;
      Number number = null;
      switch(kind) {
      case 0:
         // A peek result of 9 is consumed with `nextNull`, and the method then returns null.
         if(reader.peek() == 9) {
            reader.nextNull();
         } else {
            number = reader.nextDouble();
         }

         return number;
      default:
         if(reader.peek() == 9) {
            reader.nextNull();
         } else {
            // Floats are read as doubles and narrowed, so precision beyond float range is lost.
            // For example, 0.1 becomes 0.1f.
            number = (float)reader.nextDouble();
         }

         return number;
      }
   }

   @Override
   public final void write(JsonTokenWriter writer, Object value) throws IOException {
      int kind = this.kind;
      boolean strict = this.strict;
      switch(kind) {
      case 0:
         Number number = (Number)value;
         if(number == null) {
            writer.nullValue();
         } else {
            double doubleValue = number.doubleValue();
            if(strict) {
               FloatingPointChecks.checkFinite(doubleValue);
            }

            // A pending property name must be written before the value check and `beforeValue`.
            // The value is then appended as raw text, so 1.0 is written as "1.0".
            writer.writeDeferredName();
            if(writer.strictness != 1 && (Double.isNaN(doubleValue) || Double.isInfinite(doubleValue))) {
               throw new IllegalArgumentException("Numeric values must be finite, but was " + doubleValue);
            }

            writer.beforeValue();
            writer.out.append(Double.toString(doubleValue));
         }
         break;
      default:
         Number floatNumber = (Number)value;
         if(floatNumber == null) {
            writer.nullValue();
         } else {
            float floatValue = floatNumber.floatValue();
            if(strict) {
               FloatingPointChecks.checkFinite(floatValue);
            }

            Float boxed;
            // A value that is already a `Float` is passed on as is, and other `Number` types are
            // boxed from their float value.
            if(floatNumber instanceof Float) {
               boxed = (Float)floatNumber;
            } else {
               boxed = Float.valueOf(floatValue);
            }

            writer.value(boxed);
         }
      }

   }
}
