/*
 * Wraps a GeneratedMessageLite by passing it to the vm6 constructor.
 */
package unnamed;

public final class WrappedMessage extends vm6 {
   public WrappedMessage(GeneratedMessageLite message) {
      super(message);
   }
}
