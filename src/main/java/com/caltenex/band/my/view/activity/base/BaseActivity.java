package com.caltenex.band.my.view.activity.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the run screens: the status bar takes the screen's run colour, and back goes to
 * handleBack().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getRunColor());
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    public void handleBack() {
        finish();
    }

    protected abstract int getRunColor();
}
