/*
 * Four consent bases, whose declaration order fixes each ordinal from 0 to 3.
 */
package unnamed;

public enum ConsentType {
    CONSENT(),
    LEGITIMATE_INTEREST(),
    FLEXIBLE_CONSENT(),
    FLEXIBLE_LEGITIMATE_INTEREST()
}
