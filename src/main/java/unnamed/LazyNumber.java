/*
 * A Number that keeps its text and parses it again on every conversion. Equality and hashing use
 * only the text.
 */
package unnamed;

public final class LazyNumber extends Number {
    public final String value;

    public LazyNumber(String str) {
        this.value = str;
    }

    @Override
    public final double doubleValue() {
        return Double.parseDouble(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LazyNumber)) return false;
        LazyNumber other = (LazyNumber) obj;
        String thisValue = this.value;
        String otherValue = other.value;
        // Because the text is compared, "1" and "1.0" are unequal even though they hold the same
        // value.
        return thisValue == otherValue || thisValue.equals(otherValue);
    }

    @Override
    public final float floatValue() {
        return Float.parseFloat(this.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final int intValue() {
        String text = this.value;
        try {
            // Parsing falls back from int to long to BigDecimal. "4294967297" overflows int,
            // parses as a long and truncates to 1, while "1.5" reaches the BigDecimal step and
            // gives 1.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                return (int) Long.parseLong(text);
            } catch (NumberFormatException e2) {
                return com.google.gson.internal.NumberLimits.parseBigDecimal(text).intValue();
            }
        }
    }

    @Override
    public final long longValue() {
        String text = this.value;
        try {
            // Text such as "1e3" fails Long.parseLong and is read through BigDecimal instead,
            // giving 1000.
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return com.google.gson.internal.NumberLimits.parseBigDecimal(text).longValue();
        }
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
