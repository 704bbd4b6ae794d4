/*
 * Flags that select which entity kinds an export includes: stops, routes, route stops and notes
 * default on, both photo kinds off.
 */
package tr.com.evrilin.smartrouteplanner.model;

import java.io.Serializable;

/**
 * Configurable export options for selected database entities.
 */
public class BackupOptions implements Serializable {
    public boolean includeStops = true;
    public boolean includeRoutes = true;
    public boolean includeRouteStops = true;
    public boolean includeStopPhotos = false;
    public boolean includeRouteStopPhotos = false;
    public boolean includeNotes = true;
}
