/*
 * Drives the email-code step of either account registration or password recovery. The choice comes
 * from the shared flow state that the intent's flow id looks up in RecoveryFlowStore. initBinding
 * retains that flow and wires the input. A six-digit code goes to verifyCode, which confirms
 * signup directly or, in recovery, calls verifyRecovery, stores the returned proof on the flow and
 * hands the flow id to the new-password screen. resend and requestFailed write resend deadlines
 * back into the store, and updateResendState turns them into a countdown. Async results must pass
 * isCurrent before touching the UI, and onDestroy releases the retained flow.
 */
package com.caltenex.band.my.profile.account;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.caltenex.band.my.R;
import com.caltenex.band.my.databinding.ActivityAccountEmailCodeBinding;
import com.caltenex.band.my.profile.account.helper.AccountErrorMessages;
import com.caltenex.band.my.profile.account.helper.AccountHelper;
import com.caltenex.band.my.profile.account.helper.AccountPremiumTrack;
import com.caltenex.band.my.profile.account.helper.ActionButtonStyler;
import com.caltenex.band.my.profile.account.helper.RecoveryFlowStore;
import com.caltenex.band.my.profile.account.helper.RecoveryFlowStore.CodeSendState;
import com.caltenex.band.my.profile.account.model.AuthSession;
import com.caltenex.band.my.profile.account.model.RecoveryProof;
import com.caltenex.band.my.profile.account.net.AccountRepository;
import com.caltenex.band.my.profile.account.net.AuthException;
import com.caltenex.band.my.profile.account.widgets.TextChangeWatcher;
import com.dravelio.dafit.module.common.baseui.BaseVBActivity;
import com.dravelio.dafit.module.common.utils.PageLogger;

import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class AccountEmailCodeActivity extends BaseVBActivity<ActivityAccountEmailCodeBinding> {

    private static final String EXTRA_FLOW_ID = "account_email_code_flow_id";
    private static final String EXTRA_FIRST_RUN = "account_first_run";

    /**
     * Holds the in-flight requests; disposed in onDestroy so their callbacks stop after teardown.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    private AccountRepository repository;
    private String flowId;
    private boolean firstRun;
    /**
     * True for password recovery, false for registration; copied once from the flow state and then
     * used by isValidFlow to reject a flow of the other kind.
     */
    private boolean recovery;
    /**
     * Set only after retain returns a state, so onDestroy releases only a retain this page
     * actually made.
     */
    private boolean flowRetained;
    /**
     * Guards verify and resend against overlapping requests; cleared on resend success or on
     * failure, but left set after a verify success because the page is leaving.
     */
    private boolean submitting;
    private boolean destroyed;
    /**
     * Set once the recovery proof has been passed to the next screen; onDestroy then leaves the
     * flow in the store for that screen.
     */
    private boolean handedOff;
    /**
     * Set after registration succeeds; stops the text watcher, resend and keyboard from acting
     * while the app moves on.
     */
    private boolean completed;
    private CountDownTimer resendTimer;

    /**
     * The flow id is a key into RecoveryFlowStore; the email, password and recovery flag are read
     * from the state stored there.
     */
    public static Intent getCallingIntent(Context context, String flowId, boolean firstRun) {
        return new Intent(context, AccountEmailCodeActivity.class)
            .putExtra(EXTRA_FLOW_ID, flowId)
            .putExtra(EXTRA_FIRST_RUN, firstRun);
    }

    @Override
    protected void initBinding() {
        repository = AccountRepository.getInstance(this);
        flowId = getIntent().getStringExtra(EXTRA_FLOW_ID);
        firstRun = getIntent().getBooleanExtra(EXTRA_FIRST_RUN, false);
        CodeSendState state = RecoveryFlowStore.retain(flowId);
        // A null result means no flow exists for this id, so the page shows the expired toast and
        // closes before wiring any views.
        if (state == null) {
            expireFlow();
            return;
        }
        flowRetained = true;
        recovery = state.isRecovery();
        AppLogger.d("界面/邮箱验证码/打开 场景=" + scene());
        // Stops the code field from saving and restoring its text with the rest of the view tree,
        // so a recreated page starts with an empty field.
        binding.code.setSaveFromParentEnabled(false);
        binding.title.setText(recovery ? R.string.account_reset_password : R.string.account_register);
        binding.actionShadow.setVisibility(recovery ? View.VISIBLE : View.GONE);
        binding.back.setOnClickListener(v -> onBackPressed());
        binding.action.setOnClickListener(v -> verifyCode());
        binding.resend.setOnClickListener(v -> resend());
        binding.code.addTextChangedListener(new TextChangeWatcher(() -> {
            if (destroyed || completed) {
                return;
            }
            binding.error.setVisibility(View.INVISIBLE);
            updateActionState();
            // In registration, typing the sixth digit submits at once; recovery waits for the
            // action button, which updateActionState enables only in recovery.
            if (!recovery && binding.code.length() == 6 && !submitting) {
                verifyCode();
            }
        }));
        binding.code.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            verifyCode();
            return true;
        });
        // Re-checks the stored state with isValidFlow; retain only showed that some state exists.
        CodeSendState flow = requireFlow();
        if (flow == null) {
            return;
        }
        binding.subtitle.setText(getString(R.string.account_email_code_subtitle, flow.email));
        updateActionState();
        // Posted so the keyboard is requested after the field has been attached and laid out.
        binding.code.post(this::showKeyboard);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume redraws the resend countdown that onPause stopped; a flow that became
        // invalid in the meantime closes the page through requireFlow.
        if (!completed && !handedOff && !isFinishing() && requireFlow() != null) {
            PageLogger.logPage(AccountEmailCodeActivity.class, "account_email_verify", "邮箱验证码页");
            updateResendState();
        }
    }

    @Override
    protected void onPause() {
        // Stopping the timer loses nothing, because the deadline is absolute on the
        // elapsedRealtime clock and onResume rebuilds the countdown from it.
        cancelResendTimer();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AppLogger.d("界面/邮箱验证码/销毁 场景=" + scene() + " 页面结束=" + isFinishing() + " 已交接=" + handedOff);
        destroyed = true;
        requests.dispose();
        cancelResendTimer();
        // A page closed by the user drops the flow, a hand-off keeps it for the password screen,
        // and a recreation that is not finishing keeps it for the new instance.
        if (isFinishing() && !handedOff) {
            RecoveryFlowStore.remove(flowId);
        }
        if (flowRetained) {
            RecoveryFlowStore.release(flowId);
            flowRetained = false;
        }
        hideKeyboard();
        binding.code.getText().clear();
        super.onDestroy();
    }

    private void resend() {
        if (submitting || destroyed || completed || isFinishing()) {
            return;
        }
        CodeSendState state = requireFlow();
        if (state == null) {
            return;
        }
        // resendAllowedAt is on the elapsedRealtime clock, so changing the device clock does not
        // shorten the wait; an early tap only refreshes the label.
        if (state.resendAllowedAt > SystemClock.elapsedRealtime()) {
            updateResendState();
            return;
        }
        setSubmitting(true);
        AppLogger.d("界面/邮箱验证码/重发/提交 场景=" + scene());
        // Recovery asks for a new recovery code, while registration uses the signup resend call.
        // doFinally hides the overlay that setSubmitting(true) showed, on success and on failure.
        requests.add((recovery ? repository.sendRecovery(state.email) : repository.resendSignup(state.email))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> getPageLoadingUI().hide())
            .subscribe(
                () -> {
                    if (!isCurrent(state)) {
                        return;
                    }
                    AppLogger.d("界面/邮箱验证码/重发/成功 场景=" + scene());
                    binding.code.getText().clear();
                    // Passes the send time to the store; setSubmitting(false) then redraws the
                    // resend button from the state's resendAllowedAt.
                    RecoveryFlowStore.markCodeSent(flowId, SystemClock.elapsedRealtime());
                    setSubmitting(false);
                    showKeyboard();
                },
                error -> requestFailed(error)
            ));
    }

    private void verifyCode() {
        if (submitting || destroyed || completed || isFinishing()) {
            return;
        }
        CodeSendState state = requireFlow();
        if (state == null) {
            return;
        }
        String code = binding.code.getText().toString();
        // Requires exactly six ASCII digits; for example "12345" or "12a456" shows the
        // invalid-code error without sending a request.
        if (!code.matches("[0-9]{6}")) {
            showError(R.string.account_email_code_invalid);
            return;
        }
        setSubmitting(true);
        AppLogger.d("界面/邮箱验证码/验证/提交 场景=" + scene());
        if (recovery) {
            verifyRecovery(state, code);
            return;
        }
        // Sends the password kept in the flow together with the code; isValidFlow has already
        // ensured that password is non-null.
        requests.add(repository.confirmSignup(state.email, state.password, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> getPageLoadingUI().hide())
            .subscribe(
                (AuthSession session) -> {
                    if (!isCurrent(state)) {
                        return;
                    }
                    // Set first so that clearing the field below makes the text watcher return
                    // early instead of re-submitting.
                    completed = true;
                    AccountPremiumTrack.log(AccountPremiumTrack.Event.REGISTER_SUCCESS);
                    AppLogger.d("界面/邮箱验证码/验证/成功 场景=注册");
                    // Dropped from the store before navigating, since nothing after registration
                    // reads this flow.
                    RecoveryFlowStore.remove(flowId);
                    hideKeyboard();
                    binding.code.getText().clear();
                    AccountHelper.onRegistrationAuthenticated(this, state.firstRun);
                },
                error -> requestFailed(error)
            ));
    }

    private void verifyRecovery(CodeSendState state, String code) {
        requests.add(repository.verifyRecovery(state.email, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> getPageLoadingUI().hide())
            .subscribe(
                (RecoveryProof proof) -> {
                    if (!isCurrent(state)) {
                        // A proof that arrives for a closed or replaced flow is invalidated rather
                        // than left usable.
                        proof.invalidate();
                        return;
                    }
                    // The proof lives on the shared state, where the next screen finds it by the
                    // same flow id; from now on isValidFlow treats this flow as spent for this
                    // page.
                    state.proof = proof;
                    AppLogger.d("界面/邮箱验证码/验证/成功 场景=找回密码 下一页=新密码");
                    hideKeyboard();
                    binding.code.getText().clear();
                    startActivity(AccountRecoveryPasswordActivity.getCallingIntent(this, flowId, firstRun));
                    // Set before finish so that onDestroy does not remove the flow the next screen
                    // needs.
                    handedOff = true;
                    finish();
                },
                error -> requestFailed(error)
            ));
    }

    private void requestFailed(Throwable error) {
        AppLogger.e("界面/邮箱验证码/请求/失败 场景=" + scene() + " 已忽略=" + (destroyed || isFinishing()), error);
        if (destroyed || isFinishing()) {
            return;
        }
        // A server retry delay becomes the resend deadline, capped at 86400 seconds. For example,
        // retryAfterSeconds 90 puts the deadline 90000 ms ahead, and setSubmitting(false) then
        // shows a 90-second countdown.
        if (error instanceof AuthException && ((AuthException) error).retryAfterSeconds > 0) {
            RecoveryFlowStore.setResendDeadline(flowId, SystemClock.elapsedRealtime()
                + Math.min(((AuthException) error).retryAfterSeconds, 24 * 60 * 60L) * 1000L);
        }
        setSubmitting(false);
        showError(AccountErrorMessages.message(error));
    }

    private CodeSendState requireFlow() {
        CodeSendState state = RecoveryFlowStore.get(flowId);
        // A missing or mismatched state closes the page with the expired toast; callers must stop
        // when this returns null.
        if (state == null || !isValidFlow(state)) {
            expireFlow();
            return null;
        }
        return state;
    }

    private void setSubmitting(boolean value) {
        submitting = value;
        if (value) {
            // The overlay is only shown here; each request's doFinally hides it.
            getPageLoadingUI().show();
        }
        binding.code.setEnabled(!value);
        binding.action.setText(value ? R.string.account_next_running : R.string.account_next);
        updateActionState();
        updateResendState();
    }

    private void showError(int message) {
        binding.error.setText(message);
        binding.error.setVisibility(View.VISIBLE);
        AppLogger.d("界面/邮箱验证码/错误 场景=" + scene() + " 文案资源=" + getString(message));
    }

    private void showKeyboard() {
        if (destroyed || isFinishing() || submitting || completed) {
            return;
        }
        binding.code.requestFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(binding.code, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void updateActionState() {
        // Registration never enables the button, because six digits submit on their own; recovery
        // needs six digits, no running request and no hand-off.
        ActionButtonStyler.setEnabled(
            binding.action,
            binding.actionShadow,
            recovery && !submitting && !handedOff && binding.code.length() == 6
        );
    }

    private void updateResendState() {
        // Any earlier timer is cancelled first so two countdowns never write the label at once.
        cancelResendTimer();
        CodeSendState state = RecoveryFlowStore.get(flowId);
        if (state == null || destroyed || completed || isFinishing()) {
            binding.resend.setEnabled(false);
            return;
        }
        // Clamped at zero so a deadline in the past reads as resend-now.
        long remainingMillis = Math.max(0L, state.resendAllowedAt - SystemClock.elapsedRealtime());
        binding.resend.setEnabled(!submitting && remainingMillis == 0L);
        binding.resend.setTextColor(ContextCompat.getColor(
            this,
            remainingMillis > 0L || submitting ? R.color.text_secondary : R.color.primaryColor
        ));
        renderResendText(remainingMillis);
        if (remainingMillis <= 0L) {
            return;
        }
        resendTimer = new CountDownTimer(remainingMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick recomputes from the stored deadline rather than millisUntilFinished,
                // so a deadline moved by requestFailed shows on the next tick.
                renderResendText(Math.max(0L, state.resendAllowedAt - SystemClock.elapsedRealtime()));
            }

            @Override
            public void onFinish() {
                resendTimer = null;
                // Redraws once the wait ends, which enables the button and restores the plain
                // label.
                updateResendState();
            }
        }.start();
    }

    private void renderResendText(long remainingMillis) {
        String resend = getString(R.string.account_resend_code);
        // The unit string is passed to the format but has no placeholder in it.
        binding.resend.setText(remainingMillis <= 0L
            ? resend
            : String.format(Locale.getDefault(), "%s %d", resend, (remainingMillis + 999L) / 1000L,
                getString(2131954841)));
    }

    private void cancelResendTimer() {
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
    }

    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(binding.code.getWindowToken(), 0);
        }
    }

    private boolean isCurrent(CodeSendState expected) {
        if (destroyed || isFinishing()) {
            AppLogger.d("界面/邮箱验证码/回调/忽略 场景=" + scene() + " 原因=页面已关闭");
            return false;
        }
        // Compared by identity: state replaced in the store under the same id, or state that is no
        // longer valid, counts as stale and expires the page.
        if (RecoveryFlowStore.get(flowId) != expected || !isValidFlow(expected)) {
            expireFlow();
            return false;
        }
        return true;
    }

    private boolean isValidFlow(CodeSendState state) {
        // A recovery flow stays valid only until a proof is set on it; a registration flow needs a
        // stored password.
        return state.isRecovery() == recovery && (recovery ? state.proof == null : state.password != null);
    }

    private void expireFlow() {
        AppLogger.d("界面/邮箱验证码/流程过期 场景=" + scene());
        Toast.makeText(this, R.string.account_email_code_expired, Toast.LENGTH_LONG).show();
        finish();
    }

    private String scene() {
        return recovery ? "找回密码" : "注册";
    }
}
