/*
 * Callbacks for an ad being loaded, opened and closed.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzm;

public interface AdEventListener3 {
	void onAdClosed();
	
	void onAdLoaded(zzm ad);
	
	void onAdOpened();
}
