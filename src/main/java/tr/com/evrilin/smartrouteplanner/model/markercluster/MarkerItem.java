/*
 * Map marker model: identity and display data (sid, snippet, photo, country, group, z-index) are
 * set once in the constructor, while position, title, color and an added flag stay mutable.
 */
package tr.com.evrilin.smartrouteplanner.model.markercluster;

import com.google.android.gms.maps.model.LatLng;

public class MarkerItem {

    private String color;
    private final String countryCode;
    private final String groupName;

    private LatLng position;
    private final String photo;
    private final long sid;
    private final String snippet;

    private String title;
    private final float zIndex;
    /**
     * Starts false; only setAdded changes it, and nothing in this class sets it on its own.
     */
    private boolean added = false;

    /**
     * Builds the LatLng from the raw lat and lng, so callers pass two doubles rather than a
     * LatLng; later moves go through setPosition.
     */
    public MarkerItem(long sid, double lat, double lng, String title, String snippet, String photo, String countryCode, String groupName, String color, float zIndex) {
        this.sid = sid;
        this.position = new LatLng(lat, lng);
        this.title = title;
        this.snippet = snippet;
        this.photo = photo;
        this.countryCode = countryCode;
        this.groupName = groupName;
        this.zIndex = zIndex;
        this.color = color;
    }

    public String getColor() {
        return this.color;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public String getPhoto() {
        return this.photo;
    }

    public LatLng getPosition() {
        return this.position;
    }

    public long getSid() {
        return this.sid;
    }

    public String getSnippet() {
        return this.snippet;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Boxes the primitive zIndex into a Float on each call; the value itself never changes after
     * construction.
     */
    public Float getZIndex() {
        return Float.valueOf(this.zIndex);
    }

    public boolean isAdded() {
        return this.added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * color is left out of the string, so two items differing only in color print the same.
     */
    @Override
    public String toString() {
        return "MarkerItem{position=" + this.position + ", title='" + this.title + "', snippet='" + this.snippet + "', photo='" + this.photo + "', countryCode='" + this.countryCode + "', groupName='" + this.groupName + "', added=" + this.added + ", sid=" + this.sid + ", zIndex=" + this.zIndex + '}';
    }
}
