/*
 * Holds a message's fields in a FieldMap and writes single field values in protobuf wire format.
 * makeImmutable freezes nested GeneratedMessage2 values through their schemas, then wraps the
 * map's overflow storage in unmodifiable views. equals and hashCode compare only the field map.
 * The int constructor freezes its message at once, and the static initializer builds one such
 * frozen instance.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ProtoMessage23 {
   public static final int DEFAULT_FLAGS;
   /**
    * Set once makeImmutable has finished, after which later calls return at once.
    */
   public boolean immutable;
   public final FieldMap fields;

   static {
      DEFAULT_FLAGS = 0;
      new ProtoMessage23(0);
   }

   public ProtoMessage23() {
      this.fields = new FieldMap();
   }

   public ProtoMessage23(final int n) {
      final FieldMap fields = new FieldMap();
      this.fields = fields;
      this.makeImmutable();
      this.makeImmutable();
   }

   /**
    * Writes the tag and then the value for one field: n is the field number, and the FieldKind
    * decides both the wire type and how o is cast, so o must match the kind or the cast fails.
    */
   public static void writeField(final ShapeData shapeData, final FieldKind fieldKind, final int n, final Object o) {
      // Groups carry no length prefix; the message is framed by a start-group tag (wire type 3)
      // and an end-group tag (wire type 4) with the same field number.
      if (fieldKind == FieldKind.GROUP) {
         final MessageContract message = (MessageContract)o;
         shapeData.writeTag(n, 3);
         ((GeneratedMessage2) message).writeTo(shapeData);
         shapeData.writeTag(n, 4);
         return;
      }
      shapeData.writeTag(n, fieldKind.wireType);
      final JavaKind javaKind = JavaKind.INT;
      // Cases follow FieldKind's declaration order, so reordering that enum changes which encoding
      // each kind gets.
      switch (fieldKind.ordinal()) {
         case 0: {
            shapeData.writeFixed64NoTag(Double.doubleToRawLongBits((double)o));
            break;
         }
         case 1: {
            shapeData.writeFixed32NoTag(Float.floatToRawIntBits((float)o));
            break;
         }
         case 2: {
            shapeData.writeUInt64NoTag((long)o);
            break;
         }
         case 3: {
            shapeData.writeUInt64NoTag((long)o);
            break;
         }
         case 4: {
            shapeData.writeInt32NoTag((int)o);
            break;
         }
         case 5: {
            shapeData.writeFixed64NoTag((long)o);
            break;
         }
         case 6: {
            shapeData.writeFixed32NoTag((int)o);
            break;
         }
         case 7: {
            // Booleans take one raw byte, 1 or 0.
            shapeData.writeRawByte((boolean)o ? (byte)1 : (byte)0);
            break;
         }
         case 8: {
            // A BytePayload is written as bytes even in the string case; otherwise o must be a
            // String.
            if (o instanceof BytePayload) {
               shapeData.writeBytesNoTag((BytePayload)o);
               return;
            }
            shapeData.writeStringNoTag((String)o);
            break;
         }
         case 9: {
            ((GeneratedMessage2) (MessageContract)o).writeTo(shapeData);
            break;
         }
         case 10: {
            shapeData.writeMessageNoTag((MessageContract)o);
            break;
         }
         case 11: {
            if (o instanceof BytePayload) {
               shapeData.writeBytesNoTag((BytePayload)o);
               return;
            }
            final byte[] array = (byte[])o;
            shapeData.writeByteArrayNoTag(array.length, array);
            break;
         }
         case 12: {
            shapeData.writeUInt32NoTag((int)o);
            break;
         }
         case 13: {
            // Enum values are written by their getNumber value, while a plain int is written as
            // is.
            if (o instanceof NumberedEnum) {
               shapeData.writeInt32NoTag(((NumberedEnum)o).getNumber());
               return;
            }
            shapeData.writeInt32NoTag((int)o);
            break;
         }
         case 14: {
            shapeData.writeFixed32NoTag((int)o);
            break;
         }
         case 15: {
            shapeData.writeFixed64NoTag((long)o);
            break;
         }
         case 16: {
            // zigzag encoding
            final int n2 = (int)o;
            // Maps signed values to unsigned so small magnitudes stay short: 0 gives 0, -1 gives
            // -1 ^ -2 = 1, 1 gives 0 ^ 2 = 2, and -2 gives 3.
            shapeData.writeUInt32NoTag(n2 >> 31 ^ n2 + n2);
            break;
         }
         case 17: {
            final long n3 = (long)o;
            // The same mapping on 64 bits, with the sign spread by shifting 63.
            shapeData.writeUInt64NoTag(n3 >> 63 ^ n3 + n3);
            break;
         }
         default: {
            break;
         }
      }
   }

   @Override
   public final boolean equals(final Object o) {
      // Equality depends only on the field map, not on the immutable flag.
      return this == o || (o instanceof ProtoMessage23 && this.fields.equals(((ProtoMessage23)o).fields));
   }

   @Override
   public final int hashCode() {
      return this.fields.hashCode();
   }

   public final void makeImmutable() {
      // Repeat calls do nothing once the flag is set.
      if (this.immutable) {
         return;
      }
      final FieldMap fields = this.fields;
      final int count = fields.arrayEntryCount;
      // Fields live in two places, an array part and an overflow map. Nested messages in both are
      // frozen through their schema and then marked immutable.
      for (int i = 0; i < count; ++i) {
         final Object value = fields.getArrayEntryAt(i).value;
         if (value instanceof GeneratedMessage2) {
            final GeneratedMessage2 generatedMessage2 = (GeneratedMessage2)value;
            SchemaRegistry2.DEFAULT.getSchema(generatedMessage2.getClass()).makeImmutable(generatedMessage2);
            generatedMessage2.markImmutable();
         }
      }
      final Iterator iterator = fields.getOverflowEntries().iterator();
      while (iterator.hasNext()) {
         final Object value2 = ((Map.Entry)iterator.next()).getValue();
         if (value2 instanceof GeneratedMessage2) {
            final GeneratedMessage2 generatedMessage3 = (GeneratedMessage2)value2;
            SchemaRegistry2.DEFAULT.getSchema(generatedMessage3.getClass()).makeImmutable(generatedMessage3);
            generatedMessage3.markImmutable();
         }
      }
      if (!fields.isImmutable) {
         if (fields.arrayEntryCount > 0) {
            fields.getArrayEntryAt(0).getClass();
            throw null;
         }
         final Iterator iterator2 = fields.getOverflowEntries().iterator();
         if (iterator2.hasNext()) {
            ((Map.Entry)iterator2.next()).getKey().getClass();
            FieldSetErrors.fail();
            return;
         }
      }
      if (!fields.isImmutable) {
         Map unmodifiableMap;
         Map descending;
         // An empty overflow map is replaced by the shared empty map rather than a wrapper. Both
         // the ascending and descending maps are swapped, so neither can be changed afterwards.
         if (fields.overflowEntries.isEmpty()) {
            unmodifiableMap = Collections.EMPTY_MAP;
         }
         else {
            unmodifiableMap = Collections.unmodifiableMap(fields.overflowEntries);
         }
         fields.overflowEntries = unmodifiableMap;
         if (fields.overflowEntriesDescending.isEmpty()) {
            descending = Collections.EMPTY_MAP;
         }
         else {
            descending = Collections.unmodifiableMap(fields.overflowEntriesDescending);
         }
         fields.overflowEntriesDescending = descending;
         fields.isImmutable = true;
      }
      this.immutable = true;
   }

   @Override
   public final Object clone() {
      // A message with no fields clones to a fresh, mutable ProtoMessage23.
      final ProtoMessage23 protoMessage23 = new ProtoMessage23();
      final FieldMap fields = this.fields;
      if (fields.arrayEntryCount > 0) {
         fields.getArrayEntryAt(0).getClass();
         throw null;
      }
      final Iterator iterator = fields.getOverflowEntries().iterator();
      if (!iterator.hasNext()) {
         return protoMessage23;
      }
      final Map.Entry entry = (Map.Entry)iterator.next();
      if (entry.getKey() == null) {
         entry.getValue();
         throw null;
      }
      FieldSetErrors.fail();
      return null;
   }
}
