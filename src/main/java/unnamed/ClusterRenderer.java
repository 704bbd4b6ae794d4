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

import com.google.maps.android.ui.RotationLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tr.com.brataro.android.activity.AddStopFromMapActivity;
import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.model.markercluster.MarkerItem;

public final class ClusterRenderer implements ClusterDisplay {
    public static final int[] CLUSTER_SIZES = {10, 20, 50, 100, 200, 500, 1000};
    public static final DecelerateInterpolator INTERPOLATOR = new DecelerateInterpolator();
    public ItemFilter clusterListener;
    public final GoogleMapWrapper clusterManager;
    public float zoom;
    public final RequestContext iconGenerator;
    public final ClusterHost host;
    public int minClusterSize = 4;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final ShapeDrawable colorDrawable;
    public final TaggedHolder markerCache = new TaggedHolder(6);
    public final TaggedHolder clusterCache;
    public Set pendingItems;
    public final RenderHandler handler;
    public Set visibleItems;
    public final SparseArray iconCache;
    public final long animationDuration;
    public final boolean animate;
    public ItemListener itemListener;
    public EdgeToEdgeActivity activityRef;
    public int mode;

    public ClusterRenderer(AddStopFromMapActivity addStopFromMapActivity, Context context, GoogleMapWrapper googleMapWrapper, ClusterHost host) {
        this(context, googleMapWrapper, host);
        this.mode = 0;
        this.activityRef = addStopFromMapActivity;
    }

    public ClusterRenderer(MapActivity mapActivity, Context context, GoogleMapWrapper googleMapWrapper, ClusterHost host) {
        this(context, googleMapWrapper, host);
        this.mode = 1;
        this.activityRef = mapActivity;
        this.minClusterSize = 2;
    }

    public ClusterRenderer(Context context, GoogleMapWrapper googleMapWrapper, ClusterHost host) {
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        this.pendingItems = Collections.newSetFromMap(concurrentHashMap);
        this.iconCache = new SparseArray();
        TaggedHolder taggedHolder = new TaggedHolder(6);
        this.clusterCache = taggedHolder;
        this.handler = new RenderHandler(this, 0);
        this.clusterManager = googleMapWrapper;
        this.animate = true;
        this.animationDuration = 300L;
        float f = context.getResources().getDisplayMetrics().density;
        RequestContext requestContext = new RequestContext(context);
        this.iconGenerator = requestContext;
        SquareLabelView squareLabelView = new SquareLabelView(context);
        squareLabelView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        squareLabelView.setId(R.id.text);
        int i = (int) (12.0f * f);
        squareLabelView.setPadding(i, i, i, i);
        RotationLayout rotationLayout = (RotationLayout) requestContext.container;
        rotationLayout.removeAllViews();
        rotationLayout.addView(squareLabelView);
        View findViewById = rotationLayout.findViewById(R.id.text);
        requestContext.textView = findViewById instanceof TextView ? (TextView) findViewById : null;
        TextView textView = (TextView) requestContext.textView;
        if (textView != null) {
            textView.setTextAppearance(context, 2132018729);
        }
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        this.colorDrawable = shapeDrawable;
        ShapeDrawable shapeDrawable2 = new ShapeDrawable(new OvalShape());
        shapeDrawable2.getPaint().setColor(-2130706433);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable2, shapeDrawable});
        int i2 = (int) (3.0f * f);
        layerDrawable.setLayerInset(1, i2, i2, i2, i2);
        requestContext.setBackground(layerDrawable);
        this.host = host;
    }

    // Returns the point in the list closest to the given one, within the algorithm's maximum distance.
    public static ScreenPoint findClosestCluster(ClusterRenderer renderer, ArrayList list, ScreenPoint point) {
        ScreenPoint closest = null;
        if (list != null && !list.isEmpty()) {
            int maxDistance = renderer.host.algorithm.getMaxDistance();
            double minDistanceSquared = maxDistance * maxDistance;
            int size = list.size();
            int i = 0;
            while (i < size) {
                Object o = list.get(i);
                i++;
                ScreenPoint candidate = (ScreenPoint) o;
                double dx = candidate.x - point.x;
                double dy = candidate.y - point.y;
                double distanceSquared = dy * dy + dx * dx;
                if (distanceSquared < minDistanceSquared) {
                    closest = candidate;
                    minDistanceSquared = distanceSquared;
                }
            }
        }
        return closest;
    }

    @Override // unnamed.ClusterDisplay
    public final void onAdd() {
        ClusterHost clusterHost = this.host;
        MarkerGroup markers = clusterHost.markers;
        markers.clickListener = new TaskLambda(6, this);
        markers.infoWindowClickListener = new PoolFactory(this);
        markers.infoWindowLongClickListener = new RendererListener(7, this);
        MarkerGroup clusterMarkers = clusterHost.clusterMarkers;
        clusterMarkers.clickListener = new IndexedCallback(17, this);
        clusterMarkers.infoWindowClickListener = new RendererListener(8, this);
        clusterMarkers.infoWindowLongClickListener = new RendererListener(7, this);
    }

    @Override // unnamed.ClusterDisplay
    public final void onClustersChanged(Set set) {
        RenderHandler renderHandler = this.handler;
        synchronized (renderHandler) {
            renderHandler.nextTask = new RenderTask((ClusterRenderer) renderHandler.renderer, set, 0);
        }
        renderHandler.sendEmptyMessage(0);
    }

    @Override // unnamed.ClusterDisplay
    public final void setClusterListener(ItemFilter listener) {
        this.clusterListener = listener;
    }

    @Override // unnamed.ClusterDisplay
    public final void onRemove() {
        ClusterHost clusterHost = this.host;
        MarkerGroup markers = clusterHost.markers;
        markers.clickListener = null;
        markers.infoWindowClickListener = null;
        markers.infoWindowLongClickListener = null;
        MarkerGroup clusterMarkers = clusterHost.clusterMarkers;
        clusterMarkers.clickListener = null;
        clusterMarkers.infoWindowClickListener = null;
        clusterMarkers.infoWindowLongClickListener = null;
        this.executor.shutdownNow();
    }

    @Override // unnamed.ClusterDisplay
    public final void setItemListener(ItemListener listener) {
        this.itemListener = listener;
    }

    public final MarkerIcon getClusterIcon(ClusterGroup cluster) {
        int b = cluster.getSize();
        int[] sizes = CLUSTER_SIZES;
        if (b > sizes[0]) {
            int i = 0;
            while (true) {
                if (i >= 6) {
                    b = sizes[6];
                    break;
                }
                int i2 = i + 1;
                if (b < sizes[i2]) {
                    b = sizes[i];
                    break;
                }
                i = i2;
            }
        }
        SparseArray sparseArray = this.iconCache;
        MarkerIcon icon = (MarkerIcon) sparseArray.get(b);
        if (icon == null) {
            ShapeDrawable shapeDrawable = this.colorDrawable;
            float remaining = 300.0f - Math.min(b, 300.0f);
            shapeDrawable.getPaint().setColor(Color.HSVToColor(new float[]{remaining * remaining / 90000.0f * 220.0f, 1.0f, 0.6f}));
            RequestContext requestContext = this.iconGenerator;
            Context context = (Context) requestContext.context;
            TextView textView = (TextView) requestContext.textView;
            if (textView != null) {
                textView.setTextAppearance(context, 2132018729);
            }
            MarkerIcon created = BitmapDescriptors.fromBitmap(requestContext.makeIcon(b < sizes[0] ? String.valueOf(b) : b + "+"));
            sparseArray.put(b, created);
            return created;
        }
        return icon;
    }

    public final View getMarkerView(MarkerItem marker) {
        switch (this.mode) {
            case 0:
                View inflate = this.activityRef.getLayoutInflater().inflate(R.layout.item_addStopFromMap, (ViewGroup) null);
                TextView textView = (TextView) inflate.findViewById(R.id.item_textView_title);
                boolean z = marker.isAdded() || ((AddStopFromMapActivity) this.activityRef).routeStopIds.contains(Long.valueOf(marker.getSid()));
                String substring = "";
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
                ImageView imageView = (ImageView) inflate.findViewById(R.id.item_imageView_mapIcon);
                int intColor = marker.getIntColor();
                textView.getBackground().setColorFilter(new PorterDuffColorFilter(intColor, PorterDuff.Mode.SRC_ATOP));
                boolean c = ColorUtils2.isDark(intColor);
                textView.setTextColor(c ? -1 : -16777216);
                textView.setShadowLayer(2.0f, 0.0f, 0.0f, c ? -16777216 : -1);
                imageView.setColorFilter(new PorterDuffColorFilter(intColor, PorterDuff.Mode.SRC_ATOP));
                TextView textView2 = (TextView) inflate.findViewById(R.id.item_textView_markerLabel);
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.item_linearLayout_label);
                if (AppConstants.isPremium) {
                    String label = marker.getLabel();
                    if (label != null && !label.isEmpty()) {
                        textView2.setText(label);
                        linearLayout.setVisibility(0);
                    } else {
                        linearLayout.setVisibility(8);
                    }
                } else {
                    linearLayout.setVisibility(8);
                }
                return inflate;
            default:
                View inflate2 = this.activityRef.getLayoutInflater().inflate(R.layout.item_addStopFromMap, (ViewGroup) null);
                TextView textView3 = (TextView) inflate2.findViewById(R.id.item_textView_title);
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
                ImageView imageView2 = (ImageView) inflate2.findViewById(R.id.item_imageView_mapIcon);
                int intColor2 = marker.getIntColor();
                textView3.getBackground().setColorFilter(new PorterDuffColorFilter(intColor2, PorterDuff.Mode.SRC_ATOP));
                boolean c2 = ColorUtils2.isDark(intColor2);
                textView3.setTextColor(c2 ? -1 : -16777216);
                textView3.setShadowLayer(2.0f, 0.0f, 0.0f, c2 ? -16777216 : -1);
                imageView2.setColorFilter(new PorterDuffColorFilter(intColor2, PorterDuff.Mode.SRC_ATOP));
                TextView textView4 = (TextView) inflate2.findViewById(R.id.item_textView_markerLabel);
                LinearLayout linearLayout2 = (LinearLayout) inflate2.findViewById(R.id.item_linearLayout_label);
                if (AppConstants.isPremium) {
                    String label2 = marker.getLabel();
                    if (label2 != null && !label2.isEmpty()) {
                        textView4.setText(label2);
                        linearLayout2.setVisibility(0);
                    } else {
                        linearLayout2.setVisibility(8);
                    }
                } else {
                    linearLayout2.setVisibility(8);
                }
                return inflate2;
        }
    }
}
