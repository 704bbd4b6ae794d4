/*
 * Turns single-finger touches into a freehand lasso and uses the closed shape to pick route stops
 * on the activity's map. Each single-pointer event is copied into recordedEvents, and its position
 * extends both path and points. On lift, the listener's activity filters stop markers to those
 * inside the polygon, drops ones already in an existing area and adds the rest as a new area. A
 * second finger abandons the lasso, replays the buffered events to targetView and keeps forwarding
 * until the gesture ends. An edge-scroll runnable is posted when a stroke nears the border and is
 * removed on every path that stops drawing.
 */
package tr.com.brataro.android.activity.refine;

import tr.com.brataro.android.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DispatchRunnable;
import unnamed.GeoFilterUtils;
import unnamed.OnDrawingCompleteListener;
import unnamed.OnEdgeScrollListener;
import unnamed.RefineLocationListener;

public class DrawingOverlayView extends View {

    /**
     * Converted to pixels with the display density in ACTION_MOVE; at density 2.0 this gives a 72
     * px band along each side.
     */
    private static final int EDGE_ZONE_DP = 36;
    public boolean compassVisible = false;
    public boolean drawingEnabled = false;
    /**
     * Set when a second pointer appears; while true every event goes to targetView, unrecorded,
     * until UP or CANCEL clears it.
     */
    public boolean forwardingToTarget = false;
    public boolean drawing = false;
    public float lastTouchX, lastTouchY;
    public boolean edgeScrolling = false;
    public OnEdgeScrollListener edgeScrollListener;
    public OnDrawingCompleteListener drawingCompleteListener;
    public View targetView;

    /**
     * Holds MotionEvent.obtain copies of the current gesture so they can be replayed if it turns
     * into multi-touch; each copy must be recycled exactly once, by recycleEvents or by the replay
     * loop.
     */
    public final ArrayList recordedEvents = new ArrayList<MotionEvent>();
    public final DispatchRunnable edgeScrollRunnable = new DispatchRunnable(6, this);

    public final Path path = new Path();
    /**
     * One PointF per DOWN and MOVE, in the same order as the path segments; the first entry is
     * where the shape is closed on lift.
     */
    public final ArrayList points = new ArrayList<PointF>();
    public final Paint strokePaint;
    public final Paint fillPaint;

    public DrawingOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(6f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        setDrawColor(Color.parseColor("#F44336"));
    }

    public void setOnDrawingCompleteListener(OnDrawingCompleteListener listener) {
        this.drawingCompleteListener = listener;
    }

    public void setOnEdgeScrollListener(OnEdgeScrollListener listener) {
        this.edgeScrollListener = listener;
    }

    public void setTargetView(View view) {
        this.targetView = view;
    }

    /**
     * Masking with 0x00FFFFFF keeps the RGB bits and OR-ing 0x33000000 sets alpha to 0x33 (51 of
     * 255, about 20 percent), so 0xFF112233 becomes 0x33112233.
     */
    public void setDrawColor(int color) {
        strokePaint.setColor(color);
        // Fill uses the same color with a low alpha
        fillPaint.setColor((color & 0x00FFFFFF) | 0x33000000);
        invalidate();
    }


    public void setCompassVisible(boolean visible) {
        this.compassVisible = visible;
    }

    /**
     * Disabling mid-gesture cancels a pending edge scroll, frees buffered events and erases the
     * partial stroke, so re-enabling starts clean.
     */
    public void setDrawingEnabled(boolean enabled) {
        this.drawingEnabled = enabled;
        if (!enabled) {
            edgeScrolling = false;
            removeCallbacks(edgeScrollRunnable);
            drawing = false;
            recycleEvents();
            clearDrawing();
        }
    }

    public final void clearDrawing() {
        path.reset();
        points.clear();
        invalidate();
    }

    public final void recycleEvents() {
        for (int i = 0, n = recordedEvents.size(); i < n; i++) {
            ((MotionEvent) recordedEvents.get(i)).recycle();
        }
        // Clearing after recycling keeps a recycled event from being recycled again or replayed
        // later.
        recordedEvents.clear();
    }

    @Override
    public final void onDetachedFromWindow() {
        edgeScrolling = false;
        removeCallbacks(edgeScrollRunnable);
        recycleEvents();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fill goes first so the outline is painted on top of it; nothing is drawn before a DOWN
        // adds the first point.
        if (!points.isEmpty()) {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled) {
            // Returning false lets touches reach views underneath while drawing is off.
            return false;
        }
        int action = event.getActionMasked();

        // Let touches on the compass area pass through
        if (compassVisible && action == MotionEvent.ACTION_DOWN && !forwardingToTarget) {
            // The compass area is x under 72 dp and y between 64 and 128 dp; at density 3 that is
            // x < 216 px and y from 192 to 384 px. Declining the DOWN means the rest of that
            // gesture is not delivered here.
            float density = getResources().getDisplayMetrics().density;
            if (event.getX() < 72 * density && event.getY() > 64 * density
                    && event.getY() < 128 * density) {
                return false;
            }
        }

        if (forwardingToTarget) {
            if (targetView != null) {
                targetView.dispatchTouchEvent(event);
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                forwardingToTarget = false;
            }
            return true;
        }

        // Multi-touch: abandon drawing and replay the gesture to the target view
        if (event.getPointerCount() > 1) {
            forwardingToTarget = true;
            drawing = false;
            edgeScrolling = false;
            removeCallbacks(edgeScrollRunnable);
            clearDrawing();
            if (targetView != null) {
                for (int i = 0, n = recordedEvents.size(); i < n; i++) {
                    MotionEvent recorded = (MotionEvent) recordedEvents.get(i);
                    targetView.dispatchTouchEvent(recorded);
                    recorded.recycle();
                }
                recordedEvents.clear();
                targetView.dispatchTouchEvent(event);
            } else {
                recycleEvents();
            }
            return true;
        }

        // Copied before the switch so DOWN through UP are all kept for a possible replay.
        recordedEvents.add(MotionEvent.obtain(event));

        float x = event.getX();
        float y = event.getY();
        lastTouchX = x;
        lastTouchY = y;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                drawing = true;
                path.reset();
                points.clear();
                path.moveTo(x, y);
                points.add(new PointF(x, y));
                return true;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                points.add(new PointF(x, y));
                invalidate();
                // At least 6 points must exist before edge scrolling can start, and the flag keeps
                // the runnable from being posted again while one is pending.
                if (!edgeScrolling && edgeScrollListener != null && points.size() >= 6) {
                    float density = getResources().getDisplayMetrics().density;
                    float edgeZone = EDGE_ZONE_DP * density;
                    if (x < edgeZone || x > getWidth() - edgeZone
                            || y < edgeZone || y > getHeight() - edgeZone) {
                        edgeScrolling = true;
                        postOnAnimation(edgeScrollRunnable);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                edgeScrolling = false;
                removeCallbacks(edgeScrollRunnable);
                drawing = false;
                // A polygon needs three or more points; shorter strokes are just erased.
                if (points.size() > 2) {
                    PointF start = (PointF) points.get(0);
                    // Joining back to the first point and closing makes the shape closed for both
                    // the fill and the polygon test.
                    path.lineTo(start.x, start.y);
                    path.close();
                    invalidate();

                    if (drawingCompleteListener != null) {
                        // A separate list is passed on so later changes to points do not alter the
                        // polygon being processed.
                        ArrayList polygon = new ArrayList(points);
                        // Requires the listener to be a RefineLocationListener; the cast sits
                        // outside the try, so another type would throw from onTouchEvent.
                        RefineActivity activity = ((RefineLocationListener) drawingCompleteListener).activity;
                        try {
                            if (activity.map != null && activity.refineState != null) {
                                if (activity.selectedIndex >= 0) {
                                    activity.clearSelection();
                                    activity.rebuildStopChips();
                                }
                                // removed counts stops inside the polygon that already belong to
                                // an existing area; with 4 inside and all 4 existing, filtered is
                                // empty and the plural message gets 4, while 0 inside gives the
                                // nothing-to-undo text.
                                ArrayList projected = GeoFilterUtils.filterInsidePolygon(polygon,
                                        activity.refineState.findMarkersForStops(activity.routeStops), activity.map);
                                List filtered = GeoFilterUtils.filterByExcludedIds(projected,
                                        activity.refineState.getExisting());
                                int removed = projected.size() - filtered.size();
                                if (filtered.isEmpty()) {
                                    activity.showSnackbar(removed > 0
                                            ? activity.getResources()
                                            .getQuantityString(R.plurals.stops_removed, removed, Integer.valueOf(removed))
                                            : activity.getString(R.string.nothing_to_undo));
                                } else {
                                    ArrayList area = GeoFilterUtils.extractFirstIds(filtered);
                                    activity.clearSelection();
                                    // Feedback and chip rebuild happen only when addArea returns a
                                    // non-negative result.
                                    if (activity.refineState.addArea(polygon, area) >= 0) {
                                        activity.drawingOverlay.performHapticFeedback(6);
                                        activity.rebuildStopChips();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any failure in the filtering ends in a retry toast; the finally
                            // block clears the shape whether or not the area was added.
                            try {
                                e.printStackTrace();
                            } catch (Exception ignored) {
                            }
                            AppUtils.showToast(activity, R.string.error_try_again);
                        } finally {
                            activity.drawingOverlay.clearDrawing();
                        }
                    }
                } else {
                    clearDrawing();
                }
                // The gesture is over, so its buffered copies are no longer needed for replay.
                recycleEvents();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops everything without building a polygon.
                edgeScrolling = false;
                removeCallbacks(edgeScrollRunnable);
                drawing = false;
                recycleEvents();
                clearDrawing();
                return true;
            default:
                // Other masked actions are still recorded above but not handled here.
                return false;
        }
    }
}
