/*
 * Builds the options for a Google ID credential request from a server client id. It creates two
 * bundles from the id, both marked with auto-select allowed and a type priority of 2000, and holds
 * an empty scope set. An empty id is rejected after the bundles are built.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

public final class GoogleIdOptions {
    public final Bundle primaryBundle;
    public final Bundle secondaryBundle;
    public final Set scopes;
    public final String serverClientId;

    public GoogleIdOptions(String serverClientId) {
        Bundle bundle = CredentialBundles.create(serverClientId);
        Bundle bundle2 = CredentialBundles.create(serverClientId);
        this.primaryBundle = bundle;
        this.secondaryBundle = bundle2;
        EmptySet set = EmptySet.INSTANCE;
        this.scopes = set;
        bundle.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true);
        bundle2.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true);
        bundle.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 2000);
        bundle2.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 2000);
        this.serverClientId = serverClientId;
        // The check runs only after both bundles are filled. An empty id then ends the
        // constructor, through Logger3.fail or through the NullPointerException from throw null.
        if (serverClientId.length() <= 0) {
            Logger3.fail("serverClientId should not be empty");
            throw null;
        }
    }
}
