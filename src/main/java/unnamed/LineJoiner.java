/*
 * Joins the list's elements into one string with a newline between each pair and none at the end.
 * An empty list gives an empty string.
 */
package unnamed;

import java.io.IOException;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.Objects;

public abstract class LineJoiner {
    @androidx.annotation.Nullable
    public static String join(AbstractList list) {
        Iterator iterator = list.iterator();
        StringBuilder builder = new StringBuilder();
        try {
            if (iterator.hasNext()) {
                Object nextValue = iterator.next();
                // A null element throws NullPointerException. A CharSequence is appended as is,
                // and any other element through its toString().
                Objects.requireNonNull(nextValue);
                ((Appendable) builder).append(nextValue instanceof CharSequence ? (CharSequence) nextValue : nextValue.toString());
                while (iterator.hasNext()) {
                    ((Appendable) builder).append((CharSequence) "\n");
                    nextValue = iterator.next();
                    Objects.requireNonNull(nextValue);
                    ((Appendable) builder).append(nextValue instanceof CharSequence ? (CharSequence) nextValue : nextValue.toString());
                }
            }
        } catch (IOException e) {
            // StringBuilder's append does not throw IOException, so this catch only satisfies
            // Appendable's declared signature.
            throw new AssertionError(e);
        }
        return builder.toString();
    }
}
