/*
 * Moves the layout up and down by the finger's raw-Y change between touch events, through
 * translationY, clamped so it stays within its parent's height.
 */
package com.caltenex.band.my.device.watchfacenew.photo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row that is dragged up and down with a finger, staying inside its parent.
 */
public class DraggableLinearLayout extends LinearLayout {

    private float lastY;

    public DraggableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Translation runs from -top (top edge on the parent's top) to max (bottom edge on its
            // bottom): parent 1000, height 200, top 300 gives -300 to 500.
            float max = ((View) getParent()).getHeight() - getHeight() - getTop();
            setTranslationY(Math.max(-getTop(), Math.min(max, getTranslationY() + event.getRawY() - lastY)));
        }
        lastY = event.getRawY();
        return true;
    }
}
