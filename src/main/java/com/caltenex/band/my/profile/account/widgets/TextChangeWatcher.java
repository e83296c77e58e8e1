/*
 * TextWatcher that runs one action after every change of the text.
 */
package com.caltenex.band.my.profile.account.widgets;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Lets a caller hook one action to a text field's edits without writing the two TextWatcher hooks
 * it does not need.
 */
public final class TextChangeWatcher implements TextWatcher {
    private final Runnable onChanged;

    public TextChangeWatcher(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after the edit is applied, so the action reads the new text.
        onChanged.run();
    }
}
