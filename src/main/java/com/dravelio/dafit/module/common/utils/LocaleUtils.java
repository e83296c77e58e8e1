/*
 * Questions about the app's current locale.
 */
package com.dravelio.dafit.module.common.utils;

import java.util.Locale;

public final class LocaleUtils {
    private LocaleUtils() {
    }

    /** True for Chinese, in any script or region. */
    public static boolean isZH() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
