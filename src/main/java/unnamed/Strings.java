/*
 * Builds messages leniently. format fills "%s" placeholders from its arguments in order, and
 * safeToString turns any object into text without letting its toString throw.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class Strings {
    // Substitutes each "%s" in order; arguments left over are appended in brackets.
    public static String format(String template, Object... args) {
        // The capacity reserves 16 extra characters per argument; it only sizes the buffer.
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int i = 0;
        int i2 = 0;
        int placeholder;
        // For example, format("a %s b %s", 1) stops after one argument and gives "a 1 b %s".
        // format("x=%s", 1, 2) fills one placeholder and gives "x=1 [2]".
        while (i < args.length && (placeholder = template.indexOf("%s", i2)) != -1) {
            builder.append(template, i2, placeholder);
            builder.append(safeToString(args[i]));
            i2 = placeholder + 2;
            i++;
        }
        builder.append(template, i2, template.length());
        if (i < args.length) {
            builder.append(" [");
            builder.append(safeToString(args[i]));
            for (int i3 = i + 1; i3 < args.length; i3++) {
                builder.append(", ");
                builder.append(safeToString(args[i3]));
            }
            builder.append(']');
        }
        return builder.toString();
    }

    public static String safeToString(Object obj) {
        if (obj == null) {
            return "null";
        }
        // If toString throws, the result is the class name, '@' and the hex identity hash, such as
        // "<Foo@1a2b threw java.lang.IllegalStateException>", and a warning with the exception is
        // logged.
        try {
            return obj.toString();
        } catch (Exception e) {
            String str = obj.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(obj));
            Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                    "Exception during lenientFormat for ".concat(str), e);
            String name = e.getClass().getName();
            // The extra 8 characters cover "<" plus " threw ", and the final 1 covers ">".
            StringBuilder sb = new StringBuilder(str.length() + 8 + name.length() + 1);
            sb.append("<");
            sb.append(str);
            sb.append(" threw ");
            sb.append(name);
            sb.append(">");
            return sb.toString();
        }
    }
}
