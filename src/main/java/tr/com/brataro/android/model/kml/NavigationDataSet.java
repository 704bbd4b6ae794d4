package tr.com.brataro.android.model.kml;

import java.util.ArrayList;

/**
 * What NavigationSaxHandler reads from a KML file: the placemarks in document order, the one
 * titled "Route" kept apart, and the placemark being read.
 */
public class NavigationDataSet {
    private final ArrayList<Placemark> placemarks = new ArrayList<>();
    private Placemark currentPlacemark;
    private Placemark routePlacemark;

    public Placemark getCurrentPlacemark() {
        return currentPlacemark;
    }

    public void setCurrentPlacemark(Placemark currentPlacemark) {
        this.currentPlacemark = currentPlacemark;
    }

    public void setRoutePlacemark(Placemark routePlacemark) {
        this.routePlacemark = routePlacemark;
    }

    public void addCurrentPlacemark() {
        placemarks.add(currentPlacemark);
    }
}
