/*
 * Holds a zero default flag value; its static block also reads E_PetSpeciesData.DEFAULT, which
 * makes that class initialize first.
 */
package unnamed;

public abstract class Defaults2 {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        E_PetSpeciesData registry = E_PetSpeciesData.DEFAULT;
    }
}
