/*
 * Base of the view-binding fragments: onCreateView inflates the binding named by the subclass's
 * type argument (its static inflate(LayoutInflater, ViewGroup, boolean)); once the view exists,
 * initViews, attachPresenter and loadData run in that order.
 */
package com.dravelio.dafit.module.common.baseui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public abstract class BaseVBFragment<VB extends ViewBinding> extends Fragment {
    protected VB binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = BaseVBActivity.invokeInflate(getClass(),
                new Class<?>[]{LayoutInflater.class, ViewGroup.class, boolean.class}, inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        attachPresenter();
        loadData();
    }

    protected void initViews() {
    }

    protected void attachPresenter() {
    }

    protected void loadData() {
    }
}
