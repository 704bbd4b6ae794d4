package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import tr.com.brataro.android.activity.CameraPreviewActivity;

/**
 * The camera scan screens' overlay: the preview is dimmed outside the scan frame, the frame gets a
 * white rounded border, and the text found last (highlight, in the overlay's own coordinates) a
 * green box. The frame is the text-scan screen's scanFrameBounds there, and elsewhere the centred
 * frame that AppUtils.createSmallRect gives for the overlay's size.
 */
public final class ScanOverlayView extends View {
    public final Rect highlight;
    public final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScanOverlayView(Context context, Rect highlight) {
        super(context);
        this.highlight = highlight;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dimPaint.setColor(Color.argb(140, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(AppUtils.dpToPx(3));
        highlightPaint.setColor(Color.GREEN);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(AppUtils.dpToPx(2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect frame;
        Context context = getContext();
        if (context instanceof CameraPreviewActivity && ((CameraPreviewActivity) context).scanFrameBounds != null) {
            frame = ((CameraPreviewActivity) context).scanFrameBounds;
        } else {
            frame = AppUtils.createSmallRect(getWidth(), getHeight());
        }
        float radius = AppUtils.dpToPx(12);
        RectF frameF = new RectF(frame);
        // Everything outside the rounded frame is dimmed.
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRoundRect(frameF, radius, radius, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRoundRect(frameF, radius, radius, framePaint);
        if (highlight != null) {
            canvas.drawRect(highlight, highlightPaint);
        }
    }
}
