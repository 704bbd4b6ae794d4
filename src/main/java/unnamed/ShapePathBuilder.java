/*
 * Builds a closed outline for a rectangle from four corner treatments and four edges, keeps an
 * ordered list of media source holders with running window offsets and listener registrations, and
 * launches an ad overlay from stored web view and configuration objects. The outline code reuses
 * the arrays and scratch paths made by the no-argument constructor, and isEdgeIntersecting
 * overwrites them too, so one instance must not serve two threads at once. For the list, holders
 * get registered on insert only after prepare has run, and removeRange and unregisterItem later
 * release them. Calling a method of one role on an instance built for another fails with
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zzl;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

// The fields serve three unrelated roles; each constructor fills them with the types of its own role.
public final class ShapePathBuilder implements OverlayPresenter {
    /**
     * Playlist: the current Permutation. Outline: a two-float scratch point for the next corner's
     * start. Overlay: the OverlayOptions for launch. It is the only object field that is not
     * final, because insertItems, moveItems and shuffle replace it.
     */
    public Object getShuffleOrder;
    /**
     * Playlist: set once prepare has run. Outline: enables the separate handling of edges that
     * overlap a corner. Overlay: whether the overlay state is applied.
     */
    public boolean getProp_info;
    public final Object getProp_cache;
    public final Object getParams;
    public final Object getProp_parser;
    public final Object getProp_resourceBundle;
    public final Object getProp_offset;
    public final Object ShapesBuilder;
    public final Object getProp_request;
    public final Object items;
    public final Object context;
    public final Object source;

    /**
     * Playlist role: the holder list, uid map, entry map and enabled set start empty, and
     * getProp_info stays false until prepare.
     */
    public ShapePathBuilder(PlaylistListener listener, PlaybackAnalytics analytics, CallbackHandler callbackHandler, TransferObserver transferObserver, PlayerKey playerKey) {
        this.context = transferObserver;
        this.source = playerKey;
        this.getProp_cache = listener;
        this.getShuffleOrder = new Permutation();
        this.getProp_parser = new IdentityHashMap();
        this.getProp_resourceBundle = new HashMap();
        this.items = new ArrayList();
        this.getProp_offset = analytics;
        this.getParams = callbackHandler;
        this.getProp_request = new HashMap();
        this.ShapesBuilder = new HashSet();
    }

    /**
     * Overlay role: only stores the given collaborators; no work happens until showOverlay.
     */
    public ShapePathBuilder(Context context, AdWebViewFactory webViewFactory, AdConfiguration configuration, VersionInfoParcel versionInfo, StateRegistry registry, ComponentFuture components, AdWebView webView, OverlayState overlayState, boolean enabled, OverlayHandler overlayHandler, OverlayConfig overlayConfig, OverlayOptions overlayOptions) {
        this.context = context;
        this.source = webViewFactory;
        this.items = configuration;
        this.getProp_parser = versionInfo;
        this.getProp_resourceBundle = registry;
        this.getProp_cache = components;
        this.getProp_request = webView;
        this.ShapesBuilder = overlayState;
        this.getProp_info = enabled;
        this.getProp_offset = overlayHandler;
        this.getParams = overlayConfig;
        this.getShuffleOrder = overlayOptions;
    }

    /**
     * Outline role: index i of each array belongs to one corner, and getProp_info starts true, so
     * edges that overlap a corner are clipped and merged apart from the main path.
     */
    public ShapePathBuilder() {
        this.context = new Canvas2[4];
        this.source = new Matrix[4];
        this.items = new Matrix[4];
        this.getProp_parser = new PointF();
        this.getProp_resourceBundle = new Path();
        this.getProp_cache = new Path();
        this.getProp_offset = new Canvas2();
        this.getParams = new float[2];
        this.getShuffleOrder = new float[2];
        this.getProp_request = new Path();
        this.ShapesBuilder = new Path();
        this.getProp_info = true;
        // Fills the arrays so getShapePath can reuse these objects on every call.
        for (int i = 0; i < 4; i++) {
            ((Canvas2[]) this.context)[i] = new Canvas2();
            ((Matrix[]) this.source)[i] = new Matrix();
            ((Matrix[]) this.items)[i] = new Matrix();
        }
    }

    /**
     * Removes every holder, then inserts at holders.size(), which is 0 once the removal has run,
     * so the new list starts the playlist.
     */
    public MediaTimeline setItems(List list, Permutation shuffleOrder) {
        ArrayList holders = (ArrayList) items;
        removeRange(0, holders.size());
        return insertItems(holders.size(), list, shuffleOrder);
    }

    /**
     * Despite the name, it checks 0 ≤ i ≤ i2 ≤ size, stores the shuffle order and removes the
     * holders in [i, i2) before rebuilding the timeline.
     */
    public MediaTimeline moveItems(int i, int i2, Permutation shuffleOrder) {
        Preconditions2.checkArgument(i >= 0 && i <= i2 && i2 <= ((ArrayList) items).size());
        this.getShuffleOrder = shuffleOrder;
        removeRange(i, i2);
        return buildTimeline();
    }

    /**
     * Writes the outline into path. Corner index 0 is top-right, 1 bottom-right, 2 bottom-left and
     * 3 top-left. Explicit cornerRadii override the model's corner sizes. When pathListener is
     * given, corner and edge shadow operations are stored in its drawable.
     */
    public void getShapePath(ShapeModel shapeAppearanceModel, float[] cornerRadii, float interpolation, RectF bounds, ValueHolder2 pathListener, Path path) {
        Matrix[] edgeTransforms = (Matrix[]) this.items;
        float[] point = (float[]) this.getParams;
        Canvas2[] cornerPaths = (Canvas2[]) this.context;
        Matrix[] cornerTransforms = (Matrix[]) this.source;
        // Every reused path is rewound first, so output from an earlier call cannot leak into this
        // one.
        path.rewind();
        Path overlapPath = (Path) this.getProp_resourceBundle;
        overlapPath.rewind();
        Path boundsPath = (Path) this.getProp_cache;
        boundsPath.rewind();
        // The bounds rectangle is kept to cut overlapping edges back to the part outside it.
        boundsPath.addRect(bounds, Path.Direction.CW);
        for (int index = 0; index < 4; index++) {
            PointF cornerPoint = (PointF) this.getProp_parser;
            CornerExtent cornerSize = cornerRadii == null
                    ? index != 1 ? index != 2 ? index != 3 ? shapeAppearanceModel.topRightCornerSize : shapeAppearanceModel.topLeftCornerSize : shapeAppearanceModel.bottomLeftCornerSize : shapeAppearanceModel.bottomRightCornerSize
                    : new CornerRadiusFixed(cornerRadii[index]);
            PositionUpdater cornerTreatment = index != 1 ? index != 2 ? index != 3 ? shapeAppearanceModel.topRightCorner : shapeAppearanceModel.topLeftCorner : shapeAppearanceModel.bottomLeftCorner : shapeAppearanceModel.bottomRightCorner;
            Canvas2 cornerPath = cornerPaths[index];
            cornerTreatment.getClass();
            // The corner treatment draws in its own local frame; the transforms set below place it
            // on the rectangle.
            cornerTreatment.applyPosition(cornerPath, interpolation, cornerSize.getSize(bounds));
            // Rotation per corner: index 0 gives 90°, 1 gives 180°, 2 gives 270° and 3 gives 0°,
            // so each local frame turns a quarter from the one before.
            float angle = (index + 1) % 4 * 90;
            cornerTransforms[index].reset();
            if (index == 1) {
                cornerPoint.set(bounds.right, bounds.bottom);
            } else if (index == 2) {
                cornerPoint.set(bounds.left, bounds.bottom);
            } else if (index == 3) {
                cornerPoint.set(bounds.left, bounds.top);
            } else {
                cornerPoint.set(bounds.right, bounds.top);
            }
            cornerTransforms[index].setTranslate(cornerPoint.x, cornerPoint.y);
            cornerTransforms[index].preRotate(angle);
            Canvas2 placedCorner = cornerPaths[index];
            point[0] = placedCorner.endX;
            point[1] = placedCorner.endY;
            // The corner's end point, mapped to shape space, is where the following edge starts,
            // so the edge transform is translated there with the same rotation.
            cornerTransforms[index].mapPoints(point);
            edgeTransforms[index].reset();
            edgeTransforms[index].setTranslate(point[0], point[1]);
            edgeTransforms[index].preRotate(angle);
        }
        // Second pass: by now every corner transform is set, so each edge can measure its distance
        // to the next corner's start.
        for (int index = 0; index < 4; index++) {
            Canvas2 cornerPath = cornerPaths[index];
            cornerPath.getClass();
            point[0] = 0.0F;
            point[1] = cornerPath.startY;
            cornerTransforms[index].mapPoints(point);
            if (index == 0) {
                // The first corner's start opens the contour, and each later corner's start is
                // joined by a line from the previous edge's end.
                path.moveTo(point[0], point[1]);
            } else {
                path.lineTo(point[0], point[1]);
            }
            cornerPaths[index].applyTo(cornerTransforms[index], path);
            if (pathListener != null) {
                Canvas2 listenedCorner = cornerPaths[index];
                Matrix cornerTransform = cornerTransforms[index];
                ShadowShapeDrawable drawable = (ShadowShapeDrawable) pathListener.payload;
                BitSet shadowFlags = drawable.shadowFlags;
                listenedCorner.getClass();
                // Clears this corner's flag bit (0 to 3) and stores a shadow operation with copies
                // of the transform and the operation list, so later reuse of the scratch objects
                // does not change the stored shadow.
                shadowFlags.set(index, false);
                MatrixDrawer[] cornerShadows = drawable.cornerShadows;
                listenedCorner.addShadowIfNeeded(listenedCorner.endShadowAngle);
                Matrix transformCopy = new Matrix(cornerTransform);
                ArrayList operations = new ArrayList<>((ArrayList) listenedCorner.shadowOperations);
                cornerShadows[index] = new PathShadowOperation(operations, transformCopy);
            }
            Path edgePath = (Path) this.getProp_request;
            Canvas2 edgeShape = (Canvas2) this.getProp_offset;
            int nextIndex = (index + 1) % 4;
            Canvas2 currentCorner = cornerPaths[index];
            point[0] = currentCorner.endX;
            point[1] = currentCorner.endY;
            cornerTransforms[index].mapPoints(point);
            float[] nextPoint = (float[]) this.getShuffleOrder;
            Canvas2 nextCorner = cornerPaths[nextIndex];
            nextCorner.getClass();
            nextPoint[0] = 0.0F;
            nextPoint[1] = nextCorner.startY;
            cornerTransforms[nextIndex].mapPoints(nextPoint);
            // The edge spans from this corner's end to the next corner's start, shortened by 0.001
            // and clamped at 0. Example: end (100,10), next start (100,90) gives 80 - 0.001 =
            // 79.999.
            float edgeLength = Math.max((float) Math.hypot(point[0] - nextPoint[0], point[1] - nextPoint[1]) - 0.001F, 0.0F);
            Canvas2 edgeStartCorner = cornerPaths[index];
            point[0] = edgeStartCorner.endX;
            point[1] = edgeStartCorner.endY;
            cornerTransforms[index].mapPoints(point);
            if (index != 1 && index != 3) {
                Math.abs(bounds.centerY() - point[1]);
            } else {
                Math.abs(bounds.centerX() - point[0]);
            }
            // The edge shape is rebuilt for every side as one straight segment along its local x
            // axis.
            edgeShape.reset(0.0F, 270.0F, 0.0F);
            (index != 1 ? index != 2 ? index != 3 ? shapeAppearanceModel.rightEdge : shapeAppearanceModel.topEdge : shapeAppearanceModel.leftEdge : shapeAppearanceModel.bottomEdge).getClass();
            edgeShape.lineTo(edgeLength, 0.0F);
            edgePath.reset();
            edgeShape.applyTo(edgeTransforms[index], edgePath);
            // Each isEdgeIntersecting call replaces edgePath with its intersection with a corner.
            // An overlapping edge is drawn into overlapPath from its own start point instead of
            // joining the main contour.
            if (getProp_info && (isEdgeIntersecting(edgePath, index) || isEdgeIntersecting(edgePath, nextIndex))) {
                edgePath.op(edgePath, boundsPath, Path.Op.DIFFERENCE);
                point[0] = 0.0F;
                point[1] = edgeShape.startY;
                edgeTransforms[index].mapPoints(point);
                overlapPath.moveTo(point[0], point[1]);
                edgeShape.applyTo(edgeTransforms[index], overlapPath);
            } else {
                // An edge that overlaps neither neighbouring corner continues the main contour
                // directly.
                edgeShape.applyTo(edgeTransforms[index], path);
            }
            if (pathListener != null) {
                Matrix edgeTransform = edgeTransforms[index];
                ShadowShapeDrawable drawable = (ShadowShapeDrawable) pathListener.payload;
                // Edge shadows use flag bits 4 to 7, after the corner bits.
                drawable.shadowFlags.set(index + 4, false);
                MatrixDrawer[] edgeShadows = drawable.edgeShadows;
                edgeShape.addShadowIfNeeded(edgeShape.endShadowAngle);
                Matrix transformCopy = new Matrix(edgeTransform);
                ArrayList operations = new ArrayList<>((ArrayList) edgeShape.shadowOperations);
                edgeShadows[index] = new PathShadowOperation(operations, transformCopy);
            }
        }
        path.close();
        overlapPath.close();
        // Overlapping edges were kept apart and are merged only here, by a union with the finished
        // outline.
        if (!overlapPath.isEmpty()) {
            path.op(overlapPath, Path.Op.UNION);
        }
    }

    /**
     * Only main-thread callers share the held instance; every other thread gets a new instance,
     * because getShapePath overwrites the scratch fields.
     */
    public static ShapePathBuilder getInstance() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            return ShapePathBuilderHolder.INSTANCE;
        }
        return new ShapePathBuilder();
    }

    /**
     * Draws corner i into the reused scratch path and intersects the given path with it, so the
     * path passed in holds only the intersection afterwards. The result is true when the
     * intersection's bounds are not empty.
     */
    public boolean isEdgeIntersecting(Path path, int i) {
        Path cornerPath = (Path) this.ShapesBuilder;
        cornerPath.reset();
        ((Canvas2[]) this.context)[i].applyTo(((Matrix[]) this.source)[i], cornerPath);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        cornerPath.computeBounds(bounds, true);
        path.op(cornerPath, Path.Op.INTERSECT);
        path.computeBounds(bounds, true);
        return !bounds.isEmpty() || bounds.width() > 1.0F && bounds.height() > 1.0F;
    }

    /**
     * Adds list element i3 - i to the source of holder i3 for each i3 in [i, i2); the list size
     * must equal i2 - i. Example: i=2, i2=4 sends list[0] to holder 2 and list[1] to holder 3.
     */
    public MediaTimeline addItems(int i, int i2, List list) {
        ArrayList holders = (ArrayList) items;
        Preconditions2.checkArgument(i >= 0 && i <= i2 && i2 <= holders.size());
        Preconditions2.checkArgument(list.size() == i2 - i);
        for (int i3 = i; i3 < i2; i3++) {
            ((SourceHolder) holders.get(i3)).source.addSource((MediaEntry) list.get(i3 - i));
        }
        return buildTimeline();
    }

    public boolean isEnabled() {
        return getProp_info;
    }

    /**
     * Must be called once, while not yet prepared; it registers every holder already in the list
     * and marks each as enabled.
     */
    public void prepare() {
        Preconditions2.checkState(!getProp_info);
        int i = 0;
        while (true) {
            ArrayList holders = (ArrayList) items;
            if (i >= holders.size()) {
                break;
            }
            SourceHolder holder = (SourceHolder) holders.get(i);
            registerItem(holder);
            ((HashSet) ShapesBuilder).add(holder);
            i++;
        }
        getProp_info = true;
    }

    /**
     * Recomputes each holder's first window index as the running total of the window counts before
     * it. Example: counts 3, 1, 2 give first indexes 0, 3, 4.
     */
    public MediaTimeline buildTimeline() {
        ArrayList holders = (ArrayList) items;
        if (holders.isEmpty()) {
            return MediaTimeline.EMPTY;
        }
        int firstIndex = 0;
        for (int i = 0; i < holders.size(); i++) {
            SourceHolder holder = (SourceHolder) holders.get(i);
            holder.firstIndex = firstIndex;
            firstIndex += holder.source.timelineHolder.timeline.windowCount();
        }
        return new ConcatenatedTimeline(holders, (Permutation) this.getShuffleOrder);
    }

    /**
     * An empty list changes nothing, not even the shuffle order, and only rebuilds the timeline.
     * Each inserted holder gets its offset from the holder just before it and is cleared of its
     * removed mark and active ids.
     */
    public MediaTimeline insertItems(int i, List list, Permutation shuffleOrder) {
        ArrayList holders = (ArrayList) items;
        if (!list.isEmpty()) {
            this.getShuffleOrder = shuffleOrder;
            for (int i2 = i; i2 < list.size() + i; i2++) {
                SourceHolder holder = (SourceHolder) list.get(i2 - i);
                if (i2 > 0) {
                    SourceHolder previous = (SourceHolder) holders.get(i2 - 1);
                    holder.firstIndex = previous.source.timelineHolder.timeline.windowCount() + previous.firstIndex;
                    holder.removed = false;
                    holder.activeIds.clear();
                } else {
                    holder.firstIndex = 0;
                    holder.removed = false;
                    holder.activeIds.clear();
                }
                int windowCount = holder.source.timelineHolder.timeline.windowCount();
                // Holders that now follow the inserted one move back by its window count, before
                // the insert itself, so their offsets stay consistent.
                for (int i3 = i2; i3 < holders.size(); i3++) {
                    ((SourceHolder) holders.get(i3)).firstIndex += windowCount;
                }
                holders.add(i2, holder);
                ((HashMap) getProp_resourceBundle).put(holder.uid, holder);
                // Only a prepared playlist registers new holders. With no entries in the identity
                // map the holder is marked enabled; otherwise its source's enabled listener is
                // removed.
                if (getProp_info) {
                    registerItem(holder);
                    if (((IdentityHashMap) getProp_parser).isEmpty()) {
                        ((HashSet) ShapesBuilder).add(holder);
                    } else {
                        SourceEntry entry = (SourceEntry) ((HashMap) getProp_request).get(holder);
                        if (entry != null) {
                            entry.source.removeEnabledListener(entry.caller);
                        }
                    }
                }
            }
        }
        return buildTimeline();
    }

    /**
     * Walks from the end of the range down, so the indexes still to remove stay valid, and moves
     * later holders forward by each removed holder's window count.
     */
    public void removeRange(int i, int i2) {
        ArrayList holders = (ArrayList) items;
        for (int i3 = i2 - 1; i3 >= i; i3--) {
            SourceHolder holder = (SourceHolder) holders.remove(i3);
            ((HashMap) getProp_resourceBundle).remove(holder.uid);
            int windowCount = holder.source.timelineHolder.timeline.windowCount();
            for (int i4 = i3; i4 < holders.size(); i4++) {
                ((SourceHolder) holders.get(i4)).firstIndex -= windowCount;
            }
            holder.removed = true;
            // The holder is marked removed first, because unregisterItem releases only removed
            // holders with no active ids.
            if (getProp_info) {
                unregisterItem(holder);
            }
        }
    }

    /**
     * Records the source entry before attaching listeners, so unregisterItem can find them later.
     * Event callbacks run on the calling thread's looper, or on the main looper when that thread
     * has none.
     */
    public void registerItem(SourceHolder holder) {
        MaskedSource maskedSource = holder.source;
        SourceCaller caller = new SourceCaller(this);
        ForwardingListener listener = new ForwardingListener(this, holder);
        SourceEntry entry = new SourceEntry(maskedSource, caller, listener);
        ((HashMap) getProp_request).put(holder, entry);
        String value = SadEntries.VALUE;
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        Handler handler = new Handler(looper, null);
        EventQueue eventQueue = maskedSource.eventDispatcher;
        eventQueue.getClass();
        EventRegistrar eventRegistrar = new EventRegistrar(handler, listener);
        ((CopyOnWriteArrayList) eventQueue.listeners).add(eventRegistrar);
        Looper drmLooper = Looper.myLooper();
        if (drmLooper == null) {
            drmLooper = Looper.getMainLooper();
        }
        new Handler(drmLooper, null);
        MultiRoleHandler drmEventQueue = maskedSource.drmEventDispatcher;
        drmEventQueue.getClass();
        DrmEventRegistrar drmEventRegistrar = new DrmEventRegistrar(listener);
        ((CopyOnWriteArrayList) drmEventQueue.second).add(drmEventRegistrar);
        // Preparation starts last, after both listeners are attached, with the transfer observer
        // and player key from the constructor.
        maskedSource.prepareSource(caller, (TransferObserver) this.context, (PlayerKey) this.source);
    }

    /**
     * Does nothing unless the holder is removed and has no active ids. A holder that qualifies
     * must have an entry, otherwise the getClass call throws NullPointerException.
     */
    public void unregisterItem(SourceHolder holder) {
        if (holder.removed && holder.activeIds.isEmpty()) {
            SourceEntry entry = (SourceEntry) ((HashMap) getProp_request).remove(holder);
            entry.getClass();
            MaskedSource maskedSource = entry.source;
            maskedSource.releaseListener(entry.caller);
            ForwardingListener listener = entry.listener;
            maskedSource.removeEventListener(listener);
            maskedSource.removeDrmEventListener(listener);
            ((HashSet) ShapesBuilder).remove(holder);
        }
    }

    @Override
    public StateRegistry getAdRequest() {
        return (StateRegistry) getProp_resourceBundle;
    }

    @Override
    public void showOverlay(boolean z, Context launchContext, OverlayListener overlayListener) {
        boolean enabled = getProp_info;
        AdConfiguration configuration = (AdConfiguration) items;
        StateRegistry registry = (StateRegistry) getProp_resourceBundle;
        OverlayState overlayState = (OverlayState) ShapesBuilder;
        AdComponents components = (AdComponents) FutureUtils.getDone((ComponentFuture) getProp_cache);
        boolean stateEnabled;
        OverlayHandler noHandler;
        AdWebView webView;
        try {
            webView = (AdWebView) getProp_request;
            boolean needsReload = webView.needsReload();
            stateEnabled = false;
            noHandler = null;
            // A replacement web view is made only when the current one needs a reload and the flag
            // is on. It serves this launch only; the final field keeps the original.
            if (needsReload) {
                FlagKey flag = FlagKeys.OVERLAY_FLAG;
                if ((Boolean) SdkSettings.INSTANCE.flags.get(flag)) {
                    webView = ((AdWebViewFactory) source).create(configuration.webViewSpec, null, null);
                    RewardListener rewardListener = (RewardListener) components.rewardProvider.get();
                    webView.addHandler("/reward", new GmsEventHandler(5, rewardListener));
                    ((WebViewConfigurator) components.configuratorProvider.get()).configure(webView, true, enabled ? overlayState : null, (OverlayConfig) getParams);
                    webView.getClient().loadCallback = new WebViewCallback(0, webView);
                    webView.getClient().closeCallback = new PageLoadCallback(webView);
                    AdIds ids = registry.ids;
                    webView.setIds(ids.primary, ids.secondary);
                }
            }
        } catch (WebViewException e) {
            AdLogger logger = Logger3.INSTANCE;
            AdLogger secondLogger = Logger3.INSTANCE;
            return;
        }
        webView.setOverlayShown(true);
        boolean transparent = enabled ? overlayState.resolve(false) : false;
        DeviceUtils deviceUtils = AppState.INSTANCE.deviceUtils;
        boolean deviceActive = DeviceUtils.isActive((Context) this.context);
        boolean stateActive;
        // stateActive is true only when the overlay state is enabled and reports active.
        if (enabled) {
            boolean active;
            synchronized (overlayState) {
                active = overlayState.active;
            }
            if (!active) {
                stateActive = false;
                stateEnabled = true;
            } else {
                stateEnabled = true;
                stateActive = stateEnabled;
            }
        } else {
            stateActive = stateEnabled;
        }
        float level;
        // The level is read under the state's lock, and only when it is enabled; otherwise 0.
        if (stateEnabled) {
            synchronized (overlayState) {
                level = overlayState.level;
            }
        } else {
            level = 0.0F;
        }
        boolean fullScreen = registry.fullScreen;
        boolean immersiveMode = registry.immersiveMode;
        zzl parameters = new zzl(transparent, deviceActive, stateActive, level, z, fullScreen, immersiveMode);
        // The listener hears onShow before the launch, and only on this path.
        if (overlayListener != null) {
            overlayListener.onShow();
        }
        Object creator = AdOverlayInfoParcel.CREATOR;
        AdClickListener clickListener = (AdClickListener) components.clickListenerProvider.get();
        int orientation = registry.orientation;
        VersionInfoParcel versionInfo = (VersionInfoParcel) getProp_parser;
        String requestId = registry.requestId;
        AdIds ids = registry.ids;
        String primary = ids.primary;
        String secondary = ids.secondary;
        // The stored overlay handler is passed only when the registry reports one; otherwise null
        // is passed.
        OverlayHandler overlayHandler = registry.hasOverlayHandler() ? (OverlayHandler) getProp_offset : noHandler;
        String adUnitId = configuration.adUnitId;
        String info = webView.getInfo();
        OverlayLauncher.launch(launchContext, new AdOverlayInfoParcel(clickListener, webView, orientation, versionInfo, requestId, parameters, primary, secondary, adUnitId, overlayListener, overlayHandler, info), true, (OverlayOptions) this.getShuffleOrder);
    }

    /**
     * A permutation whose length differs from the holder count is replaced by a new one of the
     * right size, seeded from the given one's random. Example: 5 holders and a length-3 order give
     * a fresh order over 5.
     */
    public MediaTimeline shuffle(Permutation shuffleOrder) {
        int size = ((ArrayList) this.items).size();
        if (shuffleOrder.shuffled.length != size) {
            long seed = shuffleOrder.random.nextLong();
            Random random = new Random(seed);
            shuffleOrder = new Permutation(random).expand(size);
        }
        this.getShuffleOrder = shuffleOrder;
        return buildTimeline();
    }

    /**
     * Removes through the iterator so the enabled set can shrink during the loop; holders with
     * active ids stay enabled.
     */
    public void releaseCallbacks() {
        Iterator it = ((HashSet) ShapesBuilder).iterator();
        while (it.hasNext()) {
            SourceHolder holder = (SourceHolder) it.next();
            if (holder.activeIds.isEmpty()) {
                SourceEntry entry = (SourceEntry) ((HashMap) getProp_request).get(holder);
                if (entry != null) {
                    entry.source.removeEnabledListener(entry.caller);
                }
                it.remove();
            }
        }
    }
}
