package tr.com.brataro.android.model;

import android.os.Bundle;

public class EventBundle {

    /**
     * The reference is final, but the Bundle it points to can still be changed.
     */
    public final Bundle data;

    public EventBundle(Bundle data) {
        this.data = data;
    }
}
