/*
 * Three StringPreference constants, keyed by numeric id strings and built at class load against
 * the one CacheOptions store cast from PhenotypeServerToken.flagStore.value.
 */
package unnamed;

public final class AdUnitIds {
    public static final StringPreference adUnitOne;
    public static final StringPreference adUnitTwo;
    public static final StringPreference adUnitThree;

    static {
        CacheOptions closeModel = (CacheOptions) PhenotypeServerToken.flagStore.value;

        adUnitOne = new StringPreference("45761323", closeModel, "");
        adUnitTwo = new StringPreference("45762029", closeModel, "");
        adUnitThree = new StringPreference("45762030", closeModel, "");
    }
}
