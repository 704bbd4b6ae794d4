// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform), which the
// registry does not serve: consent is not required.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener listener);
}
