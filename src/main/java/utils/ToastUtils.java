/*
 * Shows short toasts from a text or a string resource, and every overload ends in show(Context,
 * String); the overloads that take only a resource id use the context AppContextHolder holds.
 */
package utils;

import android.content.Context;
import android.widget.Toast;

import util.AppContextHolder;

/**
 * Short toasts of a text or a string resource.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        // Relies on AppContextHolder.init having run, since showContextToast calls getString on
        // this context.
        showContextToast(AppContextHolder.getAppContext(), resId);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showContextToast(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void showToastRes(int resId) {
        show(resId);
    }
}
