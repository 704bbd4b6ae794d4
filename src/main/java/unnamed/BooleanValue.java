/*
 * Wraps a Java boolean as a script value, giving script code its string, number and truth
 * conversions and one callable method, toString. Two instances are equal and hash alike whenever
 * they hold the same flag, so they can stand in for each other as map keys.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class BooleanValue
implements ScriptValue {
    public final boolean value;

    public BooleanValue(Boolean bl) {
        // A null argument is stored as false, so new BooleanValue(null).asString() yields "false".
        bl = bl == null ? Boolean.valueOf(false) : bl;
        this.value = bl;
    }

    @Override
    public final ScriptValue copy() {
        return new BooleanValue(this.value);
    }

    @Override
    public final Boolean toBoolean() {
        return this.value;
    }

    @Override
    public final Iterator iterator() {
        return null;
    }

    @Override
    public final String asString() {
        return Boolean.toString(this.value);
    }

    @Override
    public final ScriptValue callFunction(String string, RequestContext requestContext, ArrayList arrayList) {
        // Only "toString" can be called; any other name, such as "foo" on a true value, throws
        // with the message "true.foo is not a function."
        if ("toString".equals(string)) {
            return new StringValue(Boolean.toString(this.value));
        }
        throw new IllegalArgumentException(Boolean.toString(this.value) + "." + string + " is not a function.");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BooleanValue)) {
            return false;
        }
        BooleanValue booleanValue = (BooleanValue)object;
        return this.value == booleanValue.value;
    }

    @Override
    public final int hashCode() {
        return Boolean.valueOf(this.value).hashCode();
    }

    @Override
    public final Double toNumber() {
        // true converts to 1.0 and false to 0.0.
        return this.value ? 1.0 : 0.0;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
