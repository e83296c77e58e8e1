/*
 * Clips the image to a rounded rectangle, then strokes up to two nested rounded borders over it,
 * all with the same 8 dp radius; each setter stores its value and invalidates. Widths and colours
 * start at 0, so no border shows until both are set.
 */
package com.dravelio.dafit.module.common.widgets.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with rounded corners (8 dp) and two borders: the first drawn along the edge, the
 * second inside it. A border of colour 0 is not drawn.
 */
public class RoundedImageView extends AppCompatImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Reused for each draw so onDraw allocates no new path.
     */
    private final Path clip = new Path();

    private final float cornerRadius;

    private float borderWidth;

    private float secondBorderWidth;

    private int borderColor;

    private int secondBorderColor;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = 8 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setSecondBorderWidth(float secondBorderWidth) {
        this.secondBorderWidth = secondBorderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setSecondBorderColor(int secondBorderColor) {
        this.secondBorderColor = secondBorderColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // Rebuilt on every draw so the clip follows the view's current size.
        clip.addRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, Path.Direction.CW);
        // save and restore limit the clip to the image; the borders are drawn after restore.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        // Half the width as inset puts the stroke entirely inside the view: a width of 4 gives an
        // inset of 2, covering 0 to 4.
        drawBorder(canvas, borderColor, borderWidth, borderWidth / 2);
        // The second border starts where the first ends: widths 4 and 2 give an inset of 5,
        // covering 4 to 6.
        drawBorder(canvas, secondBorderColor, secondBorderWidth, borderWidth + secondBorderWidth / 2);
    }

    private void drawBorder(Canvas canvas, int color, float width, float inset) {
        // A colour of 0 or a width of 0 or less skips the border.
        if (color == 0 || width <= 0) return;
        borderPaint.setColor(color);
        borderPaint.setStrokeWidth(width);
        canvas.drawRoundRect(inset, inset, getWidth() - inset, getHeight() - inset, cornerRadius, cornerRadius, borderPaint);
    }
}
