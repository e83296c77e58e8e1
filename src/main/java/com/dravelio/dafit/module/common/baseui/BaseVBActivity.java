/*
 * Base of the view-binding screens: onCreate inflates the binding named by the subclass's type
 * argument (its static inflate(LayoutInflater)), shows its root and calls initBinding.
 */
package com.dravelio.dafit.module.common.baseui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseVBActivity<VB extends ViewBinding> extends AppCompatActivity {
    protected VB binding;
    private PageLoadingUI pageLoadingUI;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(getClass(), getLayoutInflater());
        binding.getRoot().setFitsSystemWindows(getFitsSystemWindows());
        setContentView(binding.getRoot());
        initBinding();
        initOnClickListener();
    }

    protected void initBinding() {
    }

    protected void initOnClickListener() {
    }

    /** Whether the page's root keeps clear of the system bars; a page that lays out under them returns false. */
    protected boolean getFitsSystemWindows() {
        return true;
    }

    public PageLoadingUI getPageLoadingUI() {
        if (pageLoadingUI == null) pageLoadingUI = new PageLoadingUI(this);
        return pageLoadingUI;
    }

    /** Progress wheel over the middle of the page while a request runs. */
    public static final class PageLoadingUI {
        private final ProgressBar progress;

        PageLoadingUI(Activity activity) {
            progress = new ProgressBar(activity);
            progress.setVisibility(View.GONE);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(progress,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        public void show() {
            progress.setVisibility(View.VISIBLE);
        }

        public void hide() {
            progress.setVisibility(View.GONE);
        }
    }

    static <VB> VB inflateBinding(Class<?> type, LayoutInflater inflater) {
        return invokeInflate(type, new Class<?>[]{LayoutInflater.class}, inflater);
    }

    /** Calls the static inflate method, with the given parameters, of the binding named by type's type argument. */
    @SuppressWarnings("unchecked")
    static <VB> VB invokeInflate(Class<?> type, Class<?>[] parameterTypes, Object... args) {
        Type superType = type.getGenericSuperclass();
        while (!(superType instanceof ParameterizedType)) {
            type = type.getSuperclass();
            superType = type.getGenericSuperclass();
        }
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) superType).getActualTypeArguments()[0];
        try {
            return (VB) bindingClass.getMethod("inflate", parameterTypes).invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass, e);
        }
    }
}
