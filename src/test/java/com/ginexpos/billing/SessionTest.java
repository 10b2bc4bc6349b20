/*
 * Exercises session actions against a fresh stub server with the owner logged in. Mode 0 of the
 * dispatch listener logs out and mode 1 dials support. The report password dialog on the POS home
 * either opens the report home or shows a toast. Server replies land on the main looper, so those
 * results are awaited through TestSupport.await, while checks made locally are asserted at once.
 */
package com.ginexpos.billing;

import static com.ginexpos.billing.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ginexpos.billing.activity.AppDetails;
import com.ginexpos.billing.activity.IntroActivity;
import com.ginexpos.billing.activity.home.HomePOSActivity;
import com.ginexpos.billing.activity.home.HomeReportActivity;
import com.ginexpos.billing.service.AppPreferences;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.billing.dispatch.LogoutDialClickListener;

/** Log out, call support and the report password gate. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * Restarts the stub server from its seed before each test and logs the owner in, so each test
     * starts from a logged-in session.
     */
    @Rule
    public final TestRule server = TestSupport.server(true);

    @Test
    public void logoutClearsTheSessionAndOpensTheIntro() throws Exception {
        AppPreferences prefs = TestSupport.preferences();
        prefs.setStr("customer_name", "Ravi");
        File folder = Environment.getExternalStoragePublicDirectory("/Android/media/com.ginexpos.billing/.GinexPOS/");
        // Creates the app's media folder so the later check that it is gone proves logout deleted
        // it; mkdirs must succeed or that check would prove nothing.
        assertTrue(new File(folder, "PA").mkdirs());
        HomeReportActivity activity = Robolectric.buildActivity(HomeReportActivity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        dialog.show();

        // Mode 0 of the listener is the logout action; the clicked view passed in is null.
        new LogoutDialClickListener(dialog, activity, 0).onClick(null);

        assertFalse(dialog.isShowing());
        assertFalse(prefs.getBool("AppLogin"));
        assertEquals("", prefs.getStr("customer_name"));
        assertFalse(folder.exists());
        // Logout must both start the intro screen and finish the report home.
        assertEquals(IntroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callSupportOpensTheDialerWithTheSupportNumber() {
        HomeReportActivity activity = Robolectric.buildActivity(HomeReportActivity.class).setup().get();
        new LogoutDialClickListener(new Dialog(activity), activity, 1).onClick(null);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + TestSupport.preferences().getStr("CUS_SUPPORT"), dial.getData().toString());
        // a device with no dialer: nothing opens, and the app goes on
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checking on, Robolectric throws when an intent resolves to no installed
        // activity; the listener must absorb that, since the test goes on and expects no started
        // activity.
        new LogoutDialClickListener(new Dialog(activity), activity, 1).onClick(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Opens the report password dialog and types the password without submitting it, leaving the
     * way of submitting to the caller.
     */
    private static Dialog openGate(HomePOSActivity activity, String password) {
        activity.showReportPassword(10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_old_password)).setText(password);
        return dialog;
    }

    @Test
    public void theRightReportPasswordOpensTheReportHome() throws Exception {
        HomePOSActivity activity = Robolectric.buildActivity(HomePOSActivity.class).setup().get();
        Dialog dialog = openGate(activity, TestSupport.REPORT_PASSWORD);
        dialog.findViewById(R.id.tv_save).performClick();
        // The password is checked by the server, so the reply is awaited on the main looper before
        // the started screen is read.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wrongAndEmptyReportPasswordsAreRefused() throws Exception {
        HomePOSActivity activity = Robolectric.buildActivity(HomePOSActivity.class).setup().get();
        Dialog dialog = openGate(activity, "");
        EditText field = dialog.findViewById(R.id.et_old_password);
        // An empty field is refused at once with a toast, before any request, so no waiting is
        // needed.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Please Enter Password", TestSupport.latestToast());
        assertTrue(dialog.isShowing());

        field.setText("wrong");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Waits for the toast to change from the empty-field warning, which marks the server's
        // reply to the wrong password.
        await(() -> !"Please Enter Password".equals(TestSupport.latestToast()));
        assertEquals("Wrong password", TestSupport.latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aShopWithoutReportsIsRefusedBeforeThePassword() {
        // REPORT_STATUS "0" blocks reports outright: the toast appears and no password dialog is
        // ever created.
        TestSupport.preferences().setStr("REPORT_STATUS", "0");
        AppDetails activity = Robolectric.buildActivity(AppDetails.class).setup().get();
        activity.findViewById(R.id.tv_reports).performClick();
        assertEquals("Access Restricted by Admin", TestSupport.latestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
