/*
 * Checked exception whose message constructor rejects an empty detail through
 * Preconditions.checkNotEmpty; the no-argument form leaves the message null.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class DetailMessageException extends Exception {
    public DetailMessageException(String str) {
        super(str);
        Preconditions.checkNotEmpty(str, "Detail message must not be empty");
    }

    public DetailMessageException() {
    }
}
