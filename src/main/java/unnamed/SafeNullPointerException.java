/*
 * Declares a final NullPointerException subtype with no added fields or behavior.
 */
package unnamed;

public final class SafeNullPointerException extends NullPointerException {
}
