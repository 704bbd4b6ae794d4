/*
 * Groups consent categories: STORAGE covers ad and analytics storage, and DMA covers ad user data.
 */
package unnamed;

public enum ConsentType2 {
    STORAGE(ConsentCategory.AD_STORAGE, ConsentCategory.ANALYTICS_STORAGE),
    DMA(ConsentCategory.AD_USER_DATA);
    public final ConsentCategory[] consentTypes;

    ConsentType2(ConsentCategory... consentTypes) {
        this.consentTypes = consentTypes;
    }
}
