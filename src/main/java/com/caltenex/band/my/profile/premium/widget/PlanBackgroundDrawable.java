/*
 * Background of the selected plan tile: a light fill inside a rounded border in the primary
 * colour.
 */
package com.caltenex.band.my.profile.premium.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.caltenex.band.my.R;

/**
 * Light-filled rounded rectangle with a border in the app's primary colour, sized in dp from the
 * context's display density.
 */
public final class PlanBackgroundDrawable extends Drawable {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public PlanBackgroundDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // The corner radius is 8 dp, so at density 2.0 it is 16 px.
        radius = 8 * density;
        fill.setColor(0xFFEAF2FE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * density);
        border.setColor(ContextCompat.getColor(context, R.color.primaryColor));
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        // A stroke is centred on its path, so insetting the rectangle by half the stroke width
        // keeps the whole border inside the bounds; at density 2.0 the stroke is 4 px and the
        // inset 2 px.
        float inset = border.getStrokeWidth() / 2;
        bounds.inset(inset, inset);
        // The fill is drawn first so the border paints over its edge.
        canvas.drawRoundRect(bounds, radius, radius, fill);
        canvas.drawRoundRect(bounds, radius, radius, border);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter go to both paints so the fill and the border fade and tint
        // together.
        fill.setAlpha(alpha);
        border.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fill.setColorFilter(colorFilter);
        border.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the rounded corners leave the corners of the bounds undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
