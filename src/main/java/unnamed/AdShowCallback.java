/*
 * Android IInterface contract for loading, preloading and showing ad events, each reporting
 * through an AdResultCallback, plus registering callbacks under a string key.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.internal.ads.zzcbv;

public interface AdShowCallback extends IInterface {
    void load(zzcbv adEvent, AdResultCallback adResultCallback);

    void preload(zzcbv adEvent, AdResultCallback adResultCallback);

    void show(zzcbv adEvent, AdResultCallback adResultCallback);

    void register(String str, AdResultCallback adResultCallback);

    void unregister(String str);
}
