/*
 * Formats a template by replacing each %s with the next argument, and does not fail on arguments
 * whose toString throws. The first pass rewrites args in place with their string forms, so the
 * caller's array is changed. The second pass fills placeholders from left to right, and any
 * arguments left over are appended in square brackets.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LenientFormatter {

    /**
     * A null template or args array throws NullPointerException. Example: format("a %s b", 1, 2)
     * gives "a 1 b [2]", and format("%s %s", 1) gives "1 %s" because unmatched placeholders stay
     * as written.
     */
    public static String format(String template, Object... args) {
        int argCount;
        int index = 0;
        while(true) {
            argCount = args.length;
            if(index >= argCount) {
                break;
            }

            Object arg = args[index];
            String text;
            if(arg == null) {
                text = "null";
            }
            else {
                try {
                    text = arg.toString();
                }
                catch(Exception e) {
                    // A failing toString is replaced by the class name, @ and the hex identity
                    // hash, logged at WARNING with the exception, and shown in angle brackets
                    // together with the exception's class name.
                    String objectId = MathUtils.concat(arg.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(arg)));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for " + objectId, e);
                    text = StringFormatter.concat("<", objectId, " threw ", e.getClass().getName(), ">");
                }
            }

            args[index] = text;
            ++index;
        }

        // The capacity allows 16 characters per argument on top of the template length; the
        // builder grows if that is too small.
        StringBuilder builder = new StringBuilder(argCount * 16 + template.length());
        int argIndex = 0;
        int templateStart = 0;
        int length;
        while(true) {
            length = args.length;
            if(argIndex >= length) {
                break;
            }

            int placeholderStart = template.indexOf("%s", templateStart);
            if(placeholderStart == -1) {
                break;
            }

            builder.append(template, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            templateStart = placeholderStart + 2;
            ++argIndex;
        }

        builder.append(template, templateStart, template.length());
        if(argIndex < length) {
            // Arguments without a placeholder are appended in brackets.
            builder.append(" [");
            builder.append(args[argIndex]);
            int extraIndex = argIndex + 1;
            while(true) {
                int total = args.length;
                if(extraIndex >= total) {
                    break;
                }

                builder.append(", ");
                builder.append(args[extraIndex]);
                ++extraIndex;
            }

            builder.append(']');
        }

        return builder.toString();
    }
}
