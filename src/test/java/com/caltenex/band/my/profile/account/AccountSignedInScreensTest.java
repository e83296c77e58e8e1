/*
 * Covers screens that need a signed-in account: changing the password, the manage screen with
 * log-out, and deleting the account. It also checks that the change-password screen closes for a
 * Google session. Each test signs in through the support class, opens the screen, then checks the
 * UI and how the server answers a later repository login.
 */
package com.caltenex.band.my.profile.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.caltenex.band.my.R;
import com.caltenex.band.my.profile.account.net.AccountRepository;
import com.caltenex.band.my.profile.account.net.AuthException;
import com.caltenex.band.my.profile.account.session.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.google.GoogleSignInService;

/** Change password, manage (log out) and delete, each for a signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSignedInScreensTest extends AccountTestSupport {

    @Test
    public void changesThePasswordOfAnEmailAccount() throws Exception {
        String email = signedInAccount("secret123");
        AccountFlowActivity screen = open(AccountFlowActivity.class, AccountFlowActivity.changePassword(app()));
        TextView error = screen.findViewById(R.id.error);
        // New passwords that differ are refused locally with the mismatch message, checked without
        // waiting.
        type(screen.findViewById(R.id.oldPassword), "wrongpass1");
        type(screen.findViewById(R.id.password), "newpass456");
        type(screen.findViewById(R.id.passwordAgain), "newpass789");
        screen.findViewById(R.id.action).performClick();
        assertEquals(app().getString(R.string.password_mismatch), error.getText().toString());
        type(screen.findViewById(R.id.passwordAgain), "newpass456");
        screen.findViewById(R.id.action).performClick();
        // With matching new passwords but a wrong old one, the server's wrong-password answer is
        // shown.
        await(() -> app().getString(R.string.account_error_wrong_password).contentEquals(error.getText()));

        type(screen.findViewById(R.id.oldPassword), "secret123");
        screen.findViewById(R.id.action).performClick();
        TextView message = screen.findViewById(R.id.message);
        // Success shows a message view naming the address. A repository login with the new
        // password must then complete without throwing.
        await(() -> message.isShown());
        assertEquals(app().getString(R.string.account_password_changed_message, email), message.getText().toString());
        AccountRepository.getInstance(app()).login(email, "newpass456").blockingGet();
    }

    @Test
    public void changePasswordClosesForAGoogleSession() {
        AccountRepository.getInstance(app())
                .signInWithGoogle(GoogleSignInService.idToken("bea@gmail.example", "Bea")).blockingGet();
        // For a Google session the change-password screen is already finishing right after setup.
        assertTrue(open(AccountFlowActivity.class, AccountFlowActivity.changePassword(app())).isFinishing());
    }

    @Test
    public void manageShowsTheUserAndLogsOut() throws Exception {
        String email = signedInAccount("secret123");
        AccountManageActivity screen = open(AccountManageActivity.class, AccountManageActivity.getCallingIntent(app()));
        assertEquals(email, ((TextView) screen.findViewById(R.id.email)).getText().toString());
        // An e-mail session shows the manage screen's change-password entry.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.change_password).getVisibility());
        screen.findViewById(R.id.logout).performClick();
        // Log-out goes through a confirm dialog, and the session ends only after its confirm
        // button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        await(screen::isFinishing);
        assertFalse(SessionManager.getInstance(app()).isLoggedIn());
    }

    @Test
    public void deletesTheAccountAfterConfirming() throws Exception {
        String email = signedInAccount("secret123");
        Activity screen = open(AccountDeleteActivity.class, AccountDeleteActivity.getCallingIntent(app()));
        screen.findViewById(R.id.deleteAccount).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        await(screen::isFinishing);
        assertFalse(SessionManager.getInstance(app()).isLoggedIn());
        // After deletion the old credentials must fail. The test expects a RuntimeException whose
        // cause is an AuthException with the invalid_credentials code, and reaching fail means the
        // login wrongly succeeded.
        try {
            AccountRepository.getInstance(app()).login(email, "secret123").blockingGet();
            fail();
        } catch (RuntimeException e) {
            assertEquals("invalid_credentials", ((AuthException) e.getCause()).code);
        }
    }
}
