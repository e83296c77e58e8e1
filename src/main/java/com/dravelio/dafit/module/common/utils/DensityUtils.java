/*
 * Converts density-independent pixels to pixels with the display density of the context.
 */
package com.dravelio.dafit.module.common.utils;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
