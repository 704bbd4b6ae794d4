/*
 * Holds a single static TaggedPayload, built once when the class loads, from
 * PhenotypeServerToken.flagStore.
 */
package unnamed;

public final class ApiClientHolder {
    public static final TaggedPayload LOGGER = new TaggedPayload(PhenotypeServerToken.flagStore, 6);
}
