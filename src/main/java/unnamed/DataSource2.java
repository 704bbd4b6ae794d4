/*
 * Decodes a value, encodes one, and exposes its field descriptor.
 */
package unnamed;

public interface DataSource2 {
   Object convert(final ValueDecoder p0);

   void apply(final ValueEncoder p0, final Object p1);

   FieldDescriptor getOptions();
}
