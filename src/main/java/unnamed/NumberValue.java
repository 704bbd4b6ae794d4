/*
 * Wraps a Double as a script value with script-style conversions: truthiness, string formatting
 * and a single callable method, toString. A null input is stored as NaN, so every method can unbox
 * value without a null check.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

public final class NumberValue implements ScriptValue {
    public final Double value;

    public NumberValue(Double value) {
        if (value == null) {
            this.value = Double.NaN;
            return;
        }

        this.value = value;
    }

    @Override
    public final ScriptValue copy() {
        // The copy holds the same immutable Double.
        return new NumberValue(this.value);
    }

    @Override
    public final Boolean toBoolean() {
        // NaN and zero are false, including negative zero, since -0.0 != 0 is false. Every other
        // value, infinities included, is true.
        boolean z = false;
        if (!Double.isNaN(this.value.doubleValue())) {
            if (this.value.doubleValue() != 0) {
                z = true;
            }

            return Boolean.valueOf(z);
        }

        return Boolean.valueOf(false);
    }

    @Override
    public final Iterator keyIterator() {
        return null;
    }

    @Override
    public final String asString() {
        String strJsValue;
        // NaN and the infinities are handled first because BigDecimal.valueOf throws
        // NumberFormatException for them.
        if (Double.isNaN(this.value.doubleValue())) {
            strJsValue = "";
        } else if (Double.isInfinite(this.value.doubleValue())) {
            strJsValue = (this.value > 0 ? "Infinity" : "-Infinity");
        } else {
            BigDecimal decimal = BigDecimal.valueOf(this.value.doubleValue());
            // Zero is rebuilt with scale 0, so 0.0 and -0.0 both become plain 0. Other values drop
            // trailing zeros: 1.50 becomes 1.5, and 100.0 becomes 1E+2 with scale -2.
            if (decimal.signum() == 0) {
                decimal = new BigDecimal(BigInteger.ZERO, 0);
            } else {
                decimal = decimal.stripTrailingZeros();
            }

            DecimalFormat format = new DecimalFormat("");
            format.setRoundingMode(RoundingMode.HALF_UP);
            int precision;
            // With a positive scale, the minimum number of fraction digits is the precision minus
            // one: 1.5 has precision 2, giving 1. Otherwise the scale is used instead: 1E+2 gives
            // -3, which NumberFormat treats as 0.
            if (decimal.scale() > 0) {
                precision = decimal.precision();
            } else {
                precision = decimal.scale();
            }

            format.setMinimumFractionDigits(precision - 1);
            strJsValue = format.format(decimal);
            int exponentIndex = strJsValue.indexOf("");
            if (exponentIndex > 0) {
                // Values with exponents from -6 through 20 take toPlainString, so 1E+2 with
                // exponent 2 prints 100. Exponents such as 25 or -7 keep the formatted text after
                // two replacements.
                int exponent = Integer.parseInt(strJsValue.substring(exponentIndex + 1));
                // Small exponents are written out in plain notation.
                return (exponent < 0 && exponent > -7) || (exponent >= 0 && exponent < 21) ? decimal.toPlainString() : strJsValue.replace("", "").replace("", "");
            }
        }

        return strJsValue;
    }

    @Override
    public final ScriptValue callMethod(String methodName, RequestContext state, ArrayList parameters) {
        // Only toString is callable. Any other name throws IllegalArgumentException, with a
        // message built from asString and the method name.
        if (!"toString".equals(methodName)) {
            throw new IllegalArgumentException(this.asString() + "." + methodName + " is not a function.");
        }

        return new StringValue(this.asString());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof NumberValue)) {
            return false;
        }

        // Double.equals compares bit patterns, so two NaN values are equal while 0.0 and -0.0
        // differ, which matches hashCode.
        return this.value.equals(((NumberValue) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final Double toNumber() {
        return this.value;
    }

    @Override
    public final String toString() {
        return this.asString();
    }
}
