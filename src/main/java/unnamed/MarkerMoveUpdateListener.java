/*
 * Moves a map marker a step along the straight line from its start to its end position on every
 * frame of a value animator. The animator's current value is the fraction of the way travelled.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Moves a marker along the straight line from one position to another as the animation runs.
 */
public final class MarkerMoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Marker marker;
    public final LatLng from;
    public final LatLng to;

    public MarkerMoveUpdateListener(Marker marker, LatLng from, LatLng to) {
        this.marker = marker;
        this.from = from;
        this.to = to;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, so it has to be a float animator, or this cast
        // fails. A value of 0 puts the marker on from, and 1 puts it on to.
        float fraction = (Float) animation.getAnimatedValue();
        // Example: from latitude 40.0 to 41.0 at fraction 0.25 gives 40.0 + 1.0 × 0.25 = 40.25.
        // Longitude is blended the same way on the next line.
        double lat = from.latitude + (to.latitude - from.latitude) * fraction;
        double lon = from.longitude + (to.longitude - from.longitude) * fraction;
        marker.setPosition(new LatLng(lat, lon));
    }
}
