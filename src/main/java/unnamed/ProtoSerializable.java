/*
 * Base for serializable messages. toByteArray computes the size, allocates an exact buffer, has
 * the class's schema write into it and checks that the buffer was filled. The subclass must also
 * be a SizedMessage, or the cast fails.
 */
package unnamed;

import java.io.IOException;

public abstract class ProtoSerializable {
   protected int memoizedSize;

   public final byte[] toByteArray() {
      try {
         SizedMessage message = (SizedMessage)this;
         int size = message.getSerializedSize();
         byte[] bytes = new byte[size];
         ArrayOutput output = new ArrayOutput(size, bytes);
         MessageSchema schema = SchemaRegistry.INSTANCE.schemaFor(message.getClass());
         OutputWriter writer = output.writer;
         // Reuses the output's writer when it has one, and otherwise wraps the output in a new
         // writer.
         schema.writeTo(message, writer == null ? new OutputWriter(output) : writer);
         // A schema that writes fewer bytes than the computed size is reported here instead of
         // returning a partly zero array.
         if(size - output.position != 0) {
            throw new IllegalStateException("Did not write as much data as expected.");
         }

         return bytes;
      } catch (IOException e) {
         // The IOException is rethrown as an unchecked exception whose message names the class.
         MultiRoleHandler2.throwRuntimeWithCause(StringFormatter.concat("Serializing ", this.getClass().getName(), " to a byte array threw an IOException (should never happen)."), e);
         return null;
      }
   }

   public abstract int computeSerializedSize(MessageSchema schema);
}
