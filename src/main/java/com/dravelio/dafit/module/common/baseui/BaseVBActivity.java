/*
 * Base of the view-binding screens: onCreate inflates the binding named by the subclass's type
 * argument (its static inflate(LayoutInflater)), shows its root and calls initBinding.
 */
package com.dravelio.dafit.module.common.baseui;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseVBActivity<VB extends ViewBinding> extends AppCompatActivity {
    protected VB binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(getClass(), getLayoutInflater());
        setContentView(binding.getRoot());
        initBinding();
    }

    protected void initBinding() {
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
