/*
 * Copies a NotificationBuilder's text fields, flags, priority, ongoing flag and most of its
 * collections into final fields once, in the constructor. The three sets are exposed through
 * read-only views, while the list and both bundles are the builder's own objects.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public final class NotificationParams {

    public final int flags;

    public final int priority;

    public final String title;

    public final String body;

    public final String tag;

    public final Bundle options;

    public final Bundle extras;

    public final ArrayList items;

    public final Set keys;
    public final Set people;
    public final Set actions;

    public final boolean ongoing;

    /**
     * The only field not filled from the builder and the only one that can be reassigned; it stays
     * 0 until a caller sets it.
     */
    public long lastUpdated = 0L;

    public NotificationParams(NotificationBuilder builder) {
        this.title = builder.title;
        this.body = builder.body;
        this.tag = builder.tag;
        this.flags = builder.flags;
        this.priority = builder.priority;
        this.ongoing = builder.ongoing;

        this.extras = builder.extras;
        this.options = builder.options;
        // The wrapped map is not kept; this only fails on a missing map.
        Collections.unmodifiableMap(builder.metadata);

        // These share the builder's objects, so later changes to the builder's list or bundles
        // show through here too.
        this.items = builder.items;
        // Read-only views still reflect later changes to the builder's sets, and a null set makes
        // the constructor throw NullPointerException.
        this.keys = Collections.unmodifiableSet(builder.keys);
        this.people = Collections.unmodifiableSet(builder.people);
        this.actions = Collections.unmodifiableSet(builder.actions);
    }
}
