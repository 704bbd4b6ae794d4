/*
 * Throws IllegalArgumentException, with a message built by String.format from the template and
 * args, when the checked expression is false.
 */
package unnamed;

public abstract class Preconditions6 {

  public static void checkArgument(boolean expression, String errorMessageTemplate, Object... args) {
    if (!expression) {
      throw new IllegalArgumentException(String.format(errorMessageTemplate, args));
    }
  }
}
