/*
 * Lets the user set a new password as the last step of account recovery, for a flow whose id
 * points into RecoveryFlowStore. The page checks that flow when it is built, on each resume and
 * before each submit, and closes with a toast once the flow is gone or has no valid ticket. A
 * submit checks both fields locally, sends the reset through AccountRepository on an io thread,
 * then on the main thread completes the flow and returns to the login page. The submitting and
 * destroyed flags block repeat submits and late callbacks, and the flow entry is removed when the
 * page finishes.
 */
package com.caltenex.band.my.profile.account;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.caltenex.band.my.R;
import com.caltenex.band.my.databinding.ActivityAccountRecoveryPasswordBinding;
import com.caltenex.band.my.profile.account.helper.AccountErrorMessages;
import com.caltenex.band.my.profile.account.helper.ActionButtonStyler;
import com.caltenex.band.my.profile.account.helper.PasswordValidator;
import com.caltenex.band.my.profile.account.helper.RecoveryFlowStore;
import com.caltenex.band.my.profile.account.helper.RecoveryFlowStore.CodeSendState;
import com.caltenex.band.my.profile.account.net.AccountRepository;
import com.caltenex.band.my.profile.account.widgets.TextChangeWatcher;
import com.dravelio.dafit.module.common.baseui.BaseVBActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AccountRecoveryPasswordActivity
        extends BaseVBActivity<ActivityAccountRecoveryPasswordBinding> {

    private static final String EXTRA_FLOW_ID = "account_recovery_flow_id";
    private static final String EXTRA_FIRST_RUN = "account_recovery_first_run";

    private final CompositeDisposable requests = new CompositeDisposable();
    private AccountRepository repository;
    private String flowId;
    private boolean firstRun;
    private boolean submitting;
    private boolean destroyed;

    /**
     * The flow id is the key used for every RecoveryFlowStore lookup, and firstRun is only passed
     * on to the login page after a successful reset.
     */
    public static Intent getCallingIntent(Context context, String flowId, boolean firstRun) {
        return new Intent(context, AccountRecoveryPasswordActivity.class)
                .putExtra(EXTRA_FLOW_ID, flowId)
                .putExtra(EXTRA_FIRST_RUN, firstRun);
    }

    @Override
    protected void initBinding() {
        repository = AccountRepository.getInstance(this);
        flowId = getIntent().getStringExtra(EXTRA_FLOW_ID);
        firstRun = getIntent().getBooleanExtra(EXTRA_FIRST_RUN, false);
        // On an invalid flow requireVerifiedFlow has already called finish, so returning here
        // leaves every listener unwired.
        CodeSendState flow = requireVerifiedFlow();
        if (flow == null) {
            return;
        }
        AppLogger.d("找回密码.新密码页.打开");
        binding.email.setText(flow.email);
        binding.back.setOnClickListener(view -> onBackPressed());
        binding.action.setOnClickListener(view -> submitPassword());
        bindPasswordVisibility(binding.password, binding.passwordVisible);
        bindPasswordVisibility(binding.passwordAgain, binding.passwordAgainVisible);
        // One watcher serves both fields: any edit hides the last error and recomputes whether the
        // button is enabled.
        TextWatcher watcher = new TextChangeWatcher(() -> {
            binding.error.setVisibility(View.INVISIBLE);
            updateActionState();
        });
        binding.password.addTextChangedListener(watcher);
        binding.passwordAgain.addTextChangedListener(watcher);
        // The Done key on the second field submits through the same guarded path as the button;
        // other IME actions fall through to default handling.
        binding.passwordAgain.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            submitPassword();
            return true;
        });
        updateActionState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flow may be removed while the page is paused, so it is checked again here. This is
        // skipped during a request so the page is not closed under a reset in flight.
        if (!isFinishing() && !submitting) {
            requireVerifiedFlow();
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        requests.dispose();
        // Clearing happens on every destroy, but the flow entry is removed only when finishing, so
        // a recreated page can still find its flow.
        clearPasswordFields();
        if (isFinishing()) {
            RecoveryFlowStore.remove(flowId);
        }
        AppLogger.d("找回密码.新密码页.销毁 页面结束=" + isFinishing());
        super.onDestroy();
    }

    private void bindPasswordVisibility(EditText input, CheckBox visible) {
        visible.setOnCheckedChangeListener((button, checked) -> {
            // setInputType can move the cursor, so its position is saved first. getSelectionStart
            // returns -1 when the field has no cursor, and Math.max turns that into 0.
            int cursor = input.getSelectionStart();
            int base = InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            input.setInputType(checked
                    ? base | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : base);
            input.setSelection(Math.max(0, cursor));
        });
    }

    private void updateActionState() {
        // The button is enabled only when both fields are non-empty and no request is running.
        // Password rules are checked only on submit.
        ActionButtonStyler.setEnabled(
                binding.action,
                binding.actionShadow,
                !submitting
                        && binding.password.length() > 0
                        && binding.passwordAgain.length() > 0
        );
    }

    private void submitPassword() {
        // This blocks a double tap and any call after teardown, because the IME Done action
        // bypasses the disabled button.
        if (submitting || destroyed || isFinishing()) {
            return;
        }
        CodeSendState flow = requireVerifiedFlow();
        if (flow == null) {
            return;
        }
        // The checks run in a fixed order and show one error at a time: empty, rules, confirm
        // empty, then mismatch. So a weak password is reported before a missing confirmation.
        String password = binding.password.getText().toString();
        if (password.isEmpty()) {
            showError(R.string.password_not_blank);
            return;
        }
        if (!PasswordValidator.isValid(password)) {
            AppLogger.d("界面/重置密码页/密码校验/未通过 原因=密码不符合规则");
            showError(R.string.password_rule_hint);
            return;
        }
        String passwordAgain = binding.passwordAgain.getText().toString();
        if (passwordAgain.isEmpty()) {
            showError(R.string.password_again_not_blank);
            return;
        }
        if (!password.equals(passwordAgain)) {
            showError(R.string.password_not_equal_again);
            return;
        }
        setSubmitting(true);
        AppLogger.d("找回密码.重置密码.提交");
        Disposable disposable = repository.resetPassword(flow.proof, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // This compares by identity: if the store now holds a different entry or none
                    // for this id, the result belongs to a flow that has been replaced and is
                    // dropped. The page closes only if it is still alive.
                    if (destroyed || isFinishing() || RecoveryFlowStore.get(flowId) != flow) {
                        AppLogger.d("找回密码.重置密码.结果已忽略 原因=页面关闭或流程失效");
                        if (!destroyed && !isFinishing()) {
                            expireFlow();
                        }
                        return;
                    }
                    // completeRecovery decides whether the flow may finish. When it returns false
                    // the page expires instead of navigating.
                    if (!RecoveryFlowStore.completeRecovery(flowId)) {
                        expireFlow();
                        return;
                    }
                    clearPasswordFields();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
                    }
                    AppLogger.d("找回密码.重置密码.成功 下一页=登录 首次引导=" + firstRun);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing login page in the task and
                    // drops the activities above it, rather than stacking a new one.
                    startActivity(AccountLoginActivity.getCallingIntent(this, firstRun)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    setResult(RESULT_OK);
                    finish();
                }, this::requestFailed);
        requests.add(disposable);
    }

    private void requestFailed(Throwable throwable) {
        AppLogger.e("找回密码.重置密码.失败", throwable);
        // Once the page is gone there is no view to update, so only the log remains.
        if (destroyed || isFinishing()) {
            return;
        }
        // Resetting the flag re-enables the inputs so the user can retry with the error shown.
        setSubmitting(false);
        showError(AccountErrorMessages.message(throwable));
    }

    private void setSubmitting(boolean submitting) {
        this.submitting = submitting;
        // The inputs are locked while submitting so the sent password cannot diverge from what is
        // shown.
        binding.password.setEnabled(!submitting);
        binding.passwordAgain.setEnabled(!submitting);
        binding.passwordVisible.setEnabled(!submitting);
        binding.passwordAgainVisible.setEnabled(!submitting);
        binding.action.setText(submitting ? R.string.account_loading : R.string.save);
        updateActionState();
    }

    private CodeSendState requireVerifiedFlow() {
        CodeSendState flow = RecoveryFlowStore.get(flowId);
        // A flow counts as valid only when it exists, is a recovery flow, and carries a proof
        // whose validTicket is non-null.
        if (flow == null || !flow.isRecovery() || flow.proof == null
                || flow.proof.validTicket() == null) {
            expireFlow();
            return null;
        }
        return flow;
    }

    private void expireFlow() {
        AppLogger.d("找回密码.新密码页.流程已失效");
        Toast.makeText(this, R.string.get_verification_code_again, Toast.LENGTH_LONG).show();
        finish();
    }

    private void clearPasswordFields() {
        binding.password.getText().clear();
        binding.passwordAgain.getText().clear();
        // Unchecking fires the visibility listeners, which put both fields back to the masked
        // password type.
        binding.passwordVisible.setChecked(false);
        binding.passwordAgainVisible.setChecked(false);
    }

    private void showError(@StringRes int error) {
        binding.error.setText(error);
        binding.error.setVisibility(View.VISIBLE);
        AppLogger.d("找回密码.新密码页.错误 文案资源=" + getString(error));
    }
}
