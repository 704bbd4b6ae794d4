package unnamed;

import com.google.android.gms.maps.model.BitmapDescriptor;

/**
 * A drawn marker icon and the anchor point (fractions of its width and height) that sits on
 * the marker's position.
 */
public final class MarkerIcon {
    public final BitmapDescriptor icon;
    public final float anchorU;
    public final float anchorV;

    public MarkerIcon(BitmapDescriptor icon, float anchorU, float anchorV) {
        this.icon = icon;
        this.anchorU = anchorU;
        this.anchorV = anchorV;
    }
}
