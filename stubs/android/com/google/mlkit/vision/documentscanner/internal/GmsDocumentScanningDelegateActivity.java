// Stand-in for the ML Kit document scanner (com.google.android.gms:play-services-mlkit-document-scanner),
// which the registry does not serve: the scanner is not available.
// The activity that would hand the scan to Google Play services; started anyway, it ends at once
// with RESULT_CANCELED and no result.
package com.google.mlkit.vision.documentscanner.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.activity.ComponentActivity;

public class GmsDocumentScanningDelegateActivity extends ComponentActivity {
    /** Fills in the scan request of an intent bound for Google Play services; here it is kept as it is. */
    public static Intent w(Context context, Intent intent) {
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
