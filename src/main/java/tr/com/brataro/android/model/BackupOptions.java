package tr.com.brataro.android.model;

import java.io.Serializable;

/**
 * By default stops, routes, route stops and notes are included, and both kinds of photos are left
 * out.
 */
public class BackupOptions implements Serializable {

    public boolean includeStops = true;
    public boolean includeRoutes = true;
    public boolean includeRouteStops = true;
    public boolean includeStopPhotos = false;
    public boolean includeRouteStopPhotos = false;
    public boolean includeNotes = true;
}
