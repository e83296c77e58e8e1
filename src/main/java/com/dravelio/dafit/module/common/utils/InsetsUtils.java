/*
 * Pads a view that lies under the system bars by their height: the status bar at the top or the
 * navigation bar at the bottom, on top of the padding the layout gives it.
 */
package com.dravelio.dafit.module.common.utils;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsUtils {
    private InsetsUtils() {
    }

    public static void applyTopInsets(View view) {
        applyInsets(view, true);
    }

    public static void applyBottomInsets(View view) {
        applyInsets(view, false);
    }

    private static void applyInsets(View view, boolean top) {
        int left = view.getPaddingLeft();
        int start = top ? view.getPaddingTop() : view.getPaddingBottom();
        int right = view.getPaddingRight();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            if (top) {
                v.setPadding(left, start + bars.top, right, v.getPaddingBottom());
            } else {
                v.setPadding(left, v.getPaddingTop(), right, start + bars.bottom);
            }
            return windowInsets;
        });
    }
}
