/*
 * Runs a screen for changing an email account's password. It first shows old, new and confirm
 * fields, checks them locally, and sends the change through the repository on an IO thread. On
 * success it switches in place to a confirmation view. The mode lives both in a field and in the
 * launching intent's extras, so render() can rebuild the whole view from the mode plus the success
 * extra. The session generation captured at launch ties the page to one login: onResume and the
 * success view close the page if it no longer matches, and it is passed to the change request. The
 * submitting and destroyed flags block duplicate requests and results that arrive after teardown.
 */
package com.caltenex.band.my.profile.account;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.caltenex.band.my.databinding.ActivityAccountFlowBinding;
import com.caltenex.band.my.profile.account.helper.AccountErrorMessages;
import com.caltenex.band.my.profile.account.helper.ActionButtonStyler;
import com.caltenex.band.my.profile.account.helper.PasswordValidator;
import com.caltenex.band.my.profile.account.model.AuthSession;
import com.caltenex.band.my.profile.account.model.AuthUser;
import com.caltenex.band.my.profile.account.model.LoginMethod;
import com.caltenex.band.my.profile.account.net.AccountRepository;
import com.caltenex.band.my.profile.account.session.SessionManager;
import com.caltenex.band.my.profile.account.widgets.TextChangeWatcher;
import com.dravelio.dafit.module.common.baseui.BaseVBActivity;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class AccountFlowActivity extends BaseVBActivity<ActivityAccountFlowBinding> {
    /**
     * Extras keys; the success and generation extras are written back into this activity's own
     * intent, so they survive in getIntent() after moveTo.
     */
    private static final String EXTRA_MODE = "account_flow_mode";
    private static final String EXTRA_SUCCESS = "account_flow_success";
    private static final String EXTRA_SESSION_GENERATION = "account_flow_session_generation";
    /**
     * Only these two modes are rendered; render() and submit() finish the page for any other
     * value.
     */
    private static final int MODE_CHANGE_PASSWORD = 6;
    private static final int MODE_SUCCESS = 7;
    /**
     * Result code stored under EXTRA_SUCCESS when a password change succeeds; render() shows the
     * confirmation only when it equals this value.
     */
    private static final int SUCCESS_CHANGE = 3;
    private final CompositeDisposable requests = new CompositeDisposable();
    private AccountRepository repository;
    private int mode;
    private boolean submitting;
    private boolean destroyed;
    /**
     * Stays -1 unless the mode is change-password or a completed success, or when the launching
     * intent carries no generation extra.
     */
    private long protectedSessionGeneration = -1L;

    /**
     * Captures the generation at launch time, so a logout or re-login before the page resumes
     * makes the generation check in onResume close it.
     */
    public static Intent changePassword(Context context) {
        return intent(context, MODE_CHANGE_PASSWORD)
                .putExtra(EXTRA_SESSION_GENERATION, SessionManager.getInstance(context).generation());
    }

    private static Intent intent(Context context, int mode) {
        return new Intent(context, AccountFlowActivity.class).putExtra(EXTRA_MODE, mode);
    }

    @Override
    protected void initBinding() {
        repository = AccountRepository.getInstance(this);
        // A missing mode extra falls back to change-password.
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_CHANGE_PASSWORD);
        // && binds tighter than ||, so this reads the generation in change-password mode, or in
        // success mode only when the success extra is SUCCESS_CHANGE; the latter covers a
        // recreated page that was already moved to success.
        if (mode == MODE_CHANGE_PASSWORD
                || mode == MODE_SUCCESS && getIntent().getIntExtra(EXTRA_SUCCESS, 0) == SUCCESS_CHANGE) {
            protectedSessionGeneration = getIntent().getLongExtra(EXTRA_SESSION_GENERATION, -1L);
        }
        AppLogger.d("page.flow.open mode=" + modeName(mode)
                + " generation=" + protectedSessionGeneration);
        binding.back.setOnClickListener(v -> onBackPressed());
        binding.action.setOnClickListener(v -> submit());
        binding.passwordChangeSuccess.done.setOnClickListener(v -> completeSuccess());
        bindPasswordVisibility(binding.oldPassword, binding.oldPasswordVisible);
        bindPasswordVisibility(binding.password, binding.passwordVisible);
        bindPasswordVisibility(binding.passwordAgain, binding.passwordAgainVisible);
        // One watcher serves all three fields: any edit hides the last error and re-evaluates
        // whether the action button may be enabled.
        TextChangeWatcher watcher = new TextChangeWatcher(() -> {
            binding.error.setVisibility(View.INVISIBLE);
            updateActionState();
        });
        binding.oldPassword.addTextChangedListener(watcher);
        binding.password.addTextChangedListener(watcher);
        binding.passwordAgain.addTextChangedListener(watcher);
        render();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Success mode is checked in renderPasswordChangeSuccess instead.
        if (mode != MODE_CHANGE_PASSWORD) {
            return;
        }
        SessionManager sessionManager = SessionManager.getInstance(this);
        // Closes the page when logged out, when the session has been replaced (generation differs
        // from the one captured at launch), or when the login is not by email.
        if (!sessionManager.isLoggedIn()
                || sessionManager.generation() != protectedSessionGeneration
                || mode == MODE_CHANGE_PASSWORD && sessionManager.loginMethod() != LoginMethod.EMAIL) {
            AppLogger.d("page.flow.resume.rejected mode=" + modeName(mode)
                    + " expected_generation=" + protectedSessionGeneration
                    + " current_generation=" + sessionManager.generation());
            finish();
        }
    }

    private boolean isEmailSession() {
        SessionManager sessionManager = SessionManager.getInstance(this);
        return sessionManager.isLoggedIn()
                && sessionManager.loginMethod() == LoginMethod.EMAIL;
    }

    private void render() {
        // True only after showSuccess has stored SUCCESS_CHANGE and moved to success mode; it
        // swaps the form for the confirmation panel.
        boolean completedSuccess = mode == MODE_SUCCESS
                && getIntent().getIntExtra(EXTRA_SUCCESS, 0) == SUCCESS_CHANGE;
        binding.passwordChangeSuccess.getRoot().setVisibility(completedSuccess ? View.VISIBLE : View.GONE);
        binding.title.setVisibility(completedSuccess ? View.GONE : View.VISIBLE);
        binding.subtitle.setVisibility(completedSuccess ? View.GONE : View.VISIBLE);
        binding.fields.setVisibility(completedSuccess ? View.GONE : View.VISIBLE);
        // Assumes the title's parent is a ConstraintLayout; its bottom padding is 28dp under the
        // form and 0 under the confirmation panel.
        ConstraintLayout header = (ConstraintLayout) binding.title.getParent();
        header.setPadding(header.getPaddingLeft(), header.getPaddingTop(),
                header.getPaddingRight(), completedSuccess ? 0 : dp(28));
        binding.passwordFields.setVisibility(mode == MODE_CHANGE_PASSWORD ? View.VISIBLE : View.GONE);
        binding.oldPasswordField.setVisibility(mode == MODE_CHANGE_PASSWORD ? View.VISIBLE : View.GONE);
        binding.successImage.setVisibility(View.GONE);
        binding.actionShadow.setVisibility(completedSuccess ? View.GONE : View.VISIBLE);
        binding.back.setVisibility(mode == MODE_SUCCESS ? View.GONE : View.VISIBLE);
        binding.error.setVisibility(View.INVISIBLE);

        switch (mode) {
            case MODE_CHANGE_PASSWORD:
                // finish() here returns before updateActionState and positionAction, so no further
                // layout work runs for a closing page.
                if (!isEmailSession()) {
                    AppLogger.d("page.flow.rejected mode=change_password reason=session_unavailable");
                    finish();
                    return;
                }
                binding.title.setText(2131951702);
                binding.subtitle.setText("");
                binding.action.setText(2131954665);
                // The page stays open and shows the error; submitPassword checks support again
                // before sending.
                if (!repository.supportsPasswordChange()) {
                    showError(2131951726);
                }
                break;
            case MODE_SUCCESS:
                renderSuccess();
                // renderSuccess may have called finish() when the session no longer qualifies.
                if (isFinishing()) {
                    return;
                }
                break;
            default:
                finish();
                return;
        }
        updateActionState();
        positionAction();
        // After a successful change the form is hidden, so focus and the soft keyboard left over
        // from the password fields are dropped.
        if (mode == MODE_SUCCESS) {
            View focus = getCurrentFocus();
            if (focus != null) {
                focus.clearFocus();
            }
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
            }
        }
    }

    private void renderSuccess() {
        renderPasswordChangeSuccess();
        binding.action.setText(2131953164);
    }

    private void renderPasswordChangeSuccess() {
        SessionManager sessionManager = SessionManager.getInstance(this);
        AuthSession session = sessionManager.current();
        // The confirmation message embeds the account email, so a missing or empty email closes
        // the page, just as a changed or non-email session does.
        if (!sessionManager.isLoggedIn()
                || sessionManager.loginMethod() != LoginMethod.EMAIL
                || sessionManager.generation() != protectedSessionGeneration
                || session == null
                || session.user == null
                || session.user.email == null
                || session.user.email.isEmpty()) {
            AppLogger.d("page.flow.rejected mode=success reason=session_unavailable"
                    + " generation=" + protectedSessionGeneration);
            finish();
            return;
        }

        binding.passwordChangeSuccess.message.setText(
                getString(2131951658, session.user.email));
        AppLogger.d("page.flow.render mode=success result=" + SUCCESS_CHANGE
                + " generation=" + protectedSessionGeneration);
    }

    private void submit() {
        // A tap while a request is in flight, or after teardown, is logged and ignored.
        if (submitting || destroyed) {
            AppLogger.d("ui.flow.submit.rejected mode=" + modeName(mode)
                    + " submitting=" + submitting
                    + " destroyed=" + destroyed);
            return;
        }
        AppLogger.d("ui.flow.submit mode=" + modeName(mode)
                + " generation=" + protectedSessionGeneration);
        binding.error.setVisibility(View.INVISIBLE);
        switch (mode) {
            case MODE_CHANGE_PASSWORD:
                submitPassword();
                break;
            case MODE_SUCCESS:
                completeSuccess();
                break;
            default:
                finish();
        }
    }

    private void submitPassword() {
        String password = binding.password.getText().toString();
        // Checks run in a fixed order and stop at the first failure. For example, with the new
        // password set but the confirm field empty, only the confirm-empty error shows, and the
        // old password is not checked yet.
        if (password.isEmpty()) {
            showError(2131951655);
            return;
        }
        if (!PasswordValidator.isValid(password)) {
            AppLogger.d("界面/修改密码页/密码校验/未通过 字段=新密码 原因=密码不符合规则");
            showError(2131951678);
            return;
        }
        String confirm = binding.passwordAgain.getText().toString();
        if (confirm.isEmpty()) {
            showError(2131951657);
            return;
        }
        if (!password.equals(confirm)) {
            showError(2131953763);
            return;
        }
        // Session and support are rechecked only after the local field checks pass, right before
        // sending.
        if (mode != MODE_CHANGE_PASSWORD) {
            return;
        }
        if (!isEmailSession()) {
            AppLogger.d("ui.flow.password_change.rejected reason=session_unavailable");
            finish();
            return;
        }
        if (!repository.supportsPasswordChange()) {
            showError(2131951726);
            return;
        }
        String oldPassword = binding.oldPassword.getText().toString();
        if (oldPassword.isEmpty()) {
            showError(2131951656);
            return;
        }
        if (!PasswordValidator.isValid(oldPassword)) {
            AppLogger.d("界面/修改密码页/密码校验/未通过 字段=原密码 原因=密码不符合规则");
            showError(2131951678);
            return;
        }
        // The generation captured at launch goes with the request; on success the page moves to
        // the confirmation view.
        run(repository.changePassword(oldPassword, password, protectedSessionGeneration),
                () -> showSuccess(SUCCESS_CHANGE));
    }

    /**
     * Marks the page submitting before subscribing, which disables the inputs and the button. A
     * success that arrives while the page is closing is logged and dropped, and submitting is left
     * true. Failures go to requestFailed.
     */
    private void run(Completable request, Runnable success) {
        if (submitting || destroyed) {
            AppLogger.d("ui.flow.request.rejected mode=" + modeName(mode)
                    + " submitting=" + submitting
                    + " destroyed=" + destroyed);
            return;
        }
        setSubmitting(true);
        AppLogger.d("ui.flow.request.submit mode=" + modeName(mode)
                + " generation=" + protectedSessionGeneration);
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callbacks may touch views. The disposable is kept so onDestroy can cancel it.
        requests.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                            if (destroyed || isFinishing()) {
                                AppLogger.d("ui.flow.request.success.ignored mode="
                                        + modeName(mode) + " reason=page_closed");
                                return;
                            }
                            setSubmitting(false);
                            AppLogger.d("ui.flow.request.success mode=" + modeName(mode));
                            success.run();
                        },
                        this::requestFailed));
    }

    /**
     * Re-enables the form and maps the throwable to an error message, unless the page is closing;
     * the failure is logged either way.
     */
    private void requestFailed(Throwable throwable) {
        AppLogger.e("ui.flow.request.failure mode=" + modeName(mode)
                        + " ignored=" + (destroyed || isFinishing()),
                throwable);
        if (destroyed || isFinishing()) {
            return;
        }
        setSubmitting(false);
        showError(AccountErrorMessages.message(throwable));
    }

    private void completeSuccess() {
        AppLogger.d("页面流程完成 页面=修改密码");
        finish();
    }

    /**
     * Clears the password fields before switching modes. It also writes the new mode into the
     * intent, so a recreated activity reopens in the same mode.
     */
    private void moveTo(int nextMode) {
        AppLogger.d("flow.transition from=" + modeName(mode)
                + " to=" + modeName(nextMode));
        clearSensitiveFields();
        mode = nextMode;
        getIntent().putExtra(EXTRA_MODE, mode);
        render();
    }

    /**
     * The result extra is written before moveTo so that render() sees a completed success.
     * setSubmitting(false) sets the idle label, which renderSuccess then replaces.
     */
    private void showSuccess(int result) {
        AppLogger.d("ui.flow.success mode=" + modeName(mode) + " result=" + result);
        setSubmitting(false);
        getIntent().putExtra(EXTRA_SUCCESS, result);
        moveTo(MODE_SUCCESS);
    }

    /**
     * Changing the input type moves the cursor, so the prior position is restored. Math.max guards
     * against getSelectionStart returning -1 when the field has no selection.
     */
    private void bindPasswordVisibility(EditText field, CheckBox visibility) {
        visibility.setOnCheckedChangeListener((button, checked) -> {
            int selection = field.getSelectionStart();
            field.setInputType(InputType.TYPE_CLASS_TEXT
                    | (checked
                    ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_TEXT_VARIATION_PASSWORD));
            field.setSelection(Math.max(0, selection));
        });
    }

    /**
     * In change-password mode the button is enabled only when no request is running and all three
     * fields are non-empty; in success mode only the submitting flag counts.
     */
    private void updateActionState() {
        boolean enabled = !submitting;
        if (mode == MODE_CHANGE_PASSWORD) {
            enabled = enabled && binding.password.length() > 0
                    && binding.passwordAgain.length() > 0
                    && binding.oldPassword.length() > 0;
        }
        ActionButtonStyler.setEnabled(binding.action, binding.actionShadow, enabled);
    }

    /**
     * Unchecking the visibility toggles fires their listeners, which set the fields back to masked
     * password input.
     */
    private void clearSensitiveFields() {
        binding.oldPassword.getText().clear();
        binding.password.getText().clear();
        binding.passwordAgain.getText().clear();
        binding.oldPasswordVisible.setChecked(false);
        binding.passwordVisible.setChecked(false);
        binding.passwordAgainVisible.setChecked(false);
    }

    /**
     * Locks every input and toggle while a request is in flight and swaps the button label between
     * the busy and idle texts, then refreshes the enabled state.
     */
    private void setSubmitting(boolean active) {
        submitting = active;
        binding.oldPassword.setEnabled(!active);
        binding.password.setEnabled(!active);
        binding.passwordAgain.setEnabled(!active);
        binding.oldPasswordVisible.setEnabled(!active);
        binding.passwordVisible.setEnabled(!active);
        binding.passwordAgainVisible.setEnabled(!active);
        if (active) {
            binding.action.setText(2131951725);
        } else {
            binding.action.setText(2131954665);
        }
        updateActionState();
    }

    /**
     * Uses INVISIBLE rather than GONE elsewhere when hiding, so showing the error does not shift
     * the layout.
     */
    private void showError(int message) {
        AppLogger.d("ui.flow.error mode=" + modeName(mode) + " resource=" + message);
        binding.error.setText(message);
        binding.error.setVisibility(View.VISIBLE);
    }

    /**
     * Drops any top or bottom constraint on the action shadow and pins its bottom 38dp above the
     * parent's bottom.
     */
    private void positionAction() {
        ConstraintLayout layout = (ConstraintLayout) binding.title.getParent();
        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        int action = binding.actionShadow.getId();
        set.clear(action, ConstraintSet.TOP);
        set.clear(action, ConstraintSet.BOTTOM);
        set.connect(action, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                dp(38));
        set.applyTo(layout);
    }

    /**
     * Rounds dp to pixels using the screen density; for example, 28dp at density 2.75 gives 77px.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDestroy() {
        AppLogger.d("page.flow.destroy mode=" + modeName(mode)
                + " submitting=" + submitting
                + " finishing=" + isFinishing());
        // Set before disposing so that any callback still queued sees the page as destroyed; the
        // password fields are wiped as well.
        destroyed = true;
        requests.dispose();
        clearSensitiveFields();
        super.onDestroy();
    }

    /**
     * Gives a readable name for log lines; unrecognised modes log as unknown.
     */
    private static String modeName(int value) {
        switch (value) {
            case MODE_CHANGE_PASSWORD:
                return "change_password";
            case MODE_SUCCESS:
                return "success";
            default:
                return "unknown";
        }
    }
}
