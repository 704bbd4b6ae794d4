/*
 * Holds one integer constant, zero, and touches its class loader when initialized.
 */
package unnamed;

public abstract class ConstantsHolder2 {
    public static final int DEFAULT_VALUE = 0;

    static {
        ConstantsHolder2.class.getClassLoader();
    }
}
