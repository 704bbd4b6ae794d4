// Stand-in for the ML Kit document scanner (com.google.android.gms:play-services-mlkit-document-scanner),
// which the registry does not serve: the scanner is not available.
// The client's start-scan task fails with MlKitException UNAVAILABLE (14), the error the real
// client gives when Google Play services has no scanner module.
package com.google.mlkit.vision.documentscanner;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;

public final class GmsDocumentScanning {
    private GmsDocumentScanning() {
    }

    public static GmsDocumentScanner getClient(GmsDocumentScannerOptions options) {
        return activity -> Tasks.forException(new MlKitException(
                "Feature not available in the current version of the Google Play services",
                MlKitException.UNAVAILABLE));
    }
}
