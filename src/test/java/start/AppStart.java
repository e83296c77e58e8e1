/*
 * The app's start under Robolectric, its host here (README, "Start"): starts the account server
 * stand-in on a free port of this machine, points the account.base_url setting at it, opens the
 * first-run sign-in screen through the real classes, prints the texts that the screen shows and
 * exits. With a screen's class name as its argument it opens that screen instead.
 */
package start;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltenex.band.my.profile.account.AccountLoginActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.account.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        // A screen's class name given as the argument opens that screen instead of the sign-in.
        if (args.length > 0) System.setProperty("start.screen", args[0]);
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // An account.base_url given on the command line points at a server already running.
        AccountServer server = System.getProperty("account.base_url") == null ? AccountServer.start(0) : null;
        if (server != null) System.setProperty("account.base_url", server.baseUrl());
        String name = System.getProperty("start.screen");
        Activity screen = name == null
                ? Robolectric.buildActivity(AccountLoginActivity.class,
                        AccountLoginActivity.getCallingIntent(RuntimeEnvironment.getApplication(), true)).setup().get()
                : Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().visible().get();
        printTexts(screen.getWindow().getDecorView());
        if (server != null) server.stop();
    }

    /** Each shown TextView's text, or its hint while it is empty, one per line in screen order. */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) System.out.println(shown);
        } else if (view.getContentDescription() != null) {
            System.out.println("[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
