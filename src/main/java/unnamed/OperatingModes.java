/*
 * Formats a mode number through TextJoin.withChar with an OperatingMode prefix and a closing
 * parenthesis.
 */
package unnamed;

public abstract class OperatingModes {
    public static String describe(int mode) {
        return TextJoin.withChar("OperatingMode(mode=", mode, ')');
    }
}
