/*
 * Wraps an Android Bundle, stored as given and not copied.
 */
package tr.com.evrilin.smartrouteplanner.model;

import android.os.Bundle;

public class EventBundle {

    public final Bundle data;

    public EventBundle(Bundle bundle) {
        data = bundle;
    }

}
