/*
 * Declares a Binder-style callback that receives keyed Bundle messages and status strings.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface IMessageCallback extends IInterface {
    void sendMessage(String key, Bundle bundle, String value);

    void notifyStatus(String status);
}
