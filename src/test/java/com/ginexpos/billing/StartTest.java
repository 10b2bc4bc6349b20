/*
 * Walks the start of the app against a fresh stub server with nobody logged in. The splash picks
 * the intro or the POS home from the AppLogin flag, and the intro leads to owner login. Login
 * either stores the session and opens the POS home, or refuses with a toast.
 */
package com.ginexpos.billing;

import static com.ginexpos.billing.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.ginexpos.billing.activity.IntroActivity;
import com.ginexpos.billing.activity.SplashActivity;
import com.ginexpos.billing.activity.home.HomePOSActivity;
import com.ginexpos.billing.activity.login.OwnerLoginActivity;
import com.ginexpos.billing.service.AppPreferences;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: splash, intro, owner login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * No owner login here, since these tests drive the login themselves.
     */
    @Rule
    public final TestRule server = TestSupport.server(false);

    /**
     * Takes the next started intent off the queue, so a second call sees the one after it.
     */
    private static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensIntroOrThePosHomeOfALoggedInUser() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idles the main looper two seconds of its clock so the splash's delayed move to the next
        // screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(IntroActivity.class.getName(), nextScreen(splash));

        // With AppLogin true the same splash skips the intro and goes to the POS home.
        TestSupport.preferences().setBool("AppLogin", true);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HomePOSActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void introLeadsToLoginWhichStoresTheSession() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.btn_login).performClick();
        assertEquals(OwnerLoginActivity.class.getName(), nextScreen(intro));

        OwnerLoginActivity login = Robolectric.buildActivity(OwnerLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(TestSupport.OWNER_MOBILE);
        ((EditText) login.findViewById(R.id.et_password)).setText(TestSupport.OWNER_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // Login goes to the server, so the test waits until a screen has started, peeking so that
        // nextScreen can still take it.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomePOSActivity.class.getName(), nextScreen(login));
        AppPreferences prefs = TestSupport.preferences();
        assertTrue(prefs.getBool("AppLogin"));
        // The stored session: user type "1" for this owner, a non-empty token and the inventory
        // flag "1".
        assertEquals("1", prefs.getStr("USERTYPE"));
        assertTrue(prefs.getStr("USERTOKEN").length() > 0);
        assertEquals("1", prefs.getStr("INVENTRY_STATUS"));
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPassword() throws Exception {
        OwnerLoginActivity login = Robolectric.buildActivity(OwnerLoginActivity.class).setup().get();
        // With both fields empty the mobile number is checked first, and the toast comes at once.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Please Enter Mobile Number", TestSupport.latestToast());

        ((EditText) login.findViewById(R.id.et_mobile)).setText(TestSupport.OWNER_MOBILE);
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The wrong password is refused by the server; the changed toast text marks its reply, and
        // no screen opens.
        await(() -> !"Please Enter Mobile Number".equals(TestSupport.latestToast()));
        assertEquals("Invalid mobile number or password", TestSupport.latestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
