/*
 * The sign-in card at the top of the premium screen: a constraint layout on a rounded gold
 * background.
 */
package com.caltenex.band.my.profile.premium.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PremiumCardLayout extends ConstraintLayout {
    public PremiumCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xFFFCE9C4, 0xFFF3D08C});
        background.setCornerRadius(12 * context.getResources().getDisplayMetrics().density);
        setBackground(background);
    }
}
