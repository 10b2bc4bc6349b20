package com.ginexpos.billing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.ginexpos.billing.activity.login.OwnerLoginActivity;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.LoginInput;
import com.ginexpos.billing.model.LoginOutput;
import com.ginexpos.billing.service.AppPreferences;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Shared by the tests: the stub server on a free port, logins, and waiting for replies. */
public final class TestSupport {
    public static final String OWNER_MOBILE = "9876543210";
    public static final String OWNER_PASSWORD = "owner123";
    public static final String EMPLOYEE_MOBILE = "9123456780";
    public static final String EMPLOYEE_PASSWORD = "emp123";
    public static final String REPORT_PASSWORD = "1234";

    private TestSupport() {
    }

    public static AppPreferences preferences() {
        return new AppPreferences(RuntimeEnvironment.getApplication());
    }

    /** Starts the stub server afresh from its seed and points the app's BASE_URL setting at it. */
    public static void startServer() {
        int port = StubServer.start(0);
        preferences().setStr("BASE_URL", "http://127.0.0.1:" + port + "/");
    }

    public static void stopServer() {
        StubServer.stop();
    }

    /** A test rule: the stub server afresh for each test, with the owner logged in when asked. */
    public static TestRule server(boolean loginOwner) {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                startServer();
                if (loginOwner) loginOwner();
            }

            @Override
            protected void after() {
                stopServer();
            }
        };
    }

    /** Logs in over the API and keeps the session the way the login screen does. */
    public static void login(String mobile, String password) throws Exception {
        LoginInput input = new LoginInput();
        input.setMobile_no(mobile);
        input.setPassword(password);
        LoginOutput out = ApiUtils.INSTANCE.getAPIService(RuntimeEnvironment.getApplication()).login(input).execute().body();
        OwnerLoginActivity.storeLogin(preferences(), out);
    }

    public static void loginOwner() throws Exception {
        login(OWNER_MOBILE, OWNER_PASSWORD);
    }

    public static void loginEmployee() throws Exception {
        login(EMPLOYEE_MOBILE, EMPLOYEE_PASSWORD);
    }

    /** Runs the main looper until the condition holds (replies arrive on it), failing after 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** The text of the latest styled toast, or null when none was shown. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tvToast)).getText().toString();
    }
}
