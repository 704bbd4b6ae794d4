package unnamed;

import android.os.IInterface;

// Binder interface exposing two name strings.
public interface IdentityService extends IInterface {
    String getPrimaryName();

    String getSecondaryName();
}
