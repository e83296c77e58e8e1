/*
 * Six-slot code input that draws its own underline for each slot, with the entered character
 * centred above it, in place of the usual background and cursor. onDraw and onTouchEvent compute
 * the same slot geometry, so a tap lands on the slot drawn under the finger. Tapping a filled slot
 * selects that one character, so typing replaces it. Every selection change triggers a redraw, and
 * the focused slot's line is drawn green.
 */
package com.caltenex.band.my.profile.account.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.caltenex.band.my.R;

/**
 * 底部横线验证码输入框，共六位。
 */
public final class AccountCodeEditText extends AppCompatEditText {

    private static final int DIGITS = 6;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint characterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AccountCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackground(null);
        // Without this, onDraw is skipped once the background is removed. With saving disabled, an
        // entered code is not restored when the view is recreated.
        setWillNotDraw(false);
        setHorizontallyScrolling(false);
        setCursorVisible(false);
        setSaveEnabled(false);
        setSaveFromParentEnabled(false);
        setLongClickable(true);
        characterPaint.set(getPaint());
        characterPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStrokeWidth(Math.max(1f, dp(0.5f)));

        addTextChangedListener(new TextChangeWatcher(this::invalidate));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() <= 0 || getHeight() <= 0){
            return;
        }

        int restore = canvas.save();
        canvas.translate(getScrollX(), getScrollY());

        // Worked example at width 720 px and density 2: spacing = min(16, 36) = 16, unit = min(85,
        // (720-80)/6 = 106.7) = 85, and startX = (720-510-80)/2 = 65, so the row is centred.
        float spacing = Math.min(dp(8f), getWidth() / 20f);
        float maximumUnitWidth = dp(21.25f) * 2f;
        float unitWidth = Math.min(maximumUnitWidth, (getWidth() - spacing * (DIGITS - 1)) / (float) DIGITS);
        float lineWidth = unitWidth;
        float startX = (getWidth() - lineWidth * DIGITS - spacing * (DIGITS - 1)) / 2f;

        characterPaint.set(getPaint());
        characterPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = characterPaint.getFontMetrics();
        // The baseline sits 6dp above the bottom plus the font descent, so descenders stay clear
        // of the underline drawn 1dp from the bottom.
        float baselineY = getHeight() - dp(6f) - Math.max(0f, fontMetrics.descent);

        // Clamped to 0..5. With all six digits entered, the selection is 6, so the last slot stays
        // highlighted.
        int cursor = Math.min(Math.max(getSelectionStart(), 0), DIGITS - 1);

        Editable editable = getText();
        characterPaint.setColor(getCurrentTextColor());
        for (int i = 0; i < DIGITS; i++) {
            float left = startX + i * (unitWidth + spacing);
            linePaint.setColor(ContextCompat.getColor(getContext(),
                    hasFocus() && i == cursor
                            ? R.color.account_line_green
                            : R.color.account_line_secondary));
            canvas.drawLine(left, getHeight() - dp(1f), left + lineWidth, getHeight() - dp(1f), linePaint);

            if (editable != null && i < editable.length()) {
                canvas.drawText(editable.subSequence(i, i + 1).toString(),
                        left + lineWidth / 2f,
                        baselineY,
                        characterPaint);
            }
        }

        canvas.restoreToCount(restore);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float spacing = Math.min(dp(8f), getWidth() / 20f);
            float maximumUnitWidth = dp(21.25f) * 2f;
            float unitWidth = Math.min(maximumUnitWidth, (getWidth() - spacing * (DIGITS - 1)) / (float) DIGITS);
            float lineWidth = unitWidth;
            float startX = (getWidth() - lineWidth * DIGITS - spacing * (DIGITS - 1)) / 2f;
            // Using the example layout, a tap at x=200 gives floor(135/101) = slot 1. Clamping to
            // 0..length() sends taps beyond the entered text to its end, so digits are always
            // filled in order.
            int index = (int) Math.floor((event.getX() - startX) / (unitWidth + spacing));
            index = Math.max(0, Math.min(length(), index));
            if (index < length()) {
                setSelection(index, index + 1);
            } else {
                setSelection(length());
            }
        }
        return handled;
    }
}
