/*
 * The launcher icon's entry: opens the first-run sign-in screen (with Skip), which hands on to the
 * next screen, and finishes.
 */
package com.caltenex.band.my;

import android.app.Activity;
import android.os.Bundle;

import com.caltenex.band.my.profile.account.AccountLoginActivity;

public class LauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(AccountLoginActivity.getCallingIntent(this, true));
        finish();
    }
}
