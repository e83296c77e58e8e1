/*
 * Confirms and submits account deletion, bound to the session generation captured when the intent
 * was built. Every entry point (start, resume, confirm, submit, failure) rechecks that generation
 * through requireCurrentSession, which closes the screen if the user logged out or the session
 * changed. The delete button opens a confirmation dialog, and its confirm button runs
 * submitDelete. The repository call runs on the io scheduler and its result is handled on the main
 * thread. The submitting and destroyed flags block cancelling, duplicate dialogs and UI updates
 * after teardown.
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
import com.caltenex.band.my.databinding.ActivityAccountDeleteBinding;
import com.caltenex.band.my.databinding.DialogAccountDeleteBinding;
import com.caltenex.band.my.profile.account.helper.AccountErrorMessages;
import com.caltenex.band.my.profile.account.helper.ActionButtonStyler;
import com.caltenex.band.my.profile.account.net.AccountRepository;
import com.caltenex.band.my.profile.account.session.SessionManager;
import com.dravelio.dafit.module.common.baseui.BaseVBActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class AccountDeleteActivity extends BaseVBActivity<ActivityAccountDeleteBinding> {
    private static final String EXTRA_SESSION_GENERATION = "account_delete_session_generation";

    /**
     * Holds the in-flight delete request; disposed in onDestroy so its callbacks stop.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    private AccountRepository repository;
    /**
     * -1 when the extra is missing, which fails the generation >= 0 check and closes the screen.
     */
    private long sessionGeneration;
    /**
     * True while the request is in flight; back, cancel and new submissions are ignored then.
     */
    private boolean submitting;
    private boolean destroyed;
    /**
     * The dialog now showing, or null; the dismiss listener clears it.
     */
    private Dialog confirmationDialog;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, AccountDeleteActivity.class).putExtra(
                EXTRA_SESSION_GENERATION,
                SessionManager.getInstance(context).generation()
        );
    }

    @Override
    protected void initBinding() {
        repository = AccountRepository.getInstance(this);
        sessionGeneration = getIntent().getLongExtra(EXTRA_SESSION_GENERATION, -1);
        AppLogger.d("界面/注销账号页/打开 会话代次=" + sessionGeneration);
        binding.back.setOnClickListener(view -> cancelDelete());
        binding.cancel.setOnClickListener(view -> cancelDelete());
        binding.deleteAccount.setOnClickListener(view -> confirmDelete());
        // Checked at once, so an intent built for a stale session closes before any interaction.
        requireCurrentSession();
    }

    @Override
    public void onBackPressed() {
        // Routes system back through cancelDelete, so back is ignored while a request is in
        // flight.
        cancelDelete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!destroyed && !isFinishing()) {
            // The session may have changed while the screen was in the background.
            requireCurrentSession();
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        dismissConfirmation();
        requests.dispose();
        AppLogger.d("界面/注销账号页/销毁 会话代次=" + sessionGeneration + " 正在提交=" + submitting);
        super.onDestroy();
    }

    private void cancelDelete() {
        // The user stays on the screen until the delete request reports a result.
        if (submitting || destroyed || isFinishing()) {
            AppLogger.d("界面/注销账号页/取消/已忽略 正在提交=" + submitting);
            return;
        }
        AppLogger.d("界面/注销账号页/取消 会话代次=" + sessionGeneration);
        finish();
    }

    private void confirmDelete() {
        // requireCurrentSession runs only after the cheaper checks pass, and it finishes the
        // screen when it fails.
        if (submitting || destroyed || isFinishing() || !requireCurrentSession()) {
            return;
        }
        // A double tap does not stack a second dialog.
        if (confirmationDialog != null && confirmationDialog.isShowing()) {
            AppLogger.d("界面/注销账号页/确认弹窗/已忽略 原因=弹窗已显示");
            return;
        }
        binding.error.setVisibility(View.GONE);
        AppLogger.d("界面/注销账号页/确认弹窗/打开 会话代次=" + sessionGeneration);
        DialogAccountDeleteBinding dialogBinding = DialogAccountDeleteBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        dialogBinding.cancel.setOnClickListener(view -> {
            AppLogger.d("界面/注销账号页/确认弹窗/取消");
            dialog.dismiss();
        });
        dialogBinding.confirm.setOnClickListener(view -> {
            // submitDelete rechecks all guards, so a confirm tap after the session changed only
            // closes the screen.
            dialog.dismiss();
            submitDelete();
        });
        dialog.setOnCancelListener(cancelDialog -> AppLogger.d("界面/注销账号页/确认弹窗/系统取消"));
        dialog.setOnDismissListener(dismissDialog -> {
            // Cleared only if the field still points to this dialog, so an older dialog's
            // dismissal cannot drop a newer one.
            if (confirmationDialog == dialog) confirmationDialog = null;
        });
        confirmationDialog = dialog;
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.3f);
            // Width is 270dp, capped at the screen width minus 40dp; at density 2 on a 480px
            // screen: min(540, 400) = 400px.
            int margin = dp(40), maxWidth = getResources().getDisplayMetrics().widthPixels - margin;
            window.setLayout(Math.min(dp(270), maxWidth), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels, rounding; 270 at density 2.75 gives 742.5, rounded to 743.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void submitDelete() {
        if (submitting || destroyed || isFinishing() || !requireCurrentSession()) return;
        setSubmitting(true);
        binding.error.setVisibility(View.GONE);
        AppLogger.d("界面/注销账号页/请求/提交 会话代次=" + sessionGeneration);
        // The captured generation goes to the repository with the request.
        requests.add(repository.deleteAccount(sessionGeneration)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The activity returns RESULT_OK only if it is still alive when the success
                    // callback arrives.
                    if (!destroyed && !isFinishing()) {
                        AppLogger.d("界面/注销账号页/请求/成功 会话代次=" + sessionGeneration);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        AppLogger.d("界面/注销账号页/请求/成功/已忽略 原因=页面已关闭");
                    }
                }, error -> {
                    AppLogger.e("界面/注销账号页/请求/失败 会话代次=" + sessionGeneration
                            + " 已忽略=" + (destroyed || isFinishing()), error);
                    // If the session changed meanwhile, the screen closes; otherwise the controls
                    // are re-enabled and the mapped error text is shown.
                    if (destroyed || isFinishing() || !requireCurrentSession()) return;
                    setSubmitting(false);
                    int message = AccountErrorMessages.message(error);
                    binding.error.setText(message);
                    binding.error.setVisibility(View.VISIBLE);
                    AppLogger.d("界面/注销账号页/错误 文案=" + getString(message));
                }));
    }

    /**
     * Returns true only when logged in with a non-negative generation equal to the current one;
     * otherwise it closes the dialog and the screen and returns false so callers stop.
     */
    private boolean requireCurrentSession() {
        SessionManager sessionManager = SessionManager.getInstance(this);
        if (sessionManager.isLoggedIn()
                && sessionGeneration >= 0
                && sessionManager.generation() == sessionGeneration) {
            return true;
        }
        AppLogger.d("界面/注销账号页/会话已变化 预期会话代次=" + sessionGeneration
                + " 当前会话代次=" + sessionManager.generation());
        dismissConfirmation();
        finish();
        return false;
    }

    /**
     * Disables back and delete and switches the delete label during submission; the cancel button
     * and its shadow are styled together through ActionButtonStyler.
     */
    private void setSubmitting(boolean submitting) {
        this.submitting = submitting;
        binding.back.setEnabled(!submitting);
        binding.deleteAccount.setEnabled(!submitting);
        binding.deleteAccount.setText(submitting ? R.string.account_delete_submitting : R.string.account_delete_action);
        ActionButtonStyler.setEnabled(
                binding.cancel,
                binding.cancelShadow,
                !submitting
        );
    }

    private void dismissConfirmation() {
        // Does nothing when no dialog is open, so onDestroy and requireCurrentSession can both
        // call it.
        if (confirmationDialog != null) {
            confirmationDialog.dismiss();
            confirmationDialog = null;
        }
    }
}
