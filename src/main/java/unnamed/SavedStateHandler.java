/*
 * Gathers saved state for the handles held by a lazily created HandlesRegistry and restores it
 * under a fixed key. performRestore consumes the registry's state once, merges it over any pending
 * savedBundle and sets restored. saveState merges savedBundle with each handle's fresh bundle and
 * clears restored, so the next performRestore consumes again.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class SavedStateHandler implements StateProvider {
    public final ResourceHolder registry;
    public final LazyValue providerLazy;
    public boolean restored;
    public Bundle savedBundle;

    public SavedStateHandler(ResourceHolder savedStateRegistry, ItemHolderSource itemSource) {
        // getClass() rejects a null registry with NullPointerException.
        savedStateRegistry.getClass();
        this.registry = savedStateRegistry;
        ProviderFunction providerFunction = new ProviderFunction(17, itemSource);
        // Nothing is built until getValue is first called on the lazy value.
        this.providerLazy = new LazyValue(providerFunction);
    }

    @Override // unnamed.StateProvider
    public final Bundle saveState() {
        Bundle bundleA = BundleFactory.create(Arrays.copyOf(new KeyValuePair[0], 0));
        Bundle bundle2 = this.savedBundle;
        // savedBundle is copied in first, so a handle that writes the same key below replaces the
        // older value.
        if (bundle2 != null) {
            bundleA.putAll(bundle2);
        }
        Set<Map.Entry> setEntrySet = (Set<Map.Entry>) ((HandlesRegistry) this.providerLazy.getValue()).handles.entrySet();
        for (Map.Entry entry : setEntrySet) {
            String str = (String) entry.getKey();
            Bundle bundleA2 = ((SavedStateSource) ((SettingsHolder) entry.getValue()).settings.stateProvider).saveState();
            // Handles with empty state add no key to the result.
            if (!bundleA2.isEmpty()) {
                str.getClass();
                bundleA.putBundle(str, bundleA2);
            }
        }
        this.restored = false;
        return bundleA;
    }

    public final void performRestore() {
        if (!this.restored) {
            Bundle bundleConsumeRestoredState = this.registry.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle bundleA = BundleFactory.create(Arrays.copyOf(new KeyValuePair[0], 0));
            Bundle bundle2 = this.savedBundle;
            if (bundle2 != null) {
                bundleA.putAll(bundle2);
            }
            if (bundleConsumeRestoredState != null) {
                // Values consumed from the registry are put after savedBundle, so on a shared key
                // the restored value wins.
                bundleA.putAll(bundleConsumeRestoredState);
            }
            this.savedBundle = bundleA;
            this.restored = true;
            // Calling getValue forces the lazy HandlesRegistry to be created at restore time.
            HandlesRegistry handlesRegistry = (HandlesRegistry) this.providerLazy.getValue();
        }
    }
}
