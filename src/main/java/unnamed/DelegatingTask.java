/*
 * Adds nothing to MessageBuilderBase; it only passes the message up.
 */
package unnamed;

public final class DelegatingTask extends MessageBuilderBase {
   public DelegatingTask(GeneratedMessageLiteBase message) {
      super(message);
   }
}
