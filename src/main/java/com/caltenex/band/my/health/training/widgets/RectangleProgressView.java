/*
 * Draws a white anti-aliased bar from the left edge whose width follows a progress value;
 * setProgress clamps that value to 0..MAX_PROGRESS and asks for a redraw, and onDraw turns it into
 * a width.
 */
package com.caltenex.band.my.health.training.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rectangle that fills from the left with the progress, 0 to 100.
 */
public class RectangleProgressView extends View {

    public static final int MAX_PROGRESS = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int progress;

    public RectangleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The float divisor keeps fractions: at width 300 and progress 45 the bar is 300 * 45 /
        // 100 = 135 pixels wide.
        canvas.drawRect(0, 0, getWidth() * progress / (float) MAX_PROGRESS, getHeight(), paint);
    }
}
