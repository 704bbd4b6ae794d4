/*
 * Builder that passes the given message to BuilderBase and adds no behavior of its own.
 */
package unnamed;

public final class GenericMessageBuilder extends BuilderBase {
   public GenericMessageBuilder(GeneratedMessage2 message) {
      super(message);
   }
}
