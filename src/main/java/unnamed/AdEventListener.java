/*
 * Binder-style callback interface that receives one ad event carrying a zze value.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdEventListener extends IInterface {
    void onAdEvent(zze info);
}
