/*
 * TextView forced to a square. onMeasure widens the shorter side to match the longer and records
 * the added space, and draw shifts the canvas by half of it so the original content sits centered.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

public final class SquareTextView extends TextView {

	public int offsetY = 0, offsetX = 0;

	public SquareTextView(Context c) {
		super(c);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int width = getMeasuredWidth();
		final int height = getMeasuredHeight();

		// Make sure that the width and height are the same dimension
		final int dim = Math.max(width, height);
		// For example, a measured 100 by 60 gives dim 100, offsetY 40 and offsetX 0; draw then
		// translates the canvas by (0, 20).
		if (width > height) {
			this.offsetY = width - height;
			this.offsetX = 0;
		} else {
			this.offsetY = 0;
			this.offsetX = height - width;
		}

		setMeasuredDimension(dim, dim);

	}

	@Override
	public final void draw(Canvas canvas) {
		int x = offsetX / 2;
		int y = offsetY / 2;
		canvas.translate(x, y);
		super.draw(canvas);
	}
	
}
