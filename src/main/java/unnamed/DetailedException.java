/*
 * Checked exception that carries a details buffer and is built from either a cause or a message.
 */
package unnamed;

public final class DetailedException extends Exception {
   public final Buffer2 details;

   public DetailedException(Exception cause, Buffer2 details) {
      super(cause);
      this.details = details;
   }

   public DetailedException(String message, Buffer2 details) {
      super(message);
      this.details = details;
   }
}
