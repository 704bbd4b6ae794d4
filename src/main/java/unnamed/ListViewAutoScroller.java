/*
 * Scrolls a ListView automatically while a touch drags near or past one of its edges. onTouch
 * turns each down or move position into a signed speed per axis through computeTargetVelocity and
 * computeEdgeValue, and stores the speeds in the shared EdgeScroller. When canScrollMore finds
 * room in the Y direction, it starts the scroll runnable, delayed by the tap timeout on a first
 * trigger. Up and cancel go to updateScroll, which records the release time and value in the same
 * scroller. The edgeReached, runPending and scrolling flags link these calls across events.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import java.util.WeakHashMap;

public final class ListViewAutoScroller implements View.OnTouchListener {

    /**
     * Read once at class load and used as the delay before the first scroll step.
     */
    public static final int TAP_TIMEOUT;

    static {
        TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    }

    public final ListView view;
    public final EdgeScroller scroller;
    public final AccelerateInterpolator interpolator;
    /**
     * Fraction of the view's length that forms each edge zone, per axis (index 0 is X, 1 is Y);
     * set to 0.2.
     */
    public final float[] velocityRatio;
    /**
     * Upper bound on the edge zone size in pixels; left unbounded here.
     */
    public final float[] maxVelocity;
    /**
     * Multiplied by the view length to get the full-strength speed; 0.001 of a 1000 px list gives
     * 1 pixel per millisecond.
     */
    public final float[] minVelocityRatio;
    /**
     * Lower clamp on any non-zero speed, in pixels per millisecond.
     */
    public final float[] minVelocity;
    /**
     * Upper clamp on the speed, in pixels per millisecond.
     */
    public final float[] maxVelocityRatio;
    /**
     * Selects the rule in computeEdgeValue; the constructor fixes it at 1.
     */
    public final int edgeType;
    public final int delayMillis;
    /**
     * Same ListView as view; onTouch reads its size and posts the scroll runnable on it.
     */
    public final View listView;
    public IndexedRunnable scrollRunnable;
    public boolean touchDown;
    /**
     * Set when a scroll is triggered; blocks further triggers, and under edge type 1 lets a touch
     * outside the view count as full strength.
     */
    public boolean edgeReached;
    public boolean enabledFlag;
    public boolean scrolling;
    /**
     * Set together with edgeReached; while true, updateScroll only clears edgeReached instead of
     * recording the release.
     */
    public boolean runPending;

    public ListViewAutoScroller(final ListView view) {
        this.scroller = new EdgeScroller();
        this.scroller.startTime = Long.MIN_VALUE;
        this.scroller.lastTime = -1L;
        this.scroller.elapsedTime = 0L;
        this.interpolator = new AccelerateInterpolator();
        this.velocityRatio = new float[]{0.0f, 0.0f};
        this.maxVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.minVelocityRatio = new float[]{0.0f, 0.0f};
        this.minVelocity = new float[]{0.0f, 0.0f};
        this.maxVelocityRatio = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.view = view;
        this.listView = view;

        final float d = Resources.getSystem().getDisplayMetrics().density;
        // Converts 1575 dp per second into rounded pixels; at density 2 this is 3150, stored as
        // 3.15 pixels per millisecond.
        final int i = (int) (1575.0f * d + 0.5f);
        this.maxVelocityRatio[0] = i / 1000.0f;
        this.maxVelocityRatio[1] = i / 1000.0f;
        // Same for the 315 dp per second floor: 630 at density 2, stored as 0.63 pixels per
        // millisecond.
        final int i3 = (int) (315.0f * d + 0.5f);
        this.minVelocity[0] = i3 / 1000.0f;
        this.minVelocity[1] = i3 / 1000.0f;
        this.edgeType = 1;
        this.maxVelocity[0] = Float.MAX_VALUE;
        this.maxVelocity[1] = Float.MAX_VALUE;
        this.velocityRatio[0] = 0.2f;
        this.velocityRatio[1] = 0.2f;
        this.minVelocityRatio[0] = 0.001f;
        this.minVelocityRatio[1] = 0.001f;
        this.delayMillis = TAP_TIMEOUT;
        this.scroller.rampUpDuration = 500;
        this.scroller.maxDelta = 500;
    }

    /**
     * Limits value to [min, max]; a NaN passes through unchanged because both comparisons are
     * false.
     */
    public static float clamp(float value, final float min, final float max) {
        if (value > max) {
            value = max;
        } else if (value < min) {
            value = min;
        }
        return value;
    }

    /**
     * Returns a signed speed for one axis, negative toward the start. With density 2, listLength
     * and viewLength 1000 and position 950: zone 200, leading 0, trailing 1 - 50/200 = 0.75,
     * squared by the interpolator to 0.5625, times 1000 * 0.001 stays 0.5625, then clamped up to
     * 0.63.
     */
    public final float computeTargetVelocity(
            final int axis, final float position, final float listLength, final float viewLength) {
        final float edgeSize = clamp(this.velocityRatio[axis] * listLength, 0.0f, this.maxVelocity[axis]);
        final float leadingValue = computeEdgeValue(position, edgeSize);
        // Trailing minus leading pressure, so a touch near the start gives a negative result and
        // one near the end a positive one.
        final float strength = computeEdgeValue(listLength - position, edgeSize) - leadingValue;
        float value;
        // AccelerateInterpolator squares its input by default, so the magnitude is interpolated
        // and the sign put back.
        if (strength < 0.0f) {
            value = -this.interpolator.getInterpolation(-strength);
            value = clamp(value, -1.0f, 1.0f);
        } else if (strength > 0.0f) {
            value = this.interpolator.getInterpolation(strength);
            value = clamp(value, -1.0f, 1.0f);
        } else {
            value = 0.0f;
        }

        // Zero stays exactly zero; otherwise the min clamp below would turn it into the minimum
        // speed.
        if (value == 0.0f) {
            return 0.0f;
        }

        final float ratio = this.minVelocityRatio[axis];
        final float min = this.minVelocity[axis];
        final float max = this.maxVelocityRatio[axis];
        final float target = ratio * viewLength;
        return (value > 0.0f) ? clamp(value * target, min, max) : (-clamp(-value * target, min, max));
    }

    /**
     * Returns how hard position presses into an edge zone of edgeSize, from 0 at the zone's inner
     * boundary to 1 at the edge.
     */
    public final float computeEdgeValue(final float position, final float edgeSize) {
        // Guards the divisions below against a zero-sized zone.
        if (edgeSize == 0.0f) {
            return 0.0f;
        }

        switch (this.edgeType) {
            case 0:
            case 1: {
                if (position < edgeSize) {
                    if (position >= 0.0f) {
                        return 1.0f - position / edgeSize;
                    }
                    // A position before the edge counts as full strength only after a trigger and
                    // under type 1; otherwise it gives 0.
                    if (this.edgeReached && this.edgeType == 1) {
                        return 1.0f;
                    }
                }

                return 0.0f;
            }

            case 2: {
                if (position < 0.0f) {
                    // Grows past 1 as the touch moves further outside; -50 with a 100 zone gives
                    // 0.5.
                    return position / -edgeSize;
                }
                return 0.0f;
            }

            default:
                return 0.0f;
        }
    }

    /**
     * Returns true when the list can still move in the direction of the Y speed.
     */
    public final boolean canScrollMore() {
        final EdgeScroller scroller = this.scroller;
        // Sign of velocityY; a zero speed gives 0/0, a NaN, which casts to int 0 and so yields
        // false.
        final int n = (int) (scroller.velocityY / Math.abs(scroller.velocityY));
        final float abs = Math.abs(scroller.velocityX);

        boolean b = false;
        if (n != 0) {
            final int count = this.view.getCount();
            if (count == 0) {
                return b;
            }

            final int childCount = this.view.getChildCount();
            final int firstVisiblePosition = this.view.getFirstVisiblePosition();
            if (n > 0) {
                // Downward: no room once the last item is shown and its bottom is inside the view.
                if (firstVisiblePosition + childCount >= count
                    && this.view.getChildAt(childCount - 1).getBottom() <= this.view.getHeight()) {
                    return b;
                }
            } else if (n < 0
                && firstVisiblePosition <= 0
                && this.view.getChildAt(0).getTop() >= 0) {
                return b;
            }

            b = true;
        }

        return b;
    }

    /**
     * Called on up or cancel.
     */
    public final void updateScroll() {
        if (this.runPending) {
            this.edgeReached = false;
            return;
        }

        final long currentTime = AnimationUtils.currentAnimationTimeMillis();
        final long startTime = this.scroller.startTime;
        final int maxDelta = this.scroller.maxDelta;
        // Time since the scroller's start, clamped to 0..maxDelta (500 ms) before the scroller
        // computes its value.
        int delta = (int) (currentTime - startTime);
        if (delta > maxDelta) {
            delta = maxDelta;
        } else if (delta < 0) {
            delta = 0;
        }

        this.scroller.delta = delta;
        this.scroller.value = this.scroller.computeValue(currentTime);
        this.scroller.lastTime = currentTime;
    }

    /**
     * Always returns false, so the event still reaches the list.
     */
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        boolean selected = false;
        if (this.enabledFlag) {
            // Action codes are MotionEvent's: 0 down, 1 up, 2 move, 3 cancel.
            final int actionMasked = motionEvent.getActionMasked();
            switch (actionMasked) {
                default:
                    return selected;

                case 2:
                    break;

                // Down clears scrolling so a new trigger is posted with the delay again, then
                // falls through to the speed computation like a move.
                case 0:
                    this.touchDown = true;
                    this.scrolling = false;
                    break;

                case 3:
                case 1:
                    updateScroll();
                    return selected;
            }

            // Position ranges come from the touched view, while speed scaling uses the list's own
            // size.
            final float computeTargetVelocity =
                this.computeTargetVelocity(0, motionEvent.getX(), view.getWidth(), this.listView.getWidth());
            final float computeTargetVelocity2 =
                this.computeTargetVelocity(1, motionEvent.getY(), view.getHeight(), this.listView.getHeight());
            final EdgeScroller scroller = this.scroller;
            scroller.velocityX = computeTargetVelocity;
            scroller.velocityY = computeTargetVelocity2;
            // Only the first trigger after a reset starts the runnable, which is created once and
            // reused.
            if (!this.edgeReached) {
                if (this.canScrollMore()) {
                    if (this.scrollRunnable == null) {
                        this.scrollRunnable = new IndexedRunnable(1, this);
                    }
                    this.edgeReached = true;
                    this.runPending = true;
                    if (!this.scrolling) {
                        final int delayMillis = this.delayMillis;
                        // A first trigger with a positive delay is posted on the animation
                        // timeline; otherwise the runnable runs at once.
                        if (delayMillis > 0) {
                            final WeakHashMap weakViews = ViewSupport.weakViews;
                            this.listView.postOnAnimationDelayed(this.scrollRunnable, delayMillis);
                            this.scrolling = true;
                            return selected;
                        }
                    }
                    this.scrollRunnable.run();
                    this.scrolling = true;
                }
            }
        }
        return selected;
    }
}
