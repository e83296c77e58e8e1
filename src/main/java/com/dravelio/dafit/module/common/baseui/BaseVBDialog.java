/*
 * Base of the view-binding dialogs: onCreate inflates the binding named by the subclass's type
 * argument, shows its root and calls initViews.
 */
package com.dravelio.dafit.module.common.baseui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;
import androidx.viewbinding.ViewBinding;

public abstract class BaseVBDialog<VB extends ViewBinding> extends AppCompatDialog {
    protected VB binding;

    public BaseVBDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BaseVBActivity.inflateBinding(getClass(), getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    protected void initViews() {
    }
}
