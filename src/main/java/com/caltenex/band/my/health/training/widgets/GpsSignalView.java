/*
 * Draws a bar-style signal indicator whose level is clamped to 0..MAX_LEVEL and redrawn on each
 * change.
 */
package com.caltenex.band.my.health.training.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * GPS signal strength as three rising bars; the first getSignalLevel() bars are filled.
 */
public class GpsSignalView extends View {

    public static final int MAX_LEVEL = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int signalLevel;

    public GpsSignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    public void setSignalLevel(int signalLevel) {
        this.signalLevel = Math.max(0, Math.min(MAX_LEVEL, signalLevel));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width holds five slots, three bars with a gap between each: at 50 px wide the bars
        // start at 0, 20 and 40.
        float barWidth = getWidth() / (MAX_LEVEL * 2f - 1);
        for (int i = 0; i < MAX_LEVEL; i++) {
            paint.setColor(i < signalLevel ? Color.rgb(0x4C, 0xAF, 0x50) : Color.LTGRAY);
            float left = i * 2 * barWidth;
            // Bar i spans from (2 - i) thirds down to the bottom, so the bars are one, two and
            // three thirds tall.
            float top = getHeight() * (MAX_LEVEL - 1 - i) / (float) MAX_LEVEL;
            canvas.drawRect(left, top, left + barWidth, getHeight(), paint);
        }
    }
}
