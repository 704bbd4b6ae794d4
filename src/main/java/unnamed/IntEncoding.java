/*
 * Three integer encoding choices: DEFAULT, SIGNED and FIXED, with no extra fields.
 */
package unnamed;

public enum IntEncoding {
    DEFAULT,
    SIGNED,
    FIXED;

    IntEncoding() {
    }
}
