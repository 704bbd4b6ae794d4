/*
 * Integer division that rounds an inexact quotient by a RoundingMode, which is fixed here. It
 * starts from Java's truncating quotient and, when a remainder is left, moves that quotient one
 * step toward the sign of the true result if the mode calls for it.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class IntDivision {
    // Divides rounding toward positive infinity.
    public static int divideRounded(int n, int n2) {
        RoundingMode rm = RoundingMode.CEILING;
        // A zero divisor throws before any division is done.
        if (n2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int n3 = n / n2;
        int n4 = n - n2 * n3;
        if (n4 == 0) {
            return n3;
        }
        // The value becomes 1 when n and n2 share a sign and -1 when they differ: the shift
        // spreads the sign bit of the XOR, and OR-ing with 1 gives -1 or 1.
        n = (n ^ n2) >> 31 | 1;
        switch (rm) {
            default: {
                throw new AssertionError();
            }
            case HALF_UP:
            case HALF_EVEN:
            case HALF_DOWN: {
                int n5 = Math.abs(n4);
                int n7 = n5 - (Math.abs(n2) - n5);
                if (n7 == 0) {
                    RoundingMode halfUp = RoundingMode.HALF_UP;
                    RoundingMode halfEven = RoundingMode.HALF_EVEN;
                    return n3;
                }
                if (n7 <= 0) return n3;
                break;
            }
            // Truncation already rounds a negative quotient up, so only a positive one gains 1.
            // For 7/2, 3 becomes 4; -7/2 stays at -3.
            case CEILING: {
                if (n > 0) break;
                return n3;
            }
            case DOWN: {
                return n3;
            }
            case UP: {
                return n3 + n;
            }
            case FLOOR: {
                if (n >= 0) return n3;
                break;
            }
            case UNNECESSARY: {
                RoundingChecks.checkExact(false);
                return n3;
            }
        }
        return n3 + n;
    }
}
