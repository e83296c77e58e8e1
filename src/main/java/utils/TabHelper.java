package utils;

import android.graphics.Typeface;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * The look of the app's tabs: the tab's text, bold, as its own view.
 */
public final class TabHelper {

    private TabHelper() {
    }

    public static void applyTabStyle(TabLayout.Tab tab) {
        TextView text = new TextView(tab.parent.getContext());
        text.setText(tab.getText());
        text.setTypeface(Typeface.DEFAULT_BOLD);
        tab.setCustomView(text);
    }
}
