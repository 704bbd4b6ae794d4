/*
 * The script-level null: it converts to false, 0.0 and "null", cannot have methods called on it,
 * and treats all instances as equal with hash code 1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class NullValue implements ScriptValue {
    @Override
    public final Boolean toBoolean() {
        return false;
    }

    @Override
    public final Double doubleValue() {
        return Double.valueOf(0.0d);
    }

    @Override
    public final String stringValue() {
        return "null";
    }

    @Override
    public final ScriptValue callMethod(String name, RequestContext context, ArrayList arguments) {
        // Example: name "size" gives "null has no function size"; an empty name gives the prefix
        // alone.
        throw new IllegalStateException(name.length() != 0 ? "null has no function ".concat(name) : new String("null has no function "));
    }

    @Override
    public final Iterator keyIterator() {
        // Returns null rather than an empty iterator, so callers must check before iterating.
        return null;
    }

    @Override
    public final ScriptValue copy() {
        // Returns the shared ScriptValue.NULL constant rather than this instance.
        return ScriptValue.NULL;
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || (other instanceof NullValue);
    }

    @Override
    public final int hashCode() {
        return 1;
    }
}
