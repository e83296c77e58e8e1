/*
 * Writes page views and element events to the Android log under the tag "PageLogger".
 */
package com.dravelio.dafit.module.common.utils;

import android.util.Log;

public final class PageLogger {
    private static final String TAG = "PageLogger";

    private PageLogger() {
    }

    public static void logPage(Class<?> page, String pageId, String pageName) {
        Log.i(TAG, "page " + pageId + " (" + pageName + ") " + page.getSimpleName());
    }

    public static void logElementEvent(String name, String page, String element, String label) {
        Log.i(TAG, "event " + name + " page=" + page + " element=" + element + " (" + label + ")");
    }
}
