/*
 * Applies a map of values pushed to this listener to a shared AdSpecs store, holding the store's
 * lock while writing. Kind 0 copies a non-empty persistentData string into the store and into the
 * app settings. Any other kind stores the extras string with its expiry and then calls
 * onExtrasChanged.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public final class DataUpdateListener implements DataListener {

    public final int kind;
    public final AdSpecs store;

    public DataUpdateListener(AdSpecs adStore, int kind) {
        this.kind = kind;
        this.store = adStore;
    }

    @Override
    public final void onUpdate(Object sender, Map items) {
        switch (this.kind) {
            case 0: {
                if (items != null && items.containsKey("persistentData")
                        && !TextUtils.isEmpty((CharSequence) items
                        .get("persistentData"))) {
                    synchronized (this.store) {
                        this.store.persistentData = (String) items.get("persistentData");
                        AppState.INSTANCE.settingsHolder.settings().setPersistentData(this.store.persistentData);
                    }
                }
                break;
            }
            default: {
                if (items != null && items.containsKey("extras")) {
                    // Stays Long.MAX_VALUE when expires is absent or is not a valid long, so an
                    // input of "abc" keeps the maximum.
                    long expires = Long.MAX_VALUE;
                    if (items.containsKey("expires")) {
                        try {
                            expires = Long.parseLong((String) items.get("expires"));
                        } catch (NumberFormatException fallback) {
                            // nothing to do
                        }
                    }
                    synchronized (this.store) {
                        this.store.extras = (String) items.get("extras");
                        this.store.extrasExpiry = expires;
                        // Runs inside the lock after both fields are set, so it sees the new
                        // extras and expiry together.
                        this.store.onExtrasChanged();
                    }
                }
            }
        }
    }
}
