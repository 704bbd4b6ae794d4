// Stand-in for the ML Kit document scanner (com.google.android.gms:play-services-mlkit-document-scanner),
// which the registry does not serve: the scanner is not available.
package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.content.IntentSender;
import com.google.android.gms.tasks.Task;

public interface GmsDocumentScanner {
    Task<IntentSender> getStartScanIntent(Activity activity);
}
