/*
 * Draws the text twice per frame, first as a black outline and then filled in the view's own color
 * on top, white by default.
 */
package com.daltedex.smartdialer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

/**
 * White text with a black outline, readable over any screen.
 */
public class StrokeTextView extends TextView {
    private static final float STROKE_WIDTH = 3f;

    public StrokeTextView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        int textColor = getCurrentTextColor();
        // A stroke of width 3 is centred on each glyph edge, 1.5 px out and 1.5 px in; the fill
        // pass covers the inner half, leaving a black rim.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
        // The color read before the stroke pass is restored before the fill pass, so a text color
        // set from outside is kept.
        setTextColor(Color.BLACK);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        setTextColor(textColor);
        super.onDraw(canvas);
    }
}
