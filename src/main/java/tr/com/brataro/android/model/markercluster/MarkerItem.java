/*
 * Holds one map marker for the Google Maps clustering utility, which reads its position, title,
 * snippet and z-index through the ClusterItem getters, while the other fields carry extra details
 * such as photo, notes, phone, country code and group name. The color is kept as a string and
 * turned into an Android color int on demand by getIntColor, whose cached value setColor resets.
 * Position, title, label, color and the added flag can change after construction; the other fields
 * are fixed.
 */
package tr.com.brataro.android.model.markercluster;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import unnamed.AppConstants;

public class MarkerItem implements ClusterItem {
    private LatLng position;
    private String title;
    private final String snippet;
    private final String photo;
    private final String countryCode, groupName;
    /**
     * Starts false and changes only through setAdded; nothing in this class reads it except
     * isAdded and toString.
     */
    private boolean added;
    private final long sid;
    /**
     * Boxed so that null can mean the color string has not been parsed yet.
     */
    private Integer intColorCache;
    private final float zIndex;
    private final String notes;
    private final String phone;
    /**
     * The empty-string initializer is always overwritten by the constructor argument, which may
     * itself be null.
     */
    private String label = "";
    private String color;

    public MarkerItem(long sid, double lat, double lon, String title, String snippet,
                      String photo, String countryCode, String groupName, String color,
                      float zIndex, String notes, String phone, String label) {
        this.sid = sid;
        this.position = new LatLng(lat, lon);
        this.title = title;
        this.snippet = snippet;
        this.photo = photo;
        this.countryCode = countryCode;
        this.groupName = groupName;
        this.zIndex = zIndex;
        this.color = color;
        this.notes = notes;
        this.phone = phone;
        this.label = label;
    }

    public String getColor() {
        return color;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Parses lazily and caches the result. A null or empty color uses AppConstants.defaultColor. An
     * unparsable color falls back to the default, and then to Color.BLUE. The cache stays until
     * setColor clears it.
     */
    public int getIntColor() {
        if (intColorCache == null) {
            // For example, null or "" falls through to the default color, while "#FF0000" is
            // parsed as given.
            String colorToUse = (color == null || color.isEmpty()) ? AppConstants.defaultColor : color;
            try {
                // Color.parseColor throws IllegalArgumentException for strings it cannot read,
                // such as "red-ish", which sends control to the fallback below.
                intColorCache = Color.parseColor(colorToUse);
            } catch (Exception e) {
                try {
                    intColorCache = Color.parseColor(AppConstants.defaultColor);
                } catch (Exception e1) {
                    intColorCache = Color.BLUE; // Fallback to blue
                }
            }
        }
        return intColorCache;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNotes() {
        return notes;
    }

    public String getPhone() {
        return phone;
    }


    public String getPhoto() {
        return photo;
    }

    public LatLng getPosition() {
        return position;
    }

    public long getSid() {
        return sid;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Autoboxes the primitive field into a new Float on each call.
     */
    public Float getZIndex() {
        return zIndex;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public void setColor(String color) {
        this.color = color;
        // Without this reset, getIntColor would keep returning the int parsed from the old string.
        this.intColorCache = null;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Color and label are not part of this text.
        return "MarkerItem{" +
                "position=" + position +
                ", title='" + title + '\'' +
                ", snippet='" + snippet + '\'' +
                ", photo='" + photo + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", groupName='" + groupName + '\'' +
                ", added=" + added +
                ", sid=" + sid +
                ", zIndex=" + zIndex +
                ", notes='" + notes + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
