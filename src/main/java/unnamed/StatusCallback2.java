/*
 * Binder interface that reports a status code back for an ad request.
 */
package unnamed;

import android.os.IInterface;

public interface StatusCallback2 extends IInterface {
    void notifyStatus(AdRequestInfo requestInfo, String statusCode);
}
