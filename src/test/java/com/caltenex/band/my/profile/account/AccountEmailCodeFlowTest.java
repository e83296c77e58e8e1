/*
 * Drives registration and password recovery end to end against the account server that the support
 * class starts. The six-digit code is read from the last mail the server holds for an address.
 * Each step clicks an action, waits for the next started activity and then opens it by hand, so
 * the screens are chained through intents. Assertions cover the resend timer on the code step, the
 * wrong-code and unknown-user errors, the session after sign-up, the login after a password
 * change, and the server's refusal of a send that comes too soon.
 */
package com.caltenex.band.my.profile.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caltenex.band.my.R;
import com.caltenex.band.my.profile.account.model.LoginMethod;
import com.caltenex.band.my.profile.account.net.AccountRepository;
import com.caltenex.band.my.profile.account.session.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registration and password recovery, both through the e-mail code step. */
@RunWith(RobolectricTestRunner.class)
public class AccountEmailCodeFlowTest extends AccountTestSupport {

    /**
     * Polls the started-activity queue until the click's request has launched a screen; until then
     * nextStarted returns null. The one-element array lets the lambda hand the found intent back
     * out.
     */
    private static Intent awaitStarted() throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    @Test
    public void registersWithTheMailedCodeAndSignsIn() throws Exception {
        String email = newEmail();
        AccountRegisterActivity screen = open(AccountRegisterActivity.class,
                AccountRegisterActivity.getCallingIntent(app(), false, email));
        type(screen.findViewById(R.id.password), "secret123");
        ((CheckBox) screen.findViewById(R.id.agreement)).setChecked(true);
        screen.findViewById(R.id.action).performClick();

        AccountEmailCodeActivity codeStep = open(AccountEmailCodeActivity.class, awaitStarted());
        TextView resend = codeStep.findViewById(R.id.resend);
        // Right after a code is sent, resend is disabled and its label is the resend text followed
        // by a space and more text.
        assertFalse(resend.isEnabled());
        assertTrue(resend.getText().toString().startsWith(app().getString(R.string.account_resend_code) + " "));
        TextView error = codeStep.findViewById(R.id.error);
        String code = code(email);
        // Picks a six-digit code that cannot match the mailed one. If the real code starts with 0,
        // 100000 differs from it; otherwise 000000 does. Typing alone is expected to submit, and
        // the screen must show the wrong-code error.
        type(codeStep.findViewById(R.id.code), code.startsWith("0") ? "100000" : "000000");
        await(() -> app().getString(R.string.account_error_code_wrong).contentEquals(error.getText()));

        // With the right code the step finishes, and the session must record an e-mail login for
        // this exact address.
        type(codeStep.findViewById(R.id.code), code);
        await(codeStep::isFinishing);
        assertEquals(LoginMethod.EMAIL, SessionManager.getInstance(app()).loginMethod());
        assertEquals(email, SessionManager.getInstance(app()).current().user.email);
    }

    @Test
    public void recoversThePasswordWithTheMailedCode() throws Exception {
        String email = signedInAccount("secret123");
        SessionManager sessions = SessionManager.getInstance(app());
        // Clears the session at its current generation so that recovery starts signed out.
        sessions.clear(sessions.generation());
        AccountRecoveryEmailActivity screen = open(AccountRecoveryEmailActivity.class,
                AccountRecoveryEmailActivity.getCallingIntent(app(), false));
        TextView error = screen.findViewById(R.id.error);
        // An address with no account must produce the user-not-found error before the real address
        // is tried.
        type(screen.findViewById(R.id.email), "nobody@band.example");
        screen.findViewById(R.id.action).performClick();
        await(() -> app().getString(R.string.account_error_user_not_found).contentEquals(error.getText()));
        type(screen.findViewById(R.id.email), email);
        screen.findViewById(R.id.action).performClick();

        AccountEmailCodeActivity codeStep = open(AccountEmailCodeActivity.class, awaitStarted());
        type(codeStep.findViewById(R.id.code), code(email));
        // In this flow the code is submitted with the action button, and the password step opens
        // next.
        codeStep.findViewById(R.id.action).performClick();

        AccountRecoveryPasswordActivity passwordStep =
                open(AccountRecoveryPasswordActivity.class, awaitStarted());
        // The password step shows the address carried over from the earlier steps.
        assertEquals(email, ((TextView) passwordStep.findViewById(R.id.email)).getText().toString());
        type(passwordStep.findViewById(R.id.password), "newpass456");
        type(passwordStep.findViewById(R.id.password_again), "newpass456");
        passwordStep.findViewById(R.id.action).performClick();
        await(passwordStep::isFinishing);
        // Saving finishes the step and opens the login screen. A repository login with the new
        // password must then succeed and leave a session.
        assertEquals(AccountLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        AccountRepository.getInstance(app()).login(email, "newpass456").blockingGet();
        assertTrue(sessions.isLoggedIn());
    }

    @Test
    public void aRefusedSendWaitsOutTheServersRetryAfter() throws Exception {
        String email = signedInAccount("secret123");
        // A recovery mail sent directly just before puts the screen's own send inside the server's
        // retry window, so that send is refused with the rate-limit error.
        AccountRepository.getInstance(app()).sendRecovery(email).blockingAwait();
        AccountRecoveryEmailActivity screen = open(AccountRecoveryEmailActivity.class,
                AccountRecoveryEmailActivity.getCallingIntent(app(), false));
        TextView error = screen.findViewById(R.id.error);
        TextView action = screen.findViewById(R.id.action);
        type(screen.findViewById(R.id.email), email);
        action.performClick();
        await(() -> app().getString(R.string.account_error_rate_limit).contentEquals(error.getText()));
        // A second click during the wait is expected to leave the button showing the send-code
        // label.
        action.performClick();
        assertEquals(app().getString(R.string.account_send_verification_code), action.getText().toString());
    }
}
