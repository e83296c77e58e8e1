/*
 * Builds its views in code: the constructor creates the label, a horizontal bar and a percentage
 * line, prepare() stacks them vertically as the content, and setProgress updates the bar and the
 * percentage together. Callers set the text, call prepare() before show(), then pass progress
 * values.
 */
package com.dravelio.dafit.module.common.baseui;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The progress of an upload: a text, a bar and the percentage. It cannot be cancelled.
 */
public class BaseCustomUploadingDialog extends AppCompatDialog {

    private final TextView uploadingText;

    private final ProgressBar progressBar;

    private final TextView progressText;

    public BaseCustomUploadingDialog(Activity activity) {
        super(activity);
        uploadingText = new TextView(activity);
        // The horizontal style gives a determinate bar; with a maximum of 100, progress values
        // read directly as percentages.
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressText = new TextView(activity);
        progressText.setGravity(Gravity.CENTER);
    }

    public void setUploadingText(int resId) {
        uploadingText.setText(resId);
    }

    /** Lays the dialog out; call before show(). */
    public void prepare() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts 24 dp to pixels, truncating the fraction; at density 2.75 that is 66 px.
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(uploadingText);
        content.addView(progressBar);
        content.addView(progressText);
        setContentView(content);
        // The dialog then stays open on back presses, until the owner dismisses it.
        setCancelable(false);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // A progress of 42 shows as "42%".
        progressText.setText(progress + "%");
    }
}
