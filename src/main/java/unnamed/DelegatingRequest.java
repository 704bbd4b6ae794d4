/*
 * Adds nothing to BuilderBase; it only passes the message to its constructor.
 */
package unnamed;

public final class DelegatingRequest extends BuilderBase {
   public DelegatingRequest(GeneratedMessage2 message) {
      super(message);
   }
}
