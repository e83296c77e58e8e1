/*
 * Enables or disables an account screen's action button together with its shadow frame; a
 * disabled pair is dimmed.
 */
package com.caltenex.band.my.profile.account.helper;

import android.view.View;

import com.dravelio.dafit.module.common.widgets.ShadowLayout;

public final class ActionButtonStyler {
    private ActionButtonStyler() {
    }

    public static void setEnabled(View action, ShadowLayout shadow, boolean enabled) {
        action.setEnabled(enabled);
        shadow.setEnabled(enabled);
        shadow.setAlpha(enabled ? 1f : 0.4f);
    }
}
