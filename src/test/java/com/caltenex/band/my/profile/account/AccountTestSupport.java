/*
 * Shared base for the account and premium tests. It runs one account server per test class,
 * publishes the server's base URL as a system property, and provides helpers to create accounts,
 * read mailed codes, open activities and wait for asynchronous results. Screens started by a click
 * are taken from the application's started-activity queue and opened by hand. await keeps idling
 * the main looper so that results posted from background threads get delivered.
 */
package com.caltenex.band.my.profile.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.caltenex.band.my.profile.account.helper.RecoveryFlowStore;
import com.caltenex.band.my.profile.account.net.AccountRepository;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.account.AccountServer;

/** Starts the account server stand-in for a test class and drives screens until results land. */
public abstract class AccountTestSupport {
    protected static AccountServer server;
    /**
     * Never reset, so each call to newEmail in a run yields an address no earlier call produced.
     */
    protected static int accounts;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server choose a free port, and the resulting URL is published under
        // account.base_url.
        server = AccountServer.start(0);
        System.setProperty("account.base_url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clearFlows() {
        // Flow state is static, so it is cleared before each test to stop one test's flows and
        // resend waits from reaching the next.
        RecoveryFlowStore.clear();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static String newEmail() {
        return "user" + (++accounts) + "@band.example";
    }

    protected static String code(String email) {
        // Takes the six digits at the very end of the last mail sent to the address. A mail that
        // does not end in six digits fails the assertion.
        Matcher matcher = Pattern.compile("(\\d{6})$").matcher(server.lastMail(email));
        assertTrue(matcher.find());
        return matcher.group(1);
    }

    /** A confirmed e-mail account, signed in through the app's repository. */
    protected static String signedInAccount(String password) {
        String email = newEmail();
        AccountRepository repository = AccountRepository.getInstance(app());
        repository.signup(email, password).blockingGet();
        repository.confirmSignup(email, password, code(email)).blockingGet();
        return email;
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start and resume, so the views can be looked up as soon as this
        // returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent nextStarted() {
        // Each call takes one intent off the queue and returns null when none is queued.
        return shadowOf(app()).getNextStartedActivity();
    }

    protected static void type(TextView field, String text) {
        field.setText(text);
    }

    /** Runs the main looper until the condition holds, while the requests run on io threads. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // Fails with "timed out" after ten seconds. It checks about every 20 ms and idles the main
        // looper before each check so the condition sees results posted since the last pass.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
