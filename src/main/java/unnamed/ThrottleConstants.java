/*
 * Holds one shared ThrottleLimiter, created with 25 at class initialization.
 */
package unnamed;

public abstract class ThrottleConstants {

    public static final ThrottleLimiter LIMITER;

    static {
        LIMITER = new ThrottleLimiter(25);
    }
}
