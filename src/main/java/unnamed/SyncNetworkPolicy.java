/*
 * Enum listing three sync network choices: WIFI_ONLY, WIFI_OR_CELLULAR and NONE.
 */
package unnamed;

public enum SyncNetworkPolicy {
    WIFI_ONLY,
    WIFI_OR_CELLULAR,
    NONE
}
