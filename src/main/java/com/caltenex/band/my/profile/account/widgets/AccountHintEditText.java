/*
 * EditText whose hint can wrap over two lines while it is empty, and which becomes a single
 * horizontally scrolling line once it holds text. prepareHintLayout clears the single-line setting
 * and restores input type, transformation and selection. updateHintLines then picks the line count
 * from the current length on each text change. The ready flag ignores calls made during the super
 * constructor, and updating blocks re-entry while the layout is being reset.
 */
package com.caltenex.band.my.profile.account.widgets;

import android.content.Context;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 账号页输入框：有内容时保持单行滚动，占位文案自动换成两行。
 */
public class AccountHintEditText extends AppCompatEditText {

    private boolean ready;
    private boolean updating;

    public AccountHintEditText(Context context) {
        this(context, null);
    }

    public AccountHintEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public AccountHintEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calls made from the super constructor see ready as false and do nothing. From here on,
        // both methods respond, and the next line applies the layout once.
        ready = true;
        prepareHintLayout();
    }

    private void prepareHintLayout() {
        if (!ready || updating) {
            return;
        }

        updating = true;
        try {
            int inputType = getInputType();
            TransformationMethod transformationMethod = getTransformationMethod();
            int selectionStart = getSelectionStart();
            int selectionEnd = getSelectionEnd();

            setSingleLine(false);

            // 取消单行限制后恢复原输入类型、变换方式与选区。
            setRawInputType(inputType);
            setTransformationMethod(transformationMethod);
            if (selectionStart >= 0 && selectionEnd >= 0) {
                setSelection(Math.min(selectionStart, length()), Math.min(selectionEnd, length()));
            }
        } finally {
            updating = false;
        }

        updateHintLines();
    }

    private void updateHintLines() {
        if (!ready || updating) {
            return;
        }
        boolean singleLine = length() > 0;
        int lines = singleLine ? 1 : 2;
        // Max lines and scrolling change only when the line count changes, which avoids resetting
        // them on every keystroke.
        if (getMaxLines() != lines) {
            setMaxLines(lines);
            setHorizontallyScrolling(singleLine);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateHintLines();
    }

    @Override
    public void setInputType(int type) {
        super.setInputType(type);
        prepareHintLayout();
    }
}
