/*
 * Turns each single stop into a bitmap marker icon, while DefaultClusterRenderer handles the
 * clusters. For each item about to be drawn, onBeforeClusterItemRendered asks getMarkerView for an
 * inflated marker view, loads it into the one shared IconGenerator and sets the bitmap it makes as
 * the marker icon. The two activity constructors set the mode and the activity that getMarkerView
 * uses for its layout inflater and selected stop ids. Rendering therefore needs one of them,
 * because the three-argument constructor alone leaves activityRef unset.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.AddStopFromMapActivity;
import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.model.markercluster.MarkerItem;

/**
 * The stop markers of the clustered maps (AddStopFromMapActivity mode 0, MapActivity mode 1):
 * android-maps-utils' DefaultClusterRenderer draws the clusters, and each single stop gets the
 * app's marker view (first letters of its name on its colour, and its label for premium users).
 */
public final class ClusterRenderer extends DefaultClusterRenderer<MarkerItem> {
    /**
     * getMarkerView casts this to AddStopFromMapActivity in mode 0 and to MapActivity in any other
     * mode, so it must match the mode set beside it.
     */
    public EdgeToEdgeActivity activityRef;
    /**
     * The activity constructors set this to 0 or 1, and getMarkerView treats every value other
     * than 0 like 1.
     */
    public int mode;
    public final IconGenerator markerIconGenerator;

    public ClusterRenderer(AddStopFromMapActivity addStopFromMapActivity, Context context, GoogleMap googleMap, ClusterManager<MarkerItem> host) {
        this(context, googleMap, host);
        this.mode = 0;
        this.activityRef = addStopFromMapActivity;
    }

    public ClusterRenderer(MapActivity mapActivity, Context context, GoogleMap googleMap, ClusterManager<MarkerItem> host) {
        this(context, googleMap, host);
        this.mode = 1;
        this.activityRef = mapActivity;
        // This runs after the delegated constructor has set 4, so in mode 1 two nearby stops
        // already form a cluster, while mode 0 needs four.
        setMinClusterSize(2);
    }

    public ClusterRenderer(Context context, GoogleMap googleMap, ClusterManager<MarkerItem> host) {
        super(context, googleMap, host);
        setMinClusterSize(4);
        // One generator is reused for every marker, and its content view is replaced for each
        // item.
        this.markerIconGenerator = new IconGenerator(context);
        // The marker view draws its own background.
        this.markerIconGenerator.setBackground(null);
    }

    @Override
    protected void onBeforeClusterItemRendered(MarkerItem item, MarkerOptions markerOptions) {
        // The generator holds one content view at a time, so setting the view and calling makeIcon
        // must happen together for each item before the next one is set.
        this.markerIconGenerator.setContentView(getMarkerView(item));
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(this.markerIconGenerator.makeIcon()));
    }

    /**
     * Both modes build the view from item_addStopFromMap, and the branches differ only in which
     * activity's id set marks the stop as chosen.
     */
    public final View getMarkerView(MarkerItem marker) {
        switch (this.mode) {
            case 0:
                View inflate = this.activityRef.getLayoutInflater().inflate(R.layout.item_addStopFromMap, (ViewGroup) null);
                TextView textView = inflate.findViewById(R.id.item_textView_title);
                // A stop counts as chosen when the item says it is added or its sid is already
                // among the route's stop ids.
                boolean z = marker.isAdded() || ((AddStopFromMapActivity) this.activityRef).routeStopIds.contains(Long.valueOf(marker.getSid()));
                String substring = "";
                // Shows at most the first two characters of the title: "Harbour" gives "Ha", "A"
                // stays "A", and a null title leaves the text empty.
                if (marker.getTitle() != null) {
                    if (marker.getTitle().length() > 2) {
                        substring = marker.getTitle().substring(0, 2);
                    } else {
                        substring = marker.getTitle();
                    }
                }
                if (z) {
                    substring = DialogUtils.concat("", substring);
                }
                textView.setText(substring);
                ImageView imageView = inflate.findViewById(R.id.item_imageView_mapIcon);
                int intColor = marker.getIntColor();
                // Tints both the text background and the icon with the stop colour through
                // SRC_ATOP, which keeps each drawable's shape and replaces its colour.
                textView.getBackground().setColorFilter(new PorterDuffColorFilter(intColor, PorterDuff.Mode.SRC_ATOP));
                boolean c = ColorUtils2.isDark(intColor);
                // -1 and -16777216 are opaque white and black as ARGB ints, so a dark stop colour
                // gets white text with a black shadow and a light one gets black text with a white
                // shadow.
                textView.setTextColor(c ? -1 : -16777216);
                textView.setShadowLayer(2.0f, 0.0f, 0.0f, c ? -16777216 : -1);
                imageView.setColorFilter(new PorterDuffColorFilter(intColor, PorterDuff.Mode.SRC_ATOP));
                TextView textView2 = inflate.findViewById(R.id.item_textView_markerLabel);
                LinearLayout linearLayout = inflate.findViewById(R.id.item_linearLayout_label);
                // The label row is shown only for premium users with a non-empty label. A null
                // label, an empty label and a non-premium user all hide it with GONE, so it takes
                // no space.
                if (AppConstants.isPremium) {
                    String label = marker.getLabel();
                    if (label != null && !label.isEmpty()) {
                        textView2.setText(label);
                        linearLayout.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                    }
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
                return inflate;
            default:
                View inflate2 = this.activityRef.getLayoutInflater().inflate(R.layout.item_addStopFromMap, (ViewGroup) null);
                TextView textView3 = inflate2.findViewById(R.id.item_textView_title);
                // Uses the same rule as mode 0, but checks the map screen's selected stop ids.
                boolean z2 = marker.isAdded() || ((MapActivity) this.activityRef).selectedStopIds.contains(Long.valueOf(marker.getSid()));
                String substring2 = "";
                if (marker.getTitle() != null) {
                    if (marker.getTitle().length() > 2) {
                        substring2 = marker.getTitle().substring(0, 2);
                    } else {
                        substring2 = marker.getTitle();
                    }
                }
                if (z2) {
                    substring2 = DialogUtils.concat("", substring2);
                }
                textView3.setText(substring2);
                ImageView imageView2 = inflate2.findViewById(R.id.item_imageView_mapIcon);
                int intColor2 = marker.getIntColor();
                textView3.getBackground().setColorFilter(new PorterDuffColorFilter(intColor2, PorterDuff.Mode.SRC_ATOP));
                boolean c2 = ColorUtils2.isDark(intColor2);
                textView3.setTextColor(c2 ? -1 : -16777216);
                textView3.setShadowLayer(2.0f, 0.0f, 0.0f, c2 ? -16777216 : -1);
                imageView2.setColorFilter(new PorterDuffColorFilter(intColor2, PorterDuff.Mode.SRC_ATOP));
                TextView textView4 = inflate2.findViewById(R.id.item_textView_markerLabel);
                LinearLayout linearLayout2 = inflate2.findViewById(R.id.item_linearLayout_label);
                if (AppConstants.isPremium) {
                    String label2 = marker.getLabel();
                    if (label2 != null && !label2.isEmpty()) {
                        textView4.setText(label2);
                        linearLayout2.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout2.setVisibility(View.GONE);
                    }
                } else {
                    linearLayout2.setVisibility(View.GONE);
                }
                return inflate2;
        }
    }
}
