/*
 * Draws an indeterminate circular progress arc that rotates while its length grows and shrinks,
 * driven by a linear ValueAnimator that runs from 0 to 1 and repeats forever. The animator's
 * update listener and general listener are both given this drawable and the shared
 * ProgressRingState. updateRing maps an animation fraction to the arc's tail, head and rotation,
 * and draw turns those values, kept in turns, into canvas degrees. start() chooses a 666 ms
 * closing phase when an arc is still visible, otherwise a fresh 1332 ms cycle from zero. stop()
 * cancels and zeroes all state.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public final class SpinnerDrawable extends Drawable implements Animatable {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final Logger4 SWEEP_INTERPOLATOR = new Logger4(1);
    /**
     * Holds a single color, so interpolateColor blends it with itself and the painted color never
     * changes.
     */
    public static final int[] COLORS = {-16777216};

    /**
     * Shared drawing state: arc offsets in turns (1.0 is 360°), the current color, alpha, the
     * paints and a bounds rect that is reused on every draw.
     */
    public final ProgressRingState ring;
    public final ValueAnimator animator;
    /**
     * Canvas rotation in degrees, applied around the center of the bounds in draw.
     */
    public float rotation;
    /**
     * Extra cycles added to the fraction when computing rotation. This is separate from
     * ring.rotationOffset.
     */
    public float rotationOffset;
    /**
     * Set by start when an arc is still showing, so updateRing animates the arc closing instead of
     * running the normal grow-and-shrink.
     */
    public boolean ending;

    public SpinnerDrawable(Context context) {
        // Throws NullPointerException if the context is null.
        context.getClass();
        context.getResources();
        ProgressRingState ring = new ProgressRingState();
        this.ring = ring;
        int[] colors = COLORS;
        ring.colors = colors;
        ring.colorIndex = 0;
        // colorCount holds the color actually painted, seeded from the first entry.
        ring.colorCount = colors[0];
        float density = 2.5f;
        ring.strokeWidthDp = density;
        ring.strokePaint.setStrokeWidth(density);
        invalidateSelf();

        // Set up animator
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new AnimationUpdater(this, ring));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(LINEAR_INTERPOLATOR);
        animator.addListener(new AnimationListener(0, this, ring));
        this.animator = animator;
    }

    public static void interpolateColor(float progress, ProgressRingState ring) {
        // Blending happens only in the last quarter of a cycle. At progress 0.875, cf is 0.5 and
        // each ARGB channel sits halfway to the next color; below 0.75 the current color is used
        // unchanged.
        if (progress > 0.75f) {
            float cf = (progress - 0.75f) / 0.25f;
            int[] colors = ring.colors;
            int currentColor = colors[ring.colorIndex];
            int nextColor = colors[(ring.colorIndex + 1) % colors.length];
            int ca = (currentColor >> 24) & 0xFF;
            int cr = (currentColor >> 16) & 0xFF;
            int cg = (currentColor >> 8) & 0xFF;
            int cb = currentColor & 0xFF;
            int na = (nextColor >> 24) & 0xFF;
            int nr = (nextColor >> 16) & 0xFF;
            int ng = (nextColor >> 8) & 0xFF;
            int nb = nextColor & 0xFF;
            ring.colorCount = (ca + (int)((na - ca) * cf)) << 24
                    | (cr + (int)((nr - cr) * cf)) << 16
                    | (cg + (int)((ng - cg) * cf)) << 8
                    | (cb + (int)((nb - cb) * cf));
        } else {
            ring.colorCount = ring.colors[ring.colorIndex];
        }
    }

    public final void updateRing(float f, ProgressRingState ringState, boolean restart) {
        if (this.ending) {
            interpolateColor(f, ringState);
            // The next whole step above progress/0.8; for example, progress 0.5 gives floor(0.625)
            // + 1 = 1.
            float floor = (float) (Math.floor((double) (ringState.progress / 0.8f)) + 1.0d);
            float min = ringState.startAngle;
            float max = ringState.sweepAngle;
            // As f goes from 0 to 1, the tail moves from startAngle to 0.01 short of sweepAngle
            // while the head stays at sweepAngle, so the arc shrinks to a sliver.
            float startOffset = (max - 0.01f - min) * f + min;
            float endOffset = max;
            float rotationOffset = MathUtils.interpolate(floor, ringState.progress, f, ringState.progress);
            ringState.startOffset = startOffset;
            ringState.endOffset = endOffset;
            ringState.rotationOffset = rotationOffset;
            return;
        }
        // The final f == 1 frame is skipped unless restart is set.
        if (f != 1.0f || restart) {
            float startOffset = ringState.progress;
            float rotationOffset = ringState.startAngle;
            float l;
            float l2;
            // In the first half the tail stays fixed and the head grows to start + 0.79v + 0.01,
            // where v is the interpolator value. In the second half the head stays at start + 0.79
            // and the tail reaches 0.01 behind it when v is 1.
            if (f < 0.5f) {
                l = rotationOffset;
                l2 = ((0.79f * SWEEP_INTERPOLATOR.getInterpolation(f / 0.5f)) + 0.01f + rotationOffset);
            } else {
                l2 = rotationOffset + 0.79f;
                l = l2 - ((1.0f - SWEEP_INTERPOLATOR.getInterpolation((f - 0.5f) / 0.5f)) * 0.79f + 0.01f);
            }
            // Adds up to 0.21 turn over one cycle; with progress 0 and f = 0.5 the result is
            // 0.105.
            float floor = startOffset + (0.20999998f * f);
            // With rotationOffset 0 and f = 0.5, the rotation is 108°.
            float floor2 = ((f + this.rotationOffset) * 216.0f);
            ringState.startOffset = l;
            ringState.endOffset = l2;
            ringState.rotationOffset = floor;
            this.rotation = floor2;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.rotate(this.rotation, bounds.exactCenterX(), bounds.exactCenterY());

        ProgressRingState ring = this.ring;
        float scale = ring.scale;
        Paint strokePaint = ring.strokePaint;
        float strokeWidth = ring.strokeWidthDp;
        RectF bounds2 = ring.bounds;
        float trimEnd = ring.trimEnd;
        // trimEnd, when positive, gives a fixed radius. Zero or less fits the circle inside the
        // bounds instead: 48×48 bounds with stroke 2.5 give a radius of 24 − 1.25 = 22.75.
        float drawBounds = trimEnd + (strokeWidth / 2.0f);

        if (trimEnd <= 0.0f) {
            drawBounds = Math.min((float) bounds.width(), (float) bounds.height()) / 2.0f;
            drawBounds -= Math.max(((float) 0 * scale) / 2.0f, strokeWidth / 2.0f);
        }

        bounds2.set(
                bounds.centerX() - drawBounds,
                bounds.centerY() - drawBounds,
                bounds.centerX() + drawBounds,
                bounds.centerY() + drawBounds);

        // Converts turns to degrees. For example, startOffset 0.1, endOffset 0.5 and
        // rotationOffset 0 give a start of 36° and a sweep of 144°.
        float startPos = (ring.startOffset + ring.rotationOffset) * 360.0f;
        float sweepPos = ((ring.endOffset + ring.rotationOffset) * 360.0f) - startPos;
        strokePaint.setColor(ring.colorCount);
        strokePaint.setAlpha(ring.alpha);

        // The fill circle is drawn half a stroke inside the radius. The rect is then grown back so
        // the arc's stroke is centred on the full radius.
        float inset = strokeWidth / 2.0f;
        bounds2.inset(inset, inset);
        canvas.drawCircle(bounds2.centerX(), bounds2.centerY(), bounds2.width() / 2.0f, ring.fillPaint);

        float outset = -inset;
        bounds2.inset(outset, outset);
        canvas.drawArc(bounds2, startPos, sweepPos, false, strokePaint);

        canvas.restore();
    }

    @Override
    public int getAlpha() {
        return ring.alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        ring.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the stroke paint gets the filter; the fill circle is unaffected.
        ring.strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public void start() {
        ValueAnimator animator = this.animator;
        animator.cancel();
        ProgressRingState ring = this.ring;
        // Saves the current arc as the starting point for the closing phase.
        ring.startAngle = ring.startOffset;
        ring.sweepAngle = ring.endOffset;
        ring.progress = ring.rotationOffset;

        // A visible arc, where head and tail differ, first closes over 666 ms. An empty arc
        // restarts from zero with the full 1332 ms cycle.
        if (ring.endOffset != ring.startOffset) {
            this.ending = true;
            animator.setDuration(666L);
            animator.start();
        } else {
            ring.colorIndex = 0;
            ring.colorCount = ring.colors[0];
            ring.startAngle = 0.0f;
            ring.sweepAngle = 0.0f;
            ring.progress = 0.0f;
            ring.startOffset = 0.0f;
            ring.endOffset = 0.0f;
            ring.rotationOffset = 0.0f;
            animator.setDuration(1332L);
            animator.start();
        }
    }

    @Override
    public void stop() {
        // Unlike start, stop redraws at once with every offset zeroed, which leaves an empty arc.
        this.animator.cancel();
        this.rotation = 0.0f;
        ProgressRingState ring = this.ring;
        ring.colorIndex = 0;
        ring.colorCount = ring.colors[0];
        ring.startAngle = 0.0f;
        ring.sweepAngle = 0.0f;
        ring.progress = 0.0f;
        ring.startOffset = 0.0f;
        ring.endOffset = 0.0f;
        ring.rotationOffset = 0.0f;
        invalidateSelf();
    }
}
