/*
 * Exercises the sign-in screen: how the launcher reaches it on first run, input checks that need
 * no request, the account server's wrong-password and unconfirmed-account answers, the skip path,
 * and Google sign-in. Google sign-in appears as an alert dialog whose text fields supply the
 * address and the name; the collect helper finds those fields by walking the dialog's view tree.
 * Tests use await when a result depends on a request and assert at once when the check is local.
 */
package com.caltenex.band.my.profile.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.caltenex.band.my.R;
import com.caltenex.band.my.profile.account.model.LoginMethod;
import com.caltenex.band.my.profile.account.net.AccountRepository;
import com.caltenex.band.my.profile.account.session.SessionManager;
import com.caltenex.band.my.profile.premium.ProfilePremiumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginActivityTest extends AccountTestSupport {

    @Test
    public void launcherIntentOpensTheFirstRunSignInScreen() throws Exception {
        // Starts whatever activity the package's launch intent names. That activity must forward
        // to the sign-in screen with the sign-in title and a visible skip button.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class),
                launcher).setup();
        AccountLoginActivity screen = open(AccountLoginActivity.class, nextStarted());
        assertEquals(app().getString(R.string.account_login),
                ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.skip).getVisibility());
    }

    @Test
    public void signsInWithEmailOnFirstRunAfterRefusingBadInput() throws Exception {
        String email = signedInAccount("secret123");
        SessionManager sessions = SessionManager.getInstance(app());
        // The account is confirmed but signed out, so a correct password later produces a fresh
        // e-mail session.
        sessions.clear(sessions.generation());
        AccountLoginActivity screen = open(AccountLoginActivity.class,
                AccountLoginActivity.getCallingIntent(app(), true));
        EditText emailField = screen.findViewById(R.id.email);
        EditText password = screen.findViewById(R.id.password);
        TextView error = screen.findViewById(R.id.error);

        type(password, "secret123");
        // With the e-mail field empty, the keyboard's done action is refused with the
        // invalid-email message. The assertion runs without waiting, so this check makes no
        // request.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(app().getString(R.string.account_email_invalid), error.getText().toString());

        type(emailField, email);
        ((CheckBox) screen.findViewById(R.id.agreement)).setChecked(false);
        // With valid fields but the agreement box unticked, the click is blocked and the agreement
        // error view becomes visible.
        screen.findViewById(R.id.action).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.agreement_error).getVisibility());

        ((CheckBox) screen.findViewById(R.id.agreement)).setChecked(true);
        type(password, "wrong1234");
        screen.findViewById(R.id.action).performClick();
        // A wrong password is answered by the server, so the test waits until the error text is
        // set and the error view is visible.
        await(() -> app().getString(R.string.account_error_wrong_password).contentEquals(error.getText())
                && error.getVisibility() == View.VISIBLE);

        type(password, "secret123");
        screen.findViewById(R.id.action).performClick();
        // On first run a successful sign-in finishes the screen, records an e-mail login and opens
        // the premium screen next.
        await(screen::isFinishing);
        assertEquals(LoginMethod.EMAIL, sessions.loginMethod());
        assertEquals(ProfilePremiumActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void unconfirmedEmailContinuesWithTheCodeStep() throws Exception {
        String email = newEmail();
        // Signs up without confirming. The login is then answered as unconfirmed, and the screen
        // moves to the code step, whose subtitle names the address.
        AccountRepository.getInstance(app()).signup(email, "secret123").blockingGet();
        AccountLoginActivity screen = open(AccountLoginActivity.class,
                AccountLoginActivity.getCallingIntent(app(), false));
        type(screen.findViewById(R.id.email), email);
        type(screen.findViewById(R.id.password), "secret123");
        ((CheckBox) screen.findViewById(R.id.agreement)).setChecked(true);
        screen.findViewById(R.id.action).performClick();
        // The array carries the intent found inside the lambda out to the test.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);

        AccountEmailCodeActivity codeStep = open(AccountEmailCodeActivity.class, next[0]);
        assertEquals(app().getString(R.string.account_email_code_subtitle, email),
                ((TextView) codeStep.findViewById(R.id.subtitle)).getText().toString());
    }

    @Test
    public void skipOnFirstRunOpensGuidanceAsANewTask() {
        AccountLoginActivity screen = open(AccountLoginActivity.class,
                AccountLoginActivity.getCallingIntent(app(), true));
        // On first run, skip finishes the screen and starts the premium screen with
        // FLAG_ACTIVITY_CLEAR_TASK set, which the test checks by masking the flags.
        screen.findViewById(R.id.skip).performClick();
        Intent next = nextStarted();
        assertTrue(screen.isFinishing());
        assertEquals(ProfilePremiumActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void googleTokenBecomesASessionAndCancelShowsItsMessage() throws Exception {
        AccountLoginActivity screen = open(AccountLoginActivity.class,
                AccountLoginActivity.getCallingIntent(app(), false));
        ((CheckBox) screen.findViewById(R.id.agreement)).setChecked(true);
        // The first dialog is dismissed with its negative button, and the cancelled message must
        // appear in the error view.
        screen.findViewById(R.id.google).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> app().getString(R.string.account_google_cancelled)
                .contentEquals(((TextView) screen.findViewById(R.id.error)).getText()));

        screen.findViewById(R.id.google).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = new ArrayList<>();
        // Field order follows the depth-first walk in collect, so the first field found takes the
        // address and the second takes the name.
        collect(dialog.getWindow().getDecorView(), fields);
        fields.get(0).setText("ann@gmail.example");
        fields.get(1).setText("Ann");
        // Confirming turns the entered values into a Google session whose user has that address
        // and that name in its metadata.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(screen::isFinishing);
        SessionManager sessions = SessionManager.getInstance(app());
        assertEquals(LoginMethod.GOOGLE, sessions.loginMethod());
        assertEquals("ann@gmail.example", sessions.current().user.email);
        assertEquals("Ann", sessions.current().user.metadata.name);
    }

    /**
     * Walks the tree depth first, adding each EditText before it visits any later sibling, so list
     * order follows layout order.
     */
    private static void collect(View view, List<EditText> fields) {
        if (view instanceof EditText) fields.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }
}
