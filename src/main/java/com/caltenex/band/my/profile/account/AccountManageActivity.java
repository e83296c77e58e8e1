/*
 * Shows the signed-in account's login method and email, and lets the user open password change or
 * account deletion, or log out after a confirmation dialog. The launch intent carries the session
 * generation at launch time. Every render, at creation and on each resume, compares that value
 * with the current session and closes the page once the session is gone or replaced. Logout sends
 * that generation to the repository on an IO thread and handles the outcome on the main thread.
 * While it runs, the submitting flag locks the actions, and the destroyed flag plus the shared
 * disposable container keep late results away from a torn-down page.
 */
package com.caltenex.band.my.profile.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.caltenex.band.my.R;
import com.caltenex.band.my.databinding.ActivityAccountManageBinding;
import com.caltenex.band.my.databinding.DialogAccountLogoutBinding;
import com.caltenex.band.my.profile.account.helper.AccountErrorMessages;
import com.caltenex.band.my.profile.account.helper.RecoveryFlowStore;
import com.caltenex.band.my.profile.account.model.AuthSession;
import com.caltenex.band.my.profile.account.model.AuthUser;
import com.caltenex.band.my.profile.account.model.LoginMethod;
import com.caltenex.band.my.profile.account.net.AccountRepository;
import com.caltenex.band.my.profile.account.session.SessionManager;
import com.dravelio.dafit.module.common.baseui.BaseVBActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class AccountManageActivity extends BaseVBActivity<ActivityAccountManageBinding> {

    private static final String EXTRA_SESSION_GENERATION = "account_manage_session_generation";

    /**
     * Holds every request subscription so onDestroy can cancel them all with one dispose call.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    private AccountRepository repository;
    private Dialog logoutDialog;
    /**
     * Falls back to -1 when the extra is missing, which makes renderSession finish the page unless
     * the live generation also equals -1.
     */
    private long sessionGeneration;
    /**
     * True while a logout request is in flight; it blocks navigation clicks and setSubmitting
     * mirrors it into the buttons' enabled state.
     */
    private boolean submitting;
    /**
     * Set at the start of onDestroy so callbacks that arrive afterwards skip all view work.
     */
    private boolean destroyed;

    /**
     * Ties the page to the exact session that exists when the intent is built, not when the
     * activity starts.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, AccountManageActivity.class)
                .putExtra(EXTRA_SESSION_GENERATION, SessionManager.getInstance(context).generation());
    }

    // The flag is ignored.
    public static Intent getCallingIntent(Context context, boolean flag) {
        return getCallingIntent(context);
    }

    @Override
    protected void initBinding() {
        repository = AccountRepository.getInstance(this);
        sessionGeneration = getIntent().getLongExtra(EXTRA_SESSION_GENERATION, -1L);
        AppLogger.d("page.manage.open generation=" + sessionGeneration);
        binding.back.setOnClickListener(v -> finish());
        binding.changePassword.setOnClickListener(v -> {
            // Navigation is ignored while logout is pending, even if a click lands before the
            // button is disabled.
            if (!submitting) {
                AppLogger.d("route.manage.change_password generation=" + sessionGeneration);
                startActivity(AccountFlowActivity.changePassword(this));
            }
        });
        binding.cancelAccount.setOnClickListener(v -> {
            if (!submitting) {
                AppLogger.d("route.manage.delete generation=" + sessionGeneration);
                startActivity(AccountDeleteActivity.getCallingIntent(this));
            }
        });
        binding.logout.setOnClickListener(v -> confirmLogout());
        // Rendering at once lets a stale session close the page before the user can act on it.
        renderSession();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks again on resume because the session may have changed while the password or
        // deletion page was on top.
        renderSession();
    }

    private void renderSession() {
        SessionManager session = SessionManager.getInstance(this);
        AuthSession current = session.current();
        // Close the page when the session it was opened for is gone or replaced.
        if (!session.isLoggedIn() || current == null || session.generation() != sessionGeneration) {
            AppLogger.d("page.manage.rejected reason=session_unavailable expected_generation=" + sessionGeneration
                    + " current_generation=" + session.generation());
            finish();
            return;
        }
        // Google logins hide the password change entry and show a fixed placeholder in place of
        // the email.
        boolean google = session.loginMethod() == LoginMethod.GOOGLE;
        AppLogger.d("page.manage.render method=" + session.loginMethod()
                + " generation=" + sessionGeneration);
        binding.loginMethod.setText(R.string.account_login_method);
        binding.loginMethodIcon.setImageResource(google ? R.drawable.ic_account_login_google
                : R.drawable.ic_account_login_email);
        binding.changePassword.setVisibility(google ? View.GONE : View.VISIBLE);
        if (google) {
            binding.email.setText(R.string.account_google_email_hidden);
        } else {
            AuthUser user = current.user;
            // A missing user or email shows an empty field instead of failing.
            binding.email.setText(user == null || user.email == null ? "" : user.email);
        }
    }

    private void confirmLogout() {
        if (submitting || destroyed || isFinishing()) {
            AppLogger.d("界面/账号管理页/退出登录/确认/已忽略 正在提交=" + submitting
                    + " 页面已销毁=" + destroyed + " 页面关闭中=" + isFinishing());
            return;
        }
        // A second tap while the dialog is open is dropped, so at most one logout dialog is
        // tracked.
        if (logoutDialog != null && logoutDialog.isShowing()) {
            AppLogger.d("界面/账号管理页/退出登录/确认/已忽略 原因=弹窗已显示");
            return;
        }
        AppLogger.d("界面/账号管理页/退出登录/确认/打开 会话代次=" + sessionGeneration);
        DialogAccountLogoutBinding dialogBinding = DialogAccountLogoutBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        dialogBinding.cancel.setOnClickListener(v -> {
            AppLogger.d("界面/账号管理页/退出登录/确认/取消");
            dialog.dismiss();
        });
        dialogBinding.confirm.setOnClickListener(v -> {
            // The dialog is dismissed before logout starts, so it is already gone if the request
            // succeeds and the page finishes.
            dialog.dismiss();
            logout();
        });
        dialog.setOnCancelListener(d -> AppLogger.d("界面/账号管理页/退出登录/确认/系统取消"));
        dialog.setOnDismissListener(d -> {
            // Clears the field only when it still points at this dialog, so a newer dialog's
            // reference survives.
            if (logoutDialog == dialog) logoutDialog = null;
        });
        logoutDialog = dialog;
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.30f);
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int sideMargin = dp(40);
            // With density 2 on a 1080 px screen: dp(270)=540 and 1080-80=1000, so the width is
            // 540; on a 500 px screen 500-80=420 wins.
            int dialogWidth = Math.min(dp(270), screenWidth - sideMargin);
            window.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels with rounding, for example 40 dp at density 2.75 gives 110 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void logout() {
        // Checked again because the confirm click can run after the page started teardown or a
        // request began.
        if (submitting || destroyed) {
            AppLogger.d("ui.manage.logout.rejected submitting=" + submitting
                    + " destroyed=" + destroyed);
            return;
        }
        setSubmitting(true);
        AppLogger.d("ui.manage.logout.submit generation=" + sessionGeneration);
        binding.error.setVisibility(View.INVISIBLE);
        requests.add(repository.logout(sessionGeneration)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    AppLogger.d("ui.manage.logout.success generation=" + sessionGeneration);
                    // After success, stored recovery-flow state is cleared, the caller gets
                    // RESULT_OK and the page closes.
                    RecoveryFlowStore.clear();
                    setResult(RESULT_OK);
                    finish();
                }, throwable -> {
                    AppLogger.e("ui.manage.logout.failure generation=" + sessionGeneration
                            + " ignored=" + (destroyed || isFinishing()), throwable);
                    // Failures after teardown are only logged; otherwise the controls are unlocked
                    // and the mapped error text is shown.
                    if (!destroyed && !isFinishing()) {
                        setSubmitting(false);
                        AppLogger.d("ui.manage.error resource="
                                + AccountErrorMessages.message(throwable));
                        binding.error.setText(AccountErrorMessages.message(throwable));
                        binding.error.setVisibility(View.VISIBLE);
                    }
                }));
    }

    private void setSubmitting(boolean value) {
        submitting = value;
        binding.changePassword.setEnabled(!value);
        binding.cancelAccount.setEnabled(!value);
        binding.logout.setEnabled(!value);
        binding.logout.setText(value ? R.string.account_loading : R.string.account_logout);
    }

    @Override
    protected void onDestroy() {
        AppLogger.d("page.manage.destroy generation=" + sessionGeneration
                + " submitting=" + submitting
                + " finishing=" + isFinishing());
        // Set before the dialog is dismissed and requests are disposed, so any callback that still
        // runs sees the page as gone.
        destroyed = true;
        if (logoutDialog != null) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
        requests.dispose();
        super.onDestroy();
    }
}
