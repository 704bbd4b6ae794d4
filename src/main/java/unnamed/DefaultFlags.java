/*
 * Holds one boolean flag, created once at class load from the shared flag store with a default of
 * false.
 */
package unnamed;

public final class DefaultFlags {
    public static final BooleanFlag defaultFlag;

    static {
        defaultFlag = PhenotypeServerToken.flagStore.booleanFlag("", false);
    }
}
