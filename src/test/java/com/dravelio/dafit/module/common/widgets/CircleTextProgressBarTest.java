/*
 * Checks CircleTextProgressBar's default size and its drawing by recording the arc and text handed
 * to a Canvas subclass instead of rendering them. The first test measures with no size limit and
 * draws at 25 %. The second sets the text size attribute at xhdpi density.
 */
package com.dravelio.dafit.module.common.widgets;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.dravelio.dafit.module.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CircleTextProgressBarTest {

    /**
     * Keeps only the arguments of the last drawArc and drawText calls; the oval is copied because
     * the caller may reuse its RectF.
     */
    static class RecordingCanvas extends Canvas {
        RectF arc;
        float sweep;
        String text;
        float textSize;

        @Override
        public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
            arc = new RectF(oval);
            sweep = sweepAngle;
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            this.text = text;
            textSize = paint.getTextSize();
        }
    }

    @Test
    public void drawsProgressArcAndPercentText() {
        CircleTextProgressBar bar = new CircleTextProgressBar(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        // UNSPECIFIED leaves the size to the view, and the test expects it to pick 500 px.
        int wrap = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        bar.measure(wrap, wrap);
        assertEquals(500, bar.getMeasuredWidth());

        bar.setProgress(25);
        RecordingCanvas canvas = new RecordingCanvas();
        bar.draw(canvas);
        // 25 % of a full 360-degree sweep is 90 degrees. The oval is inset 25 px on each side of
        // the 500 px box, so the circle is 450 px across.
        assertEquals(90f, canvas.sweep, 0.01f);
        assertEquals(new RectF(25, 25, 475, 475), canvas.arc);
        assertEquals("25%", canvas.text);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void layoutTextSizeIsDrawnAsGiven() {
        CircleTextProgressBar bar = new CircleTextProgressBar(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.circle_text_size, "20dp").build());
        bar.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        RecordingCanvas canvas = new RecordingCanvas();
        bar.draw(canvas);
        assertEquals(40f, canvas.textSize, 0.01f);
    }
}
