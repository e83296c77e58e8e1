/*
 * Runs a sign-up screen that either sends an email verification code for an email and password, or
 * signs in through Google, and hands off to shared post-login navigation on success. An email
 * submit validates the input, records a registration flow in RecoveryFlowStore under
 * registrationFlowId, and calls repository.signup on an io thread, observing the result on the
 * main thread. An authenticated result finishes at once; otherwise the flow id is passed to the
 * email-code page. The submitting flag locks the form during any request and, with destroyed,
 * gates every handler and late callback; onDestroy disposes requests, removes any pending flow and
 * cancels Google auth.
 */
package com.caltenex.band.my.profile.account;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.caltenex.band.my.R;
import com.caltenex.band.my.databinding.ActivityAccountRegisterBinding;
import com.caltenex.band.my.model.user.provider.PrivacyPolicyProvider;
import com.caltenex.band.my.profile.account.helper.AccountErrorMessages;
import com.caltenex.band.my.profile.account.helper.AccountHelper;
import com.caltenex.band.my.profile.account.helper.AccountPremiumTrack;
import com.caltenex.band.my.profile.account.helper.ActionButtonStyler;
import com.caltenex.band.my.profile.account.helper.PasswordValidator;
import com.caltenex.band.my.profile.account.helper.PolicyTextBinder;
import com.caltenex.band.my.profile.account.helper.RecoveryFlowStore;
import com.caltenex.band.my.profile.account.net.AccountRepository;
import com.caltenex.band.my.profile.account.net.AuthException;
import com.caltenex.band.my.profile.account.session.SessionManager;
import com.caltenex.band.my.profile.account.thirdparty.GoogleAuthHelper;
import com.caltenex.band.my.profile.account.widgets.TextChangeWatcher;
import com.dravelio.dafit.module.common.baseui.BaseVBActivity;
import com.dravelio.dafit.module.common.utils.PageLogger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/** 邮箱（密码 + 验证码）与 Google 注册页。 */
public class AccountRegisterActivity
        extends BaseVBActivity<ActivityAccountRegisterBinding> {

    /**
     * Intent extra keys, written by getCallingIntent and read back in initBinding.
     */
    private static final String EXTRA_INITIAL_EMAIL = "account_initial_email";
    private static final String EXTRA_FIRST_RUN = "account_first_run";
    /**
     * Holds every network subscription so onDestroy can dispose them together; callbacks still
     * check destroyed because some may already be queued.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    private AccountRepository repository;
    private GoogleAuthHelper googleAuth;
    /**
     * True while a request is in flight; changed only through setSubmitting so the form's enabled
     * state stays in step with it.
     */
    private boolean submitting;
    /**
     * Set first in onDestroy so any callback arriving during or after teardown is ignored.
     */
    private boolean destroyed;
    /**
     * First-run onboarding mode: shows the skip button and is forwarded to the login page, code
     * page and post-login handler.
     */
    private boolean firstRun;
    /**
     * Id of the RecoveryFlowStore entry for the current email attempt, or null when none is
     * pending; isCurrentSignup compares callbacks against it.
     */
    private String registrationFlowId;

    @Override
    protected void initBinding() {
        repository = AccountRepository.getInstance(this);
        googleAuth = new GoogleAuthHelper(this);
        firstRun = getIntent().getBooleanExtra(EXTRA_FIRST_RUN, false);
        binding.switchHint.setText(getString(R.string.account_switch_login_hint,
                getString(R.string.account_login)));
        AppLogger.d("界面/注册页/打开 首次引导=" + firstRun);
        // Stops the password field from saving its state along with its parent, so typed text is
        // not restored after recreation.
        binding.password.setSaveFromParentEnabled(false);
        binding.skip.setVisibility(firstRun ? View.VISIBLE : View.GONE);
        binding.skip.setOnClickListener(view -> skipAuthentication());

        binding.back.setOnClickListener(view -> onBackPressed());
        // Ignored while busy or destroyed; CLEAR_TOP with SINGLE_TOP reuses a login page already
        // on the back stack instead of stacking a new one, and finish removes this page.
        binding.switchMode.setOnClickListener(view -> {
            if (submitting || destroyed) {
                return;
            }
            binding.password.getText().clear();
            AppLogger.d("导航/注册页/登录页");
            startActivity(AccountHelper
                    .inheritReturnTarget(this,
                            AccountLoginActivity.getCallingIntent(this, firstRun))
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        });
        binding.passwordVisible.setOnCheckedChangeListener((button, visible) -> {
            // Changing the input type resets the cursor, so the selection start is captured and
            // restored; Math.max guards the -1 returned when there is no selection.
            int start = binding.password.getSelectionStart();
            binding.password.setInputType(InputType.TYPE_CLASS_TEXT
                    | (visible
                    ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_TEXT_VARIATION_PASSWORD));
            binding.password.setSelection(Math.max(0, start));
        });

        // Any edit in either field hides the last error and re-evaluates whether the action button
        // is enabled.
        TextChangeWatcher watcher = new TextChangeWatcher(() -> {
            binding.error.setVisibility(View.INVISIBLE);
            updateActionState();
        });
        binding.email.addTextChangedListener(watcher);
        binding.password.addTextChangedListener(watcher);
        // The IME Done action submits like the button; other actions return false so default
        // handling proceeds.
        binding.password.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            submitEmail();
            return true;
        });
        // Starts from the stored privacy-policy consent; toggling only hides the agreement error,
        // and the check itself happens on submit.
        binding.agreement.setChecked(PrivacyPolicyProvider.isAgreePrivacyPolicy());
        binding.agreement.setOnCheckedChangeListener((button, checked) ->
                binding.agreementError.setVisibility(View.GONE));
        // Policy links respond only while no request is running and the page is alive.
        PolicyTextBinder.bind(this, binding.policyText,
                () -> !submitting && !destroyed);
        binding.action.setOnClickListener(view -> submitEmail());
        binding.google.setOnClickListener(view -> submitGoogle());

        // An empty string is still set; the cursor moves to the end of the prefilled email.
        String initialEmail = getIntent().getStringExtra(EXTRA_INITIAL_EMAIL);
        if (initialEmail != null) {
            binding.email.setText(initialEmail);
            binding.email.setSelection(binding.email.length());
            AppLogger.d("界面/注册页/邮箱预填 已填写=" + !initialEmail.isEmpty());
        }
        updateActionState();
    }

    /**
     * Checks run in order (email pattern after trimming, non-empty password, PasswordValidator,
     * agreement) and the first failure shows one error and stops; the password is not trimmed, so
     * spaces count.
     */
    private void submitEmail() {
        if (submitting || destroyed || isFinishing()) {
            AppLogger.d("界面/注册页/提交/已拒绝 忙碌=" + submitting + " 已销毁=" + destroyed);
            return;
        }
        String email = binding.email.getText().toString().trim();
        String password = binding.password.getText().toString();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showError(R.string.account_error_email_invalid);
            return;
        }
        if (password.isEmpty()) {
            showError(R.string.account_error_password_required);
            return;
        }
        if (!PasswordValidator.isValid(password)) {
            AppLogger.d("界面/注册页/密码校验/未通过 原因=密码不符合规则");
            showError(R.string.account_password_format_error);
            return;
        }
        if (!checkAgreement()) {
            return;
        }
        sendSignup(email, password);
    }

    /**
     * The agreement is checked before locking the form; submitting stays true until the callback
     * reports cancel or error, or the session exchange fails.
     */
    private void submitGoogle() {
        if (submitting || destroyed || isFinishing() || !checkAgreement()) {
            return;
        }
        setSubmitting(true);
        binding.error.setVisibility(View.INVISIBLE);
        AppLogger.d("界面/注册页/Google授权/开始");
        googleAuth.signIn(new GoogleSignInCallback(this));
    }

    /**
     * Shared failure handler for email and Google; after teardown it only logs, otherwise it
     * unlocks the form and shows a message mapped from the throwable.
     */
    private void requestFailed(Throwable error) {
        AppLogger.e("界面/注册页/请求/失败 已忽略=" + (destroyed || isFinishing()), error);
        if (destroyed || isFinishing()) {
            return;
        }
        setSubmitting(false);
        showError(AccountErrorMessages.message(error));
    }

    /**
     * Returns the checkbox state and shows or hides the agreement error to match.
     */
    private boolean checkAgreement() {
        boolean checked = binding.agreement.isChecked();
        binding.agreementError.setVisibility(checked ? View.GONE : View.VISIBLE);
        if (!checked) {
            AppLogger.d("界面/注册页/校验/已拒绝 原因=未同意协议");
        }
        return checked;
    }

    /**
     * Enabled only when idle and both fields are non-empty; format validity is checked on submit,
     * not here.
     */
    private void updateActionState() {
        ActionButtonStyler.setEnabled(
                binding.action,
                binding.actionShadow,
                !submitting && binding.email.length() > 0 && binding.password.length() > 0);
    }

    /**
     * Toggles every input together, dims the Google button to alpha 0.45 while busy, swaps the
     * action label, then recomputes the action button from the new flag.
     */
    private void setSubmitting(boolean value) {
        submitting = value;
        binding.email.setEnabled(!value);
        binding.password.setEnabled(!value);
        binding.passwordVisible.setEnabled(!value);
        binding.google.setEnabled(!value);
        binding.google.setAlpha(value ? 0.45f : 1f);
        binding.switchMode.setEnabled(!value);
        binding.skip.setEnabled(!value);
        binding.agreement.setEnabled(!value);
        binding.action.setText(value ? R.string.device_searching : R.string.send_code);
        updateActionState();
    }

    /**
     * Does not change submitting; callers unlock the form themselves where needed.
     */
    private void showError(int messageId) {
        AppLogger.d("界面/注册页/错误 文案资源=" + getString(messageId));
        binding.error.setText(messageId);
        binding.error.setVisibility(View.VISIBLE);
    }

    /**
     * destroyed is set before disposal and cancel so any callback they trigger is ignored; the
     * password text is cleared as the page goes away.
     */
    @Override
    protected void onDestroy() {
        AppLogger.d("界面/注册页/销毁 正在结束=" + isFinishing());
        destroyed = true;
        requests.dispose();
        clearRegistrationFlow();
        if (googleAuth != null) {
            googleAuth.cancel();
        }
        binding.password.getText().clear();
        super.onDestroy();
    }

    /**
     * Removes any earlier flow before registering a new one. If the stored flow's resendAllowedAt
     * is still in the future, no request is made: with a code already sent the code page opens,
     * otherwise the flow is dropped and a too-many error shows. Example: resendAllowedAt = now +
     * 30000 ms with codeSent true opens the code page directly.
     */
    private void sendSignup(String email, String password) {
        setSubmitting(true);
        binding.error.setVisibility(View.INVISIBLE);
        clearRegistrationFlow();
        String flowId = RecoveryFlowStore.registration(email, password, firstRun);
        registrationFlowId = flowId;
        RecoveryFlowStore.CodeSendState flow = RecoveryFlowStore.get(flowId);
        if (flow != null && flow.resendAllowedAt > SystemClock.elapsedRealtime()) {
            if (flow.codeSent) {
                AppLogger.d("界面/注册页/发码/复用 原因=距上次成功发送不足重发间隔");
                openCodePage(flowId);
            } else {
                clearRegistrationFlow();
                setSubmitting(false);
                showError(R.string.account_error_too_many);
            }
            return;
        }
        AppLogger.d("界面/注册页/发码/提交");
        // A true result means the server already signed the user in; false means a code was sent,
        // so markCodeSent records the time for the resend window and the code page opens.
        requests.add(repository.signup(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(authenticated -> {
                    // Drops results for flows that were replaced or expired while the request ran.
                    if (!isCurrentSignup(flowId, flow)) {
                        return;
                    }
                    AppLogger.d("界面/注册页/发码/成功 已完成登录=" + authenticated);
                    if (authenticated) {
                        hideKeyboard();
                        clearRegistrationFlow();
                        AccountPremiumTrack.log(AccountPremiumTrack.Event.REGISTER_SUCCESS);
                        finishAuthenticated();
                    } else {
                        RecoveryFlowStore.markCodeSent(flowId, SystemClock.elapsedRealtime());
                        openCodePage(flowId);
                    }
                }, error -> signupFailed(flowId, flow, error)));
    }

    /**
     * Only in first-run mode; the guidance intent becomes the root of a cleared task, so back
     * cannot return here.
     */
    private void skipAuthentication() {
        if (submitting || destroyed || !firstRun) {
            return;
        }
        binding.password.getText().clear();
        AppLogger.d("导航/注册页/跳过认证");
        Intent intent = guidance.GuidanceIntentProvider.getLastGuidanceIntent(this)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Guarded so a late call after finish does nothing; the password is cleared before handing
     * off.
     */
    private void finishAuthenticated() {
        if (destroyed || isFinishing()) {
            return;
        }
        binding.password.getText().clear();
        AppLogger.d("导航/注册页/认证完成 首次引导=" + firstRun);
        AccountHelper.onRegistrationAuthenticated(this, firstRun);
    }

    /**
     * A session that already exists when the page resumes with no request in flight sends the user
     * straight on; otherwise the page view is logged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!destroyed && !isFinishing() && !submitting
                && SessionManager.getInstance(this).isLoggedIn()) {
            finishAuthenticated();
            return;
        }
        if (!isFinishing()) {
            PageLogger.logPage(getClass(), "account_register", "注册页");
        }
    }

    /**
     * registrationFlowId is nulled directly rather than through clearRegistrationFlow, so the
     * store entry survives for the code page that receives its id; the form is unlocked for when
     * the user returns.
     */
    private void openCodePage(String flowId) {
        hideKeyboard();
        binding.password.getText().clear();
        AppLogger.d("导航/注册页/邮箱验证码 首次引导=" + firstRun);
        startActivity(AccountHelper.inheritReturnTarget(this,
                AccountEmailCodeActivity.getCallingIntent(this, flowId, firstRun)));
        registrationFlowId = null;
        setSubmitting(false);
    }

    /**
     * Two levels: a closed page or changed id is ignored silently, while a store entry that is
     * missing, replaced by another object, or has lost its password counts as expired, unlocking
     * the form and showing an error.
     */
    private boolean isCurrentSignup(String flowId, RecoveryFlowStore.CodeSendState flow) {
        if (destroyed || isFinishing() || !flowId.equals(registrationFlowId)) {
            AppLogger.d("界面/注册页/发码/回调/忽略 原因=页面已关闭或流程已变化");
            return false;
        }
        if (flow == null || RecoveryFlowStore.get(flowId) != flow || flow.password == null) {
            AppLogger.d("界面/注册页/流程过期");
            clearRegistrationFlow();
            setSubmitting(false);
            showError(R.string.account_error_login_expired);
            return false;
        }
        return true;
    }

    /**
     * A positive retryAfterSeconds sets a resend deadline capped at 86400 s; e.g. 120 gives now +
     * 120000 ms, while 200000 gives now + 86400000 ms.
     */
    private void signupFailed(String flowId, RecoveryFlowStore.CodeSendState flow, Throwable error) {
        AppLogger.e("界面/注册页/发码/失败", error);
        if (!isCurrentSignup(flowId, flow)) {
            return;
        }
        if (error instanceof AuthException
                && ((AuthException) error).retryAfterSeconds > 0L) {
            // 重发等待时间最多一天
            RecoveryFlowStore.setResendDeadline(flowId,
                    SystemClock.elapsedRealtime()
                            + Math.min(((AuthException) error).retryAfterSeconds,
                            86400L) * 1_000L);
        }
        clearRegistrationFlow();
        requestFailed(error);
    }

    private void clearRegistrationFlow() {
        if (registrationFlowId != null) {
            RecoveryFlowStore.remove(registrationFlowId);
            registrationFlowId = null;
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
        }
    }

    public static Intent getCallingIntent(Context context, boolean firstRun) {
        return getCallingIntent(context, firstRun, null);
    }

    /**
     * The email extra is added only when non-null, so initBinding skips prefill otherwise.
     */
    public static Intent getCallingIntent(
            Context context,
            boolean firstRun,
            String initialEmail) {
        Intent intent = new Intent(context, AccountRegisterActivity.class)
                .putExtra(EXTRA_FIRST_RUN, firstRun);
        if (initialEmail != null) {
            intent.putExtra(EXTRA_INITIAL_EMAIL, initialEmail);
        }
        return intent;
    }

    /**
     * Holds the activity and checks destroyed and isFinishing before touching the UI; onError
     * relies on requestFailed for that check.
     */
    static class GoogleSignInCallback implements
            GoogleAuthHelper.GoogleAuthCallback {
        final AccountRegisterActivity activity;

        GoogleSignInCallback(AccountRegisterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCancelled() {
            // Cancellation unlocks the form and reports failure both in the error label and as a
            // toast.
            AppLogger.d("界面/注册页/Google授权/未完成 已忽略=" + (activity.destroyed
                    || activity.isFinishing()));
            if (activity.destroyed || activity.isFinishing()) {
                return;
            }
            activity.setSubmitting(false);
            activity.showError(R.string.google_auth_failed);
            Toast.makeText(activity, R.string.google_auth_failed, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onToken(String idToken) {
            if (activity.destroyed || activity.isFinishing()) {
                AppLogger.d("界面/注册页/Google授权/已忽略 原因=页面已关闭");
                return;
            }
            AppLogger.d("界面/注册页/Google会话交换/开始");
            // Uses the overload with a display name when one is available; the subscription joins
            // activity.requests so onDestroy disposes it, and success logs the register event
            // before navigating.
            activity.requests.add((activity.googleAuth.getDisplayName() == null
                    ? activity.repository.signInWithGoogle(idToken)
                    : activity.repository.signInWithGoogle(idToken, null,
                    activity.googleAuth.getDisplayName()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(session -> {
                        AppLogger.d("界面/注册页/Google登录/成功");
                        AccountPremiumTrack.log(AccountPremiumTrack.Event.REGISTER_SUCCESS);
                        activity.finishAuthenticated();
                    }, activity::requestFailed));
        }

        @Override
        public void onError(Exception error) {
            activity.requestFailed(error);
        }
    }
}
