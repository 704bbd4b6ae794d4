/*
 * Builds a message by putting each argument, turned to text without letting toString throw, into
 * successive %s placeholders of a template.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LenientFormat {

  public static String lenientFormat(
      String template, Object... args) {

    // The caller's array is overwritten in place with the text forms.
    for (int i = 0; i < args.length; i++) {
      args[i] = lenientToString(args[i]);
    }

    StringBuilder builder = new StringBuilder(
        template.length() + (16 * args.length));
    int templateStart = 0;
    int i = 0;
    // Stops when arguments run out or no %s follows templateStart; "a %s b %s" with 1 and 2 gives
    // "a 1 b 2".
    while (i < args.length) {
      int placeholderStart = template.indexOf("%s", templateStart);
      if (placeholderStart == -1) {
        break;
      }
      builder.append(template, templateStart, placeholderStart);
      builder.append(args[i++]);
      templateStart = placeholderStart + 2;
    }
    // Leftover template text, unused %s included, is copied as is; "x" with 1 and 2 gives "x [1,
    // 2]".
    builder.append(template, templateStart, template.length());

    // Arguments without a placeholder are appended in square brackets.
    if (i < args.length) {
      builder.append(" [").append(args[i++]);
      while (i < args.length) {
        builder.append(", ").append(args[i++]);
      }
      builder.append(']');
    }

    return builder.toString();

  }

  private static String lenientToString(Object o) {

    if (o == null) {
      return "null";
    }

    // If toString throws, the object shows as class name and identity hash, and a warning is
    // logged.
    try {
      return o.toString();
    } catch (Exception e) {
      String objectToString =
          o.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(o));
      Logger.getLogger("com.google.common.base.Strings")
          .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
              "Exception during lenientFormat for " + objectToString, e);
      return "<" + objectToString + " threw " + e.getClass().getName() + ">";
    }

  }

}
