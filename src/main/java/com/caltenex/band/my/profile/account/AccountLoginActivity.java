/*
 * Runs an account sign-in screen that offers email and password login, Google sign-in, links to
 * registration and password recovery, and a skip option on first run. submitEmail validates the
 * input and then starts a repository login on an io thread, with the result delivered on the main
 * thread. Every subscription goes into the shared requests container, which onDestroy disposes.
 * While a request is open, the submitting flag blocks new submissions and navigation, and
 * setSubmitting disables the controls. The destroyed flag and isFinishing guard the result
 * handlers, including those in GoogleAuthResultListener, which reads the package-private fields.
 * onResume leaves at once when a session already exists.
 */
package com.caltenex.band.my.profile.account;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.caltenex.band.my.R;
import com.caltenex.band.my.databinding.ActivityAccountLoginBinding;
import com.caltenex.band.my.model.user.provider.PrivacyPolicyProvider;
import com.caltenex.band.my.profile.account.helper.AccountErrorMessages;
import com.caltenex.band.my.profile.account.helper.AccountHelper;
import com.caltenex.band.my.profile.account.helper.AccountPremiumTrack;
import com.caltenex.band.my.profile.account.helper.ActionButtonStyler;
import com.caltenex.band.my.profile.account.helper.PasswordValidator;
import com.caltenex.band.my.profile.account.helper.PolicyTextBinder;
import com.caltenex.band.my.profile.account.helper.RecoveryFlowStore;
import com.caltenex.band.my.profile.account.model.AuthSession;
import com.caltenex.band.my.profile.account.net.AccountRepository;
import com.caltenex.band.my.profile.account.net.AuthException;
import com.caltenex.band.my.profile.account.session.SessionManager;
import com.caltenex.band.my.profile.account.thirdparty.GoogleAuthHelper;
import com.caltenex.band.my.profile.account.widgets.TextChangeWatcher;
import com.dravelio.dafit.module.common.baseui.BaseVBActivity;
import com.dravelio.dafit.module.common.utils.PageLogger;

import guidance.GuidanceIntentProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class AccountLoginActivity extends BaseVBActivity<ActivityAccountLoginBinding> {

    /**
     * Read with a default of false, so an intent without this extra behaves as a normal,
     * non-first-run visit.
     */
    private static final String EXTRA_FIRST_RUN = "account_first_run";

    private boolean firstRun;
    /**
     * Set only in onDestroy and never cleared. It is package-private so the Google callback can
     * check it.
     */
    boolean destroyed;
    /**
     * Stays true after a successful login, because the screen is handed off. It is reset only on
     * failure, on cancellation, or on the email code detour.
     */
    private boolean submitting;
    /**
     * Holds subscriptions from this class and from GoogleAuthResultListener, so disposing it in
     * onDestroy stops late results from touching views.
     */
    final CompositeDisposable requests =
            new CompositeDisposable();

    AccountRepository repository;
    GoogleAuthHelper googleAuth;

    public static Intent getCallingIntent(Context context, boolean firstRun) {
        return new Intent(context, AccountLoginActivity.class)
                .putExtra(EXTRA_FIRST_RUN, firstRun);
    }

    @Override
    protected void initBinding() {
        repository = AccountRepository.getInstance(this);
        googleAuth = new GoogleAuthHelper(this);
        firstRun = getIntent().getBooleanExtra(EXTRA_FIRST_RUN, false);
        AccountLogger.d("界面/登录页/打开 首次引导=" + firstRun);
        // Keeps the password field out of the parent's saved state, so a recreated screen does not
        // restore the typed password.
        binding.password.setSaveFromParentEnabled(false);

        // skipAuthentication rechecks firstRun as well, so a hidden button alone is not the only
        // guard.
        binding.skip.setVisibility(firstRun ? View.VISIBLE : View.GONE);
        binding.skip.setOnClickListener(view -> skipAuthentication());
        binding.back.setOnClickListener(view -> onBackPressed());
        binding.switchMode.setOnClickListener(view -> {
            if (submitting || destroyed) return;
            // The password is cleared before leaving, and only the email is carried over to
            // registration.
            binding.password.getText().clear();
            AccountLogger.d("导航/登录页/注册页");
            startActivity(AccountHelper.inheritReturnTarget(this,
                    AccountRegisterActivity.getCallingIntent(this, firstRun,
                            binding.email.getText().toString())));
        });
        binding.forgot.setOnClickListener(view -> {
            if (submitting || destroyed) return;
            binding.password.getText().clear();
            AccountLogger.d("导航/登录页/找回密码 首次引导=" + firstRun);
            startActivity(AccountRecoveryEmailActivity.getCallingIntent(this, firstRun));
        });
        binding.passwordVisible.setOnCheckedChangeListener((button, checked) -> {
            // Changing the input type moves the cursor, so the old position is restored. Math.max
            // guards the -1 that getSelectionStart returns when there is no cursor.
            int selectionStart = binding.password.getSelectionStart();
            binding.password.setInputType(InputType.TYPE_CLASS_TEXT
                    | (checked
                    ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_TEXT_VARIATION_PASSWORD));
            binding.password.setSelection(Math.max(0, selectionStart));
        });
        // Any edit to either field hides the last error and recomputes whether the action button
        // is enabled.
        TextChangeWatcher watcher = new TextChangeWatcher(() -> {
            binding.error.setVisibility(View.INVISIBLE);
            updateActionState();
        });
        binding.email.addTextChangedListener(watcher);
        binding.password.addTextChangedListener(watcher);
        binding.password.setOnEditorActionListener((view, actionId, event) -> {
            // Returning false for other actions leaves them to default handling.
            if (actionId != EditorInfo.IME_ACTION_DONE) return false;
            submitEmail();
            return true;
        });
        binding.agreement.setChecked(PrivacyPolicyProvider.isAgreePrivacyPolicy());
        binding.agreement.setOnCheckedChangeListener((button, checked) ->
                binding.agreementError.setVisibility(View.GONE));
        // The supplied check is true only while the screen is idle and not destroyed.
        PolicyTextBinder.bind(this, binding.policyText,
                () -> !submitting && !destroyed);
        binding.action.setOnClickListener(view -> submitEmail());
        binding.google.setOnClickListener(view -> submitGoogle());
        updateActionState();
    }

    private void submitEmail() {
        if (submitting || destroyed || isFinishing()) {
            AccountLogger.d("界面/登录页/提交/已拒绝 忙碌=" + submitting + " 已销毁=" + destroyed);
            return;
        }
        String email = binding.email.getText().toString().trim();
        String password = binding.password.getText().toString();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showError(R.string.account_email_invalid);
        } else if (password.isEmpty()) {
            showError(R.string.account_password_required);
        } else if (!PasswordValidator.isValid(password)) {
            AccountLogger.d("界面/登录页/密码校验/未通过 原因=密码不符合规则");
            showError(R.string.account_password_invalid);
        } else {
            // Agreement is checked last, so field errors appear before the consent error.
            if (!checkAgreement()) return;
            AccountLogger.d("界面/登录页/邮箱提交");
            loginWithEmail(email, password);
        }
    }

    private void loginWithEmail(String email, String password) {
        // Set before subscribing, so a second tap or IME Done is rejected while the request runs.
        setSubmitting(true);
        requests.add(repository.login(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(session -> {
                    AccountLogger.d("界面/登录页/邮箱登录/成功");
                    AccountPremiumTrack.log(AccountPremiumTrack.Event.LOGIN_SUCCESS);
                    finishAuthenticated();
                }, error -> emailLoginFailed(email, password, error)));
    }

    private void emailLoginFailed(String email, String password, Throwable error) {
        if (destroyed || isFinishing()) return;
        // An unconfirmed address continues with the email code step instead of failing.
        if (error instanceof AuthException
                && "email_not_confirmed".equals(((AuthException) error).code)) {
            // Only the token returned by RecoveryFlowStore and firstRun go into the next intent,
            // not the email or password.
            String token = RecoveryFlowStore.registration(email, password, firstRun);
            binding.error.setVisibility(View.INVISIBLE);
            binding.password.getText().clear();
            AccountLogger.d("导航/登录页/邮箱验证码 原因=邮箱未确认 首次引导=" + firstRun);
            startActivity(AccountHelper.inheritReturnTarget(this,
                    AccountEmailCodeActivity.getCallingIntent(this, token, firstRun)));
            // This screen stays underneath the code step, so its controls are unlocked for when
            // the user comes back.
            setSubmitting(false);
        } else {
            requestFailed(error);
        }
    }

    private void submitGoogle() {
        // Agreement is checked last, so a busy or closing screen does not show the consent error.
        if (submitting || destroyed || isFinishing() || !checkAgreement()) return;
        setSubmitting(true);
        binding.error.setVisibility(View.INVISIBLE);
        AccountLogger.d("界面/登录页/Google授权/开始");
        googleAuth.signIn(new GoogleAuthResultListener(this));
    }

    private boolean checkAgreement() {
        boolean agreed = binding.agreement.isChecked();
        // Shows or hides the consent error on every call, so a later successful check clears an
        // earlier error.
        binding.agreementError.setVisibility(agreed ? View.GONE : View.VISIBLE);
        if (!agreed) AccountLogger.d("界面/登录页/校验/已拒绝 原因=未同意协议");
        return agreed;
    }

    /**
     * Package-private so the Google callback can reach it. submitting is left true because
     * AccountHelper.onAuthenticated takes over from here.
     */
    void finishAuthenticated() {
        if (destroyed || isFinishing()) return;
        binding.password.getText().clear();
        AccountLogger.d("导航/登录页/认证完成 首次引导=" + firstRun);
        AccountHelper.onAuthenticated(this, firstRun);
    }

    private void skipAuthentication() {
        // Skipping is only possible on first run and while no request is open.
        if (submitting || destroyed || !firstRun) {
            return;
        }
        binding.password.getText().clear();
        AccountLogger.d("导航/登录页/跳过认证");
        Intent intent = GuidanceIntentProvider.getLastGuidanceIntent(this);
        // NEW_TASK with CLEAR_TASK makes the guidance screen the root of a fresh task, dropping
        // this screen and those behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Single switch for all inputs. The action label changes to its loading text, and the button
     * state is then recomputed from the new flag.
     */
    void setSubmitting(boolean value) {
        submitting = value;
        binding.email.setEnabled(!value);
        binding.password.setEnabled(!value);
        binding.passwordVisible.setEnabled(!value);
        binding.google.setEnabled(!value);
        binding.google.setAlpha(value ? 0.45f : 1f);
        binding.switchMode.setEnabled(!value);
        binding.forgot.setEnabled(!value);
        binding.skip.setEnabled(!value);
        binding.agreement.setEnabled(!value);
        binding.action.setText(value ? R.string.account_login_loading : R.string.account_login_action);
        updateActionState();
    }

    private void updateActionState() {
        // Enabled when idle and both fields are non-empty. Email "a" with password "x" enables the
        // button, and submitEmail then rejects the email.
        ActionButtonStyler.setEnabled(binding.action, binding.actionShadow, !submitting
                && binding.email.length() > 0 && binding.password.length() > 0);
    }

    void showError(int message) {
        // getString resolves the resource id to its text for the log.
        AccountLogger.d("界面/登录页/错误 文案资源=" + getString(message));
        binding.error.setText(message);
        binding.error.setVisibility(View.VISIBLE);
    }

    void requestFailed(Throwable error) {
        // Logged before the guard, so failures that arrive after teardown are still recorded.
        AccountLogger.e("界面/登录页/请求/失败 已忽略=" + (destroyed || isFinishing()), error);
        if (destroyed || isFinishing()) return;
        setSubmitting(false);
        showError(AccountErrorMessages.message(error));
    }

    @Override
    protected void onDestroy() {
        AccountLogger.d("界面/登录页/销毁 正在结束=" + isFinishing());
        // Set before disposing, so any handler that still runs sees the screen as gone.
        destroyed = true;
        requests.dispose();
        if (googleAuth != null) googleAuth.cancel();
        // The password is cleared on teardown, as it is on every navigation away.
        binding.password.getText().clear();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A session created while this screen was in the background finishes it on return. While a
        // request is open, the request's own handler does this instead.
        if (!destroyed && !isFinishing() && !submitting
                && SessionManager.getInstance(this).isLoggedIn()) {
            finishAuthenticated();
            return;
        }
        // The page view is logged only when the screen stays open.
        if (!isFinishing()) PageLogger.logPage(getClass(), "account_login", "登录页");
    }
}
