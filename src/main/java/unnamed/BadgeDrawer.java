/*
 * Renders a map marker bitmap: a filled circle with a downward tip, short marker text centred in
 * it, an optional status badge chosen by type, and an optional white card to the right with a
 * title wrapped to two lines. createBadgeIcon first lays out the title through findLineBreak into
 * a ContentLayout and sizes the bitmap from that layout. It then draws the circle, text, badge and
 * card in that order. Finally it wraps the bitmap in a BitmapDescriptor, with anchor fractions
 * pointing at the tip.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class BadgeDrawer {

    /**
     * Returns how many leading chars of text fit in max pixels, moved back to just after a
     * whitespace when possible. Example: "Main Street" with 7 chars fitting gives 5, so the split
     * is "Main " and "Street". With no whitespace to stop at, the hard break is kept. When nothing
     * fits it returns 1, or 0 for empty text, so callers still advance.
     */
    public static int findLineBreak(TextPaint paint, String text, float max) {
        int breakIndex = paint.breakText(text, true, max, null);
        if (breakIndex <= 0) {
            return Math.min(1, text.length());
        }
        // Step back to the nearest whitespace so a word is not split.
        int index;
        // Stops at once when the whole text fits, since index then equals the length.
        for (index = breakIndex;
                index > 0 && index < text.length() && !Character.isWhitespace(text.charAt(index - 1));
                index--) {
        }
        return index <= 0 ? breakIndex : index;
    }

    /**
     * Sizes are dp values times density, in pixels. markerInfo must not be null because its length
     * is read; title may be null.
     */
    public static MarkerIcon createBadgeIcon(
            Context context,
            String markerInfo,
            int color,
            int type,
            boolean withTitle,
            String title) {
        float density = context.getResources().getDisplayMetrics().density;
        // Font scale is capped at 1.2. Example: density 3 and fontScale 1.5 give textSize 3.6, so
        // the title is 39.6px and the marker text 50.4px.
        float fontScale =
                Math.min(context.getResources().getConfiguration().fontScale, 1.2F);
        float textSize = density * fontScale;
        float padding = 6.0F * density;
        float circleDiameter = 32.0F * density;
        float circleRadius = circleDiameter / 2.0F;
        float tipHeight = 7.0F * density;
        float tipWidth = 10.0F * density;
        float textGap = 3.0F * density;
        float maxTextWidth = 100.0F * density;
        float cornerRadius = 8.0F * density;
        float titleSize = 11.0F * textSize;
        float maxTitleHeight = 38.0F * density;
        float markerTextSize = 14.0F * textSize;
        float iconSize = 13.5F * density / 2.0F;
        float minMarkerTextSize = 10.0F * textSize;
        float borderWidth = 1.2F * density;
        // Tip bottom measured from the circle top: the tip starts 1dp inside the circle and
        // extends 7dp.
        float circleBottom = circleDiameter + tipHeight - 1.0F * density;
        // The title is used only when withTitle is set; a null or empty title gives an invisible
        // zero-size layout.
        String safeTitle = withTitle ? title : null;
        ContentLayout contentLayout;
        if (TextUtils.isEmpty(safeTitle)) {
            contentLayout = new ContentLayout(false, 0.0F, 0.0F, "", "", 0);
        } else {
            TextPaint linePaint = new TextPaint(1);
            linePaint.setTextSize(titleSize);
            linePaint.setFakeBoldText(true);
            float innerPadding = textGap * 2.0F;
            float lineWidth = maxTextWidth - innerPadding;
            // Line one ends at a word boundary; the trimmed remainder becomes line two.
            int firstBreak = findLineBreak(linePaint, safeTitle, lineWidth);
            String firstLine = safeTitle.substring(0, firstBreak).trim();
            String rest = safeTitle.substring(firstBreak).trim();
            String secondLine;
            if (!TextUtils.isEmpty(rest)) {
                int secondBreak = findLineBreak(linePaint, rest, lineWidth);
                String secondPart = rest.substring(0, secondBreak).trim();
                String overflow = rest.substring(secondBreak).trim();
                // Text beyond two lines is appended to line two, so the end ellipsis marks that
                // the title was cut.
                if (!TextUtils.isEmpty(overflow)) {
                    secondLine = TextUtils.ellipsize(
                            MathUtils.concat(secondPart, " ", overflow), linePaint, lineWidth, TextUtils.TruncateAt.END)
                            .toString();
                } else {
                    secondLine = TextUtils.ellipsize(secondPart, linePaint, lineWidth, TextUtils.TruncateAt.END)
                            .toString();
                }
            } else {
                // A single line is ellipsized on its own in case it is still wider than the line
                // width.
                firstLine = TextUtils.ellipsize(firstLine, linePaint, lineWidth, TextUtils.TruncateAt.END).toString();
                secondLine = "";
            }
            // Card width follows the wider line plus padding on both sides, capped at 100dp.
            float layoutWidth = Math.min(
                    maxTextWidth,
                    Math.max(
                            linePaint.measureText(firstLine),
                            TextUtils.isEmpty(secondLine) ? 0.0F : linePaint.measureText(secondLine))
                            + innerPadding);
            Paint.FontMetricsInt lineMetrics = linePaint.getFontMetricsInt();
            float lineHeight = textGap / 4.0F + (lineMetrics.descent - lineMetrics.ascent);
            int lineCount = TextUtils.isEmpty(secondLine) ? 1 : 2;
            // Height is capped at 38dp; with large fonts two lines can exceed it, and the second
            // line is then skipped at draw time.
            float layoutHeight = Math.min(maxTitleHeight, lineCount * lineHeight + innerPadding);
            contentLayout = new ContentLayout(true, layoutWidth, layoutHeight, firstLine, secondLine, lineCount);
        }
        float contentWidth = contentLayout.width;
        boolean hasContent = contentLayout.visible;
        // Example at density 1 with no title: 6 + 32 + 6 = 44px wide, and max(38, 0) + 12 = 50px
        // high.
        float totalWidth =
                (hasContent
                        ? padding + circleDiameter + textGap + contentWidth
                        : padding + circleDiameter)
                        + padding;
        float contentHeight = contentLayout.height;
        float totalHeight =
                Math.max(circleBottom, hasContent ? contentHeight : 0.0F) + padding + padding;
        // Rounded up and kept at least 1px each way, since Bitmap.createBitmap rejects a zero
        // size.
        Bitmap bitmap = Bitmap.createBitmap(
                Math.max(1, (int) Math.ceil(totalWidth)),
                Math.max(1, (int) Math.ceil(totalHeight)),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float circleCenterX = padding + circleRadius;
        Paint circlePaint = new Paint(1);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(color);
        // Centre y equals centre x because the circle sits padding from both the left and top
        // edges.
        canvas.drawCircle(circleCenterX, circleCenterX, circleRadius, circlePaint);
        Path tipPath = new Path();
        float circleEdge = padding + circleDiameter;
        // The tip starts 1dp above the circle's bottom so the triangle overlaps the circle and no
        // gap shows.
        float tipTop = circleEdge - 1.0F * density;
        float tipBottom = tipTop + tipHeight;
        float tipHalfWidth = tipWidth / 2.0F;
        tipPath.moveTo(circleCenterX - tipHalfWidth, tipTop);
        tipPath.lineTo(circleCenterX + tipHalfWidth, tipTop);
        tipPath.lineTo(circleCenterX, tipBottom);
        tipPath.close();
        canvas.drawPath(tipPath, circlePaint);
        // The text fill, outline and shadow shades all depend on whether the marker colour is
        // dark.
        boolean darkBackground = ColorUtils2.isDark(color);
        TextPaint mainPaint = new TextPaint(1);
        mainPaint.setColor(darkBackground ? -1 : -16777216);
        mainPaint.setTextAlign(Paint.Align.CENTER);
        mainPaint.setFakeBoldText(true);
        mainPaint.setStyle(Paint.Style.FILL);
        TextPaint strokePaint = new TextPaint(mainPaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        int strokeColor = darkBackground ? 0 : 255;
        strokePaint.setColor(Color.argb(80, strokeColor, strokeColor, strokeColor));
        float outlineWidth = 2.0F * density;
        strokePaint.setStrokeWidth(outlineWidth);
        TextPaint shadowPaint = new TextPaint(mainPaint);
        shadowPaint.setStyle(Paint.Style.STROKE);
        int shadowColor = darkBackground ? 45 : 210;
        shadowPaint.setColor(Color.argb(140, shadowColor, shadowColor, shadowColor));
        shadowPaint.setStrokeWidth(1.1F * density);
        float textSizeAdjustedPx = markerTextSize;
        // Only text of four or more chars shrinks. The size drops 0.5px at a time until the text
        // fits the circle less 8dp or the minimum is reached; it can end just under the minimum by
        // less than 0.5px.
        if (markerInfo.length() >= 4) {
            TextPaint measurePaint = new TextPaint(mainPaint);
            float maxWidth = circleDiameter - 8.0F * density;
            measurePaint.setTextSize(textSizeAdjustedPx);
            while (textSizeAdjustedPx > minMarkerTextSize
                    && measurePaint.measureText(markerInfo) > maxWidth) {
                textSizeAdjustedPx -= 0.5F;
                measurePaint.setTextSize(textSizeAdjustedPx);
            }
        }
        mainPaint.setTextSize(textSizeAdjustedPx);
        strokePaint.setTextSize(textSizeAdjustedPx);
        shadowPaint.setTextSize(textSizeAdjustedPx);
        Paint.FontMetrics textMetrics = mainPaint.getFontMetrics();
        // Subtracting the mean of ascent and descent centres the glyph box on the circle centre.
        // All text then moves down 1dp, and types other than 1 are lifted 0.6dp.
        float textBaselineY =
                circleCenterX
                        - (textMetrics.ascent + textMetrics.descent) / 2.0F
                        + 1.0F * density
                        - (type == 1 ? 0.0F * density : 0.6F * density);
        // Outline, then shadow stroke, then fill: each draw paints over the last, so the fill ends
        // on top.
        canvas.drawText(markerInfo, circleCenterX, textBaselineY, strokePaint);
        canvas.drawText(markerInfo, circleCenterX, textBaselineY, shadowPaint);
        canvas.drawText(markerInfo, circleCenterX, textBaselineY, mainPaint);
        if (type != 1) {
            float badgeCenterX = circleCenterX + 0.0F * density;
            // At density 1 the tip runs from 37 to 44 and iconSize is 6.75. This starts at 85.25,
            // is clamped to 44 - 6.75 - 1 = 36.25, and stays above the floor of 22 + 2 = 24.
            float badgeCenterY =
                    tipTop - iconSize - -55.0F * density;
            float tipTopLimit = tipBottom - iconSize - 1.0F * density;
            if (badgeCenterY > tipTopLimit) {
                badgeCenterY = tipTopLimit;
            }
            float badgeMinTop = circleCenterX + outlineWidth;
            if (badgeCenterY < badgeMinTop) {
                badgeCenterY = badgeMinTop;
            }
            // The default badge colour covers every shown type except 3 and 4, which override it.
            int badgeColor = Color.parseColor("");
            if (type == 3) {
                badgeColor = Color.parseColor("");
            } else if (type == 4) {
                badgeColor = Color.parseColor("");
            }
            Paint badgePaint = new Paint(1);
            badgePaint.setStyle(Paint.Style.FILL);
            badgePaint.setColor(badgeColor);
            // Fill first, then a white ring of borderWidth drawn over it.
            canvas.drawCircle(badgeCenterX, badgeCenterY, iconSize, badgePaint);
            Paint badgeStrokePaint = new Paint(1);
            badgeStrokePaint.setStyle(Paint.Style.STROKE);
            badgeStrokePaint.setStrokeWidth(borderWidth);
            badgeStrokePaint.setColor(-1);
            canvas.drawCircle(badgeCenterX, badgeCenterY, iconSize, badgeStrokePaint);
            Paint arrowPaint = new Paint(1);
            arrowPaint.setStyle(Paint.Style.STROKE);
            arrowPaint.setColor(-1);
            arrowPaint.setStrokeCap(Paint.Cap.ROUND);
            arrowPaint.setStrokeJoin(Paint.Join.ROUND);
            // Type 2 draws a check mark, type 3 a cross with a thinner stroke, and any other type
            // a horizontal bar.
            if (type == 2) {
                arrowPaint.setStrokeWidth(borderWidth);
                Path checkPath = new Path();
                checkPath.moveTo(badgeCenterX - 3.2F * density, 0.2F * density + badgeCenterY);
                checkPath.lineTo(badgeCenterX - 0.8F * density, 2.6F * density + badgeCenterY);
                checkPath.lineTo(4.0F * density + badgeCenterX, badgeCenterY - 2.8F * density);
                canvas.drawPath(checkPath, arrowPaint);
            } else if (type == 3) {
                arrowPaint.setStrokeWidth(1.0F * density);
                float crossHalf = 2.6F * density;
                Path crossPath = new Path();
                crossPath.moveTo(badgeCenterX - crossHalf, badgeCenterY - crossHalf);
                crossPath.lineTo(badgeCenterX + crossHalf, badgeCenterY + crossHalf);
                crossPath.moveTo(badgeCenterX + crossHalf, badgeCenterY - crossHalf);
                crossPath.lineTo(badgeCenterX - crossHalf, badgeCenterY + crossHalf);
                canvas.drawPath(crossPath, arrowPaint);
            } else {
                arrowPaint.setStrokeWidth(borderWidth);
                Path linePath = new Path();
                float lineHalf = 4.0F * density;
                linePath.moveTo(badgeCenterX - lineHalf, badgeCenterY);
                linePath.lineTo(badgeCenterX + lineHalf, badgeCenterY);
                canvas.drawPath(linePath, arrowPaint);
            }
        }
        if (hasContent) {
            float contentLeft = circleEdge + textGap;
            float contentTopReference = padding;
            // A one-line card is centred on the circle but never placed above padding; a two-line
            // card is pinned at the top padding.
            if (contentLayout.lineCount == 1) {
                contentTopReference =
                        Math.max(
                                padding, circleCenterX - contentHeight / 2.0F);
            }
            float contentTop = contentTopReference;
            float contentRight = contentLeft + contentWidth;
            float contentBottom = contentTop + contentHeight;
            RectF cardRect = new RectF(contentLeft, contentTop, contentRight, contentBottom);
            Paint cardPaint = new Paint(1);
            cardPaint.setStyle(Paint.Style.FILL);
            cardPaint.setColor(-1);
            Paint cardStrokePaint = new Paint(1);
            cardStrokePaint.setStyle(Paint.Style.STROKE);
            cardStrokePaint.setStrokeWidth(1.0F * density);
            cardStrokePaint.setColor(570425344);
            // Fill before stroke, so the border is not covered.
            canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, cardPaint);
            canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, cardStrokePaint);
            TextPaint titlePaint = new TextPaint(1);
            titlePaint.setColor(-16777216);
            titlePaint.setFakeBoldText(true);
            titlePaint.setTextSize(titleSize);
            titlePaint.setTextAlign(Paint.Align.LEFT);
            Paint.FontMetricsInt titleMetrics = titlePaint.getFontMetricsInt();
            float titleSpacing =
                    textGap / 4.0F
                            + (titleMetrics.descent - titleMetrics.ascent);
            float titleX = contentLeft + textGap;
            // ascent is negative, so subtracting it puts the glyph tops textGap below the card
            // top.
            float firstBaseline =
                    contentTop
                            + textGap
                            - (float)
                            titleMetrics.ascent;
            canvas.drawText(contentLayout.firstLine, titleX, firstBaseline, titlePaint);
            String secondLine = contentLayout.secondLine;
            if (!TextUtils.isEmpty(secondLine)) {
                float baseline2 = firstBaseline + titleSpacing;
                float maxBaseline = contentBottom - textGap + 1.0F * density;
                // Line two is drawn only if its descent ends no lower than textGap above the card
                // bottom, plus 1dp of slack.
                if (baseline2 + (float) titleMetrics.descent <= maxBaseline) {
                    canvas.drawText(secondLine, titleX, baseline2, titlePaint);
                }
            }
        }
        // Anchor as fractions of the unrounded size at the tip point. Example: at density 1
        // without a title, 22/44 = 0.5 across and 44/50 = 0.88 down.
        float anchorX = circleCenterX / totalWidth;
        float anchorY = tipBottom / totalHeight;
        bitmap.getWidth();
        bitmap.getHeight();
        com.google.android.gms.maps.model.BitmapDescriptor descriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap);
        bitmap.recycle();
        return new MarkerIcon(descriptor, anchorX, anchorY);
    }
}
