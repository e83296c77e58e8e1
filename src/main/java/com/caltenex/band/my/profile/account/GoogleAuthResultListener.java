/*
 * Receives the outcome of Google sign-in for the login screen and, on success, exchanges the token
 * for an app session. It works through the activity's package-private state. It adds its
 * subscription to the activity's requests, so onDestroy disposes it, and it reports back through
 * finishAuthenticated, requestFailed, setSubmitting and showError. Each path checks whether the
 * activity is destroyed or finishing before touching its views.
 */
package com.caltenex.band.my.profile.account;

import android.widget.Toast;

import com.caltenex.band.my.R;
import com.caltenex.band.my.profile.account.helper.AccountPremiumTrack;
import com.caltenex.band.my.profile.account.thirdparty.GoogleAuthHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class GoogleAuthResultListener implements GoogleAuthHelper.GoogleAuthCallback {

    final AccountLoginActivity activity;

    GoogleAuthResultListener(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToken(String token) {
        // The Google flow can finish after the screen closed, and then the token is dropped.
        if (activity.destroyed || activity.isFinishing()) {
            AccountLogger.d("界面/登录页/Google授权/已忽略 原因=页面已关闭");
            return;
        }
        AccountLogger.d("界面/登录页/Google会话交换/开始");
        // If the helper has a display name, the three-argument overload is used, with null in the
        // middle and the name last. Otherwise only the token is sent.
        activity.requests.add((activity.googleAuth.getDisplayName() == null
                ? activity.repository.signInWithGoogle(token)
                : activity.repository.signInWithGoogle(token,
                null, activity.googleAuth.getDisplayName()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(session -> {
                    AccountLogger.d("界面/登录页/Google登录/成功");
                    AccountPremiumTrack.log(AccountPremiumTrack.Event.LOGIN_SUCCESS);
                    activity.finishAuthenticated();
                }, activity::requestFailed));
    }

    @Override
    public void onCancelled() {
        AccountLogger.d("界面/登录页/Google授权/未完成 已忽略="
                + (activity.destroyed || activity.isFinishing()));
        // Logged before the guard, so cancellations that are ignored are still recorded.
        if (activity.destroyed || activity.isFinishing()) return;
        // Unlocks the screen, then shows both an inline error and a toast with the same message.
        activity.setSubmitting(false);
        activity.showError(R.string.account_google_cancelled);
        Toast.makeText(activity, R.string.account_google_cancelled, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Exception error) {
        // requestFailed does its own destroyed and finishing check and clears submitting, so no
        // guard is needed here.
        activity.requestFailed(error);
    }
}
