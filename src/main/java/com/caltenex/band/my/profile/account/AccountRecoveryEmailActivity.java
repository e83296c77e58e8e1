/*
 * Collects an email for password recovery, checks its format and asks the repository to send a
 * code, then opens the code-entry page with a recovery flow id. Each attempt creates a fresh flow
 * in RecoveryFlowStore and keeps its id in recoveryFlowId until the code page takes it over.
 * Failure and rate-limit paths remove the flow through clearRecoveryFlow, and onDestroy removes
 * whatever is still tracked. A resend deadline on the flow either reuses a recently sent code or
 * blocks with a rate-limit error. Requests run on an IO thread, with results on the main thread
 * guarded by the submitting and destroyed flags.
 */
package com.caltenex.band.my.profile.account;

import android.content.Context;
import android.content.Intent;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.caltenex.band.my.R;
import com.caltenex.band.my.databinding.ActivityAccountRecoveryEmailBinding;
import com.caltenex.band.my.profile.account.helper.ActionButtonStyler;
import com.caltenex.band.my.profile.account.helper.AccountErrorMessages;
import com.caltenex.band.my.profile.account.helper.RecoveryFlowStore;
import com.caltenex.band.my.profile.account.net.AccountRepository;
import com.caltenex.band.my.profile.account.net.AuthException;
import com.caltenex.band.my.profile.account.widgets.TextChangeWatcher;
import com.dravelio.dafit.module.common.baseui.BaseVBActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class AccountRecoveryEmailActivity extends BaseVBActivity<ActivityAccountRecoveryEmailBinding> {

    private static final String EXTRA_FIRST_RUN = "account_recovery_first_run";

    private final CompositeDisposable requests = new CompositeDisposable();
    private AccountRepository repository;
    /**
     * Id of the flow this page created and has not yet handed to the code page; null otherwise.
     */
    private String recoveryFlowId;
    private boolean firstRun;
    private boolean submitting;
    private boolean destroyed;

    public static Intent getCallingIntent(Context context, boolean firstRun) {
        return new Intent(context, AccountRecoveryEmailActivity.class)
                .putExtra(EXTRA_FIRST_RUN, firstRun);
    }

    @Override
    protected void initBinding() {
        repository = AccountRepository.getInstance(this);
        firstRun = getIntent().getBooleanExtra(EXTRA_FIRST_RUN, false);
        AppLogger.d("找回密码.邮箱页.打开 首次引导=" + firstRun);
        binding.back.setOnClickListener(v -> onBackPressed());
        binding.action.setOnClickListener(v -> sendCode());
        binding.email.addTextChangedListener(new TextChangeWatcher(() -> {
            binding.error.setVisibility(View.INVISIBLE);
            updateActionState();
        }));
        binding.email.setOnEditorActionListener(this::handleEditorAction);
        updateActionState();
    }

    private boolean handleEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the Done action sends; returning false for others keeps the default editor
        // handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        sendCode();
        return true;
    }

    private void sendCode() {
        // Prevents a second send while one is pending or the page is closing.
        if (submitting || destroyed || isFinishing()) {
            AppLogger.d("找回密码.发送验证码.已忽略 原因=页面关闭或请求中");
            return;
        }
        String email = binding.email.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showError(R.string.account_error_invalid_email);
            return;
        }
        sendRecovery(email);
    }

    private void sendRecovery(String email) {
        setSubmitting(true);
        // Drops any flow from an earlier attempt before creating the new one.
        clearRecoveryFlow();
        String createdFlowId = RecoveryFlowStore.recovery(email);
        recoveryFlowId = createdFlowId;
        RecoveryFlowStore.CodeSendState sendState = RecoveryFlowStore.get(createdFlowId);
        // Uses elapsedRealtime, which wall-clock changes do not move. If the deadline is still
        // ahead, an already sent code is reused by opening the code page without a request;
        // otherwise the flow is discarded and a rate-limit error is shown.
        if (sendState != null
                && sendState.resendAllowedAt > android.os.SystemClock.elapsedRealtime()) {
            if (sendState.codeSent) {
                AppLogger.d("找回密码.发送验证码.复用 原因=距上次成功发送不足重发间隔");
                openCodePage(createdFlowId);
                return;
            }
            clearRecoveryFlow();
            setSubmitting(false);
            showError(R.string.account_error_rate_limit);
            return;
        }
        AppLogger.d("找回密码.发送验证码.提交");
        requests.add(repository.sendRecovery(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (!destroyed && !isFinishing()) {
                        // Identity check: if the store's state for this flow was replaced or
                        // removed while the request ran, the attempt is abandoned with a generic
                        // error.
                        if (RecoveryFlowStore.get(createdFlowId) != sendState) {
                            clearRecoveryFlow();
                            setSubmitting(false);
                            showError(R.string.account_error_generic);
                            return;
                        }
                        // Marks the flow as sent with the current elapsed time, which the codeSent
                        // reuse branch above depends on.
                        RecoveryFlowStore.markCodeSent(createdFlowId,
                                android.os.SystemClock.elapsedRealtime());
                        AppLogger.d("找回密码.发送验证码.成功 下一页=邮箱验证码");
                        openCodePage(createdFlowId);
                        return;
                    }
                    AppLogger.d("找回密码.发送验证码.结果已忽略 原因=页面关闭");
                }, throwable -> {
                    if (throwable instanceof AuthException) {
                        AuthException error = (AuthException) throwable;
                        if (error.retryAfterSeconds > 0) {
                            // Caps the server's wait at one day: 120 s gives now+120000 ms, while
                            // 200000 s is cut to 86400 s, giving now+86400000 ms; the long
                            // constant keeps the multiplication in long arithmetic.
                            long deadline = android.os.SystemClock.elapsedRealtime()
                                    + Math.min(error.retryAfterSeconds, 24L * 60 * 60) * 1000L;
                            RecoveryFlowStore.setResendDeadline(createdFlowId, deadline);
                        }
                    }
                    clearRecoveryFlow();
                    requestFailed(throwable);
                }));
    }

    private void requestFailed(Throwable throwable) {
        AppLogger.e("找回密码.发送验证码.失败", throwable);
        // The failure is always logged, but the views are updated only while the page is alive.
        if (destroyed || isFinishing()) return;
        setSubmitting(false);
        showError(AccountErrorMessages.message(throwable));
    }

    private void openCodePage(String flowId) {
        startActivity(AccountEmailCodeActivity.getCallingIntent(this, flowId, firstRun));
        // Ownership passes to the code page, so the id is cleared and onDestroy will not remove
        // the flow that page uses.
        recoveryFlowId = null;
        setSubmitting(false);
    }

    private void clearRecoveryFlow() {
        if (recoveryFlowId != null) {
            RecoveryFlowStore.remove(recoveryFlowId);
            recoveryFlowId = null;
        }
    }

    private void setSubmitting(boolean value) {
        submitting = value;
        binding.email.setEnabled(!value);
        binding.action.setText(value ? R.string.account_loading : R.string.account_send_verification_code);
        updateActionState();
    }

    private void updateActionState() {
        // Enabled only when idle and the field is non-empty; the email format is checked on tap,
        // not here.
        ActionButtonStyler.setEnabled(binding.action, binding.actionShadow, !submitting
                && binding.email.length() > 0);
    }

    private void showError(int message) {
        binding.error.setText(message);
        binding.error.setVisibility(View.VISIBLE);
        AppLogger.d("找回密码.邮箱页.错误 文案资源=" + getString(message));
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        requests.dispose();
        clearRecoveryFlow();
        // Wipes the typed email from the field when the page is torn down.
        binding.email.getText().clear();
        AppLogger.d("找回密码.邮箱页.销毁 页面结束=" + isFinishing());
        super.onDestroy();
    }
}
