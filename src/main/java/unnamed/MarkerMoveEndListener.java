package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Puts a moved marker exactly on its end position when the move animation ends.
 */
public final class MarkerMoveEndListener extends AnimatorListenerAdapter {
    public final Marker marker;
    public final LatLng to;

    public MarkerMoveEndListener(Marker marker, LatLng to) {
        this.marker = marker;
        this.to = to;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        marker.setPosition(to);
    }
}
