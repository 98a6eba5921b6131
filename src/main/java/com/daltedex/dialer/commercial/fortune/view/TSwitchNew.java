/*
 * Draws a pill-shaped switch from one checked flag and installs TSwitchNewClickListener when it is
 * built. setChecked stores the flag and asks for a redraw, and toggle goes through setChecked.
 * onMeasure sizes the view at 44 by 24 dp unless the parent's spec overrides that, and onDraw
 * paints the track and knob from the flag.
 */
package com.daltedex.dialer.commercial.fortune.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * An on/off switch: a rounded track, green when on and grey when off, with a white knob at the
 * right or the left. A tap flips it.
 */
public class TSwitchNew extends View implements Checkable {
    private static final int WIDTH_DP = 44;
    private static final int HEIGHT_DP = 24;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private boolean mChecked;

    public TSwitchNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor, so a caller's later setOnClickListener replaces this listener.
        setOnClickListener(new TSwitchNewClickListener(this));
    }

    @Override
    public void setChecked(boolean checked) {
        // No change listener is told; invalidate only schedules a redraw with the new colour and
        // knob side.
        mChecked = checked;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps an EXACTLY spec and caps the default under AT_MOST; at density 2.0 the
        // default is 88 by 48 px.
        setMeasuredDimension(resolveSize((int) (WIDTH_DP * density), widthMeasureSpec),
                resolveSize((int) (HEIGHT_DP * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height fully rounds the track ends; the knob sits one radius in from the chosen
        // side and is inset 2 px from the edge.
        float radius = getHeight() / 2f;
        mTrack.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(mChecked ? Color.rgb(0x4C, 0xAF, 0x50) : Color.rgb(0xBD, 0xBD, 0xBD));
        canvas.drawRoundRect(mTrack, radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(mChecked ? getWidth() - radius : radius, radius, radius - 2, mPaint);
    }
}
