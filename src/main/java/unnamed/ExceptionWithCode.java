/*
 * Unchecked exception whose code is always 1, set by its only constructor.
 */
package unnamed;

public final class ExceptionWithCode extends RuntimeException {
   public final int code;

   public ExceptionWithCode() {
      this.code = 1;
   }
}
