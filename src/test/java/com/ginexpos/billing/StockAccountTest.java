/*
 * Drives the stock, account, plan, profile and password screens against a fresh stub server with
 * the owner logged in. Helpers open a screen, click a view and read the simple class name of the
 * next started screen, or press a button and await the toast the server's reply brings. Preference
 * flags such as stockStatus, INVENTRY_STATUS, REPORT_STATUS and ORDER_ID switch buttons between
 * opening screens and being refused. The plan test shares the plans field with its ask, choice and
 * clears helpers.
 */
package com.ginexpos.billing;

import static com.ginexpos.billing.TestSupport.await;
import static com.ginexpos.billing.TestSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ginexpos.billing.activity.AppDetails;
import com.ginexpos.billing.activity.home.AccountActivity;
import com.ginexpos.billing.activity.home.PlanDetailsActivity;
import com.ginexpos.billing.activity.home.StockProductList;
import com.ginexpos.billing.activity.home.search.StockSearchActivity;
import com.ginexpos.billing.activity.login.ChangePasswordActivity;
import com.ginexpos.billing.activity.login.EditNewProfileActivity;
import com.ginexpos.billing.activity.login.EditProfileActivity;
import com.ginexpos.billing.activity.login.ForgotPasswordActivity;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.SearchInput;
import com.ginexpos.billing.service.AppPreferences;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.billing.dispatch.TabPagerAdapter;
import stubs.server.StubServer;

/** Stock, account, plans, profile and password screens. */
@RunWith(RobolectricTestRunner.class)
public class StockAccountTest {
    /**
     * Built along with the test instance; tests and helpers use it to set flags and read the
     * stored session.
     */
    private final AppPreferences prefs = TestSupport.preferences();

    @Rule
    public final TestRule server = TestSupport.server(true);

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String nextScreen(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The greedy ".*\\." strips through the last dot, so
        // "com.ginexpos.billing.activity.home.AccountActivity" becomes "AccountActivity"; null
        // means nothing was started.
        return intent == null ? null : intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /**
     * Expects the report password dialog to be the latest dialog, as right after a click on a
     * reports button, and submits the report password through its save button.
     */
    private static void passReportGate(Activity activity) throws Exception {
        Dialog gate = ShadowDialog.getLatestDialog();
        ((EditText) gate.findViewById(R.id.et_old_password)).setText(TestSupport.REPORT_PASSWORD);
        gate.findViewById(R.id.tv_save).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("HomeReportActivity", nextScreen(activity));
    }

    /**
     * Returns the screen the click started, or null when nothing was started.
     */
    private static String click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return nextScreen(activity);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void awaitText(Activity activity, int id, String text) throws Exception {
        await(() -> ((TextView) activity.findViewById(id)).getText().toString().equals(text));
    }

    /**
     * Clears old toasts first so the wait ends only on the toast this press brings, never on a
     * stale one.
     */
    private static String press(Activity activity, int id) throws Exception {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        await(() -> latestToast() != null);
        return latestToast();
    }

    private boolean canLogIn(String password) throws Exception {
        TestSupport.login(TestSupport.OWNER_MOBILE, password);
        // Counts a non-null USERTOKEN in preferences as a successful login.
        return prefs.getStr("USERTOKEN") != null;
    }

    @Test
    public void stockButtonsOpenTheirScreensOrAreRefused() throws Exception {
        var stock = open(StockProductList.class);
        assertEquals("StockProductList", click(stock, R.id.nav_stock));
        assertEquals("InventoryActivity", click(stock, R.id.nav_inventory));
        // stockStatus "0" does not block the home button, and pressing it sets the flag to "2".
        prefs.setStr("stockStatus", "0");
        assertEquals("HomePOSActivity", click(stock, R.id.nav_home));
        assertEquals("2", prefs.getStr("stockStatus"));
        assertEquals("HomePOSActivity", click(stock, R.id.nav_billing));
        assertEquals("AccountActivity", click(stock, R.id.nav_account));
        assertEquals("CartActivity", click(stock, R.id.tv_cart));
        // A stored ORDER_ID sends the cart button to order editing instead of the cart.
        prefs.setStr("ORDER_ID", "3");
        assertEquals("EditOrderActivity", click(stock, R.id.tv_cart));
        assertEquals("StockSearchActivity", click(stock, R.id.tv_search));
        // Reports open the password dialog rather than a screen, so nothing was started.
        assertNull(click(stock, R.id.tv_reports));
        passReportGate(stock);
        // Back finishes the stock screen instead of starting another.
        stock.findViewById(R.id.tv_back).performClick();
        assertTrue(stock.isFinishing());

        prefs.setStr("stockStatus", "1");
        // With stockStatus "1" and no active network, the stock button is refused with the
        // connection toast.
        shadowOf(stock.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertNull(click(stock, R.id.nav_stock));
        assertEquals("Please check your internet connection", latestToast());
        for (String flag : new String[] {"stockStatus", "INVENTRY_STATUS", "REPORT_STATUS"}) prefs.setStr(flag, "0");
        // Each flag set to "0" blocks its button; resetting toasts before each click makes each
        // assertion see that click's own toast.
        for (int id : new int[] {R.id.nav_stock, R.id.nav_inventory, R.id.tv_reports}) {
            ShadowToast.reset();
            assertNull(click(stock, id));
            assertEquals("Access Restricted by Admin", latestToast());
        }
    }

    @Test
    public void addDialogRefusesNoNameAndSaves() throws Exception {
        var stock = open(StockProductList.class);
        TabPagerAdapter tabs = (TabPagerAdapter) ((ViewPager) stock.findViewById(R.id.pager)).getAdapter();
        // The tabs and their lists fill from server replies; the first tab starts with 11
        // products.
        await(() -> tabs.getCount() == 3);
        ListView first = (ListView) tabs.getItem(0).getView();
        await(() -> first.getCount() == 11);
        stock.findViewById(R.id.tv_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Runs the main looper for 600 ms of its clock before the tax slab spinner is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Spinner slabs = dialog.findViewById(R.id.s_tax_slabs);
        // Waits for four tax slabs, then picks the one at index 2.
        await(() -> slabs.getCount() == 4);
        slabs.setSelection(2);
        // Saving with no name typed gives the name warning.
        dialog.findViewById(R.id.tv_add).performClick();
        assertEquals("Please Enter Product Name", latestToast());

        ((EditText) dialog.findViewById(R.id.et_category_name)).setText("Jasmine Tea 100g");
        ((EditText) dialog.findViewById(R.id.et_category_sellingprice)).setText("45");
        ((EditText) dialog.findViewById(R.id.et_category_qty)).setText("12");
        dialog.findViewById(R.id.tv_add).performClick();
        await(() -> !dialog.isShowing());
        assertEquals("Product added", latestToast());
        SearchInput search = new SearchInput();
        search.setSearch("Jasmine");
        // Reads the product back from the server with a name search, so the check covers what was
        // stored and not only what the list shows.
        var saved = ApiUtils.INSTANCE.getAPIService(stock)
                .searchStockProducts(prefs.getStr("USERTOKEN"), search).execute().body().getData().get(0);
        // The slab at index 2 was stored as tax percent 12, and the price comes back with two
        // decimals.
        assertEquals("45.00 12 12", saved.getSellingPrice() + " " + saved.getStock() + " " + saved.getTaxPercent());
        await(() -> first.getCount() == 12);
        // The new product lands at the end of the first tab, at index 11, in the list's name,
        // stock and price format.
        assertEquals("Jasmine Tea 100g\nStock: 12   Price: 45.00", first.getItemAtPosition(11));
    }

    @Test
    public void stockTabsListTheirProducts() throws Exception {
        var stock = open(StockProductList.class);
        ViewPager pager = stock.findViewById(R.id.pager);
        TabPagerAdapter adapter = (TabPagerAdapter) pager.getAdapter();
        await(() -> adapter.getCount() == 3);
        ListView first = (ListView) adapter.getItem(0).getView();
        await(() -> first.getCount() == 11);
        pager.setCurrentItem(2);
        // The activity's currentPage follows the page the pager has selected.
        assertEquals(2, stock.currentPage);
        ListView third = (ListView) adapter.getItem(2).getView();
        // The third tab holds two products.
        await(() -> third.getCount() == 2);
    }

    @Test
    public void stockSearchAndItsReports() throws Exception {
        var search = open(StockSearchActivity.class);
        type(search, R.id.et_search, "coffee");
        search.findViewById(R.id.tv_search).performClick();
        ListView list = search.findViewById(R.id.list);
        // Three products match "coffee", and the first line shows the name, then the stock.
        await(() -> list.getCount() == 3);
        assertTrue(list.getItemAtPosition(0).toString().startsWith("Filter Coffee 200g\nStock: 17"));
        search.findViewById(R.id.tv_reports).performClick();
        // The search screen's reports button goes through the same password gate.
        passReportGate(search);
    }

    @Test
    public void accountLeadsToEachScreenAndLogsOut() throws Exception {
        var account = open(AccountActivity.class);
        // The profile line joins the name, mobile number and shop name with newlines, filled in
        // from the server.
        awaitText(account, R.id.tv_profile, "Ravi Kumar\n9876543210\nCorner Store");
        int[] ids = {R.id.tv_edit_profile, R.id.tv_shop_details, R.id.tv_plans, R.id.tv_change_password, R.id.tv_app_details};
        String[] screens = {"EditProfileActivity", "EditNewProfileActivity", "PlanDetailsActivity", "ChangePasswordActivity", "AppDetails"};
        // The two arrays pair up by index, so each button must start the screen at the same
        // position.
        for (int i = 0; i < ids.length; i++) assertEquals(screens[i], click(account, ids[i]));
        // A separate AppDetails is opened because the click above only recorded its intent without
        // creating it.
        var details = open(AppDetails.class);
        details.findViewById(R.id.tv_reports).performClick();
        passReportGate(details);
        account.findViewById(R.id.tv_logout).performClick();
        // Confirming in the logout dialog returns to the intro and clears AppLogin.
        ShadowDialog.getLatestDialog().findViewById(R.id.logout_yes).performClick();
        assertEquals("IntroActivity", nextScreen(account));
        assertFalse(prefs.getBool("AppLogin"));
    }

    @Test
    public void profileAndShopEditsAreKept() throws Exception {
        var profile = open(EditProfileActivity.class);
        // Waits for the email, which shows the profile has loaded from the server before it is
        // edited.
        awaitText(profile, R.id.et_email, "owner@example.com");
        profile.findViewById(R.id.tv_reports).performClick();
        passReportGate(profile);
        type(profile, R.id.et_name, "Ravi K");
        assertEquals("Profile updated", press(profile, R.id.btn_save));
        // A freshly opened screen shows the new name, so the edit reached the server.
        awaitText(open(EditProfileActivity.class), R.id.et_name, "Ravi K");

        var shop = open(EditNewProfileActivity.class);
        // As with the profile, the GST field shows the shop has loaded before the address is
        // changed and read back.
        awaitText(shop, R.id.et_gst, "29ABCDE1234F1Z5");
        type(shop, R.id.et_address, "7 New Street");
        assertEquals("Shop details updated", press(shop, R.id.btn_save));
        awaitText(open(EditNewProfileActivity.class), R.id.et_address, "7 New Street");
    }

    @Test
    public void passwordChangeNeedsTheOldPassword() throws Exception {
        var change = open(ChangePasswordActivity.class);
        type(change, R.id.et_current_password, "wrong");
        type(change, R.id.et_new_password, "new123");
        // The old password is checked first; only the right one lets the change through, and the
        // new password then logs in.
        assertEquals("Old password is incorrect", press(change, R.id.btn_save));
        type(change, R.id.et_current_password, TestSupport.OWNER_PASSWORD);
        assertEquals("Password changed", press(change, R.id.btn_save));
        assertTrue(canLogIn("new123"));
    }

    @Test
    public void forgottenPasswordNeedsTheCodeSent() throws Exception {
        var forgot = open(ForgotPasswordActivity.class);
        type(forgot, R.id.et_mobile, TestSupport.OWNER_MOBILE);
        assertEquals("OTP sent to 9876543210", press(forgot, R.id.btn_send_otp));
        String code = StubServer.sentCode(TestSupport.OWNER_MOBILE);
        // Types a code sure to differ from the one sent: "1111" if the sent code is "0000", else
        // "0000".
        type(forgot, R.id.et_otp, code.equals("0000") ? "1111" : "0000");
        type(forgot, R.id.et_new_password, "fresh1");
        assertEquals("Invalid OTP", press(forgot, R.id.btn_reset));
        type(forgot, R.id.et_otp, code);
        assertEquals("Password reset", press(forgot, R.id.btn_reset));
        // After the reset, the new password logs in.
        assertTrue(canLogIn("fresh1"));
    }

    /**
     * Set by planDialogsDoEachAction before any of the helpers below use it.
     */
    private PlanDetailsActivity plans;

    /** Requests the plan, presses the labelled button of the answer, returns its message. */
    private String ask(String plan, String label) throws Exception {
        // Clears old dialogs so the wait ends only on the answer dialog to this request.
        ShadowDialog.reset();
        // Sets the chosen plan directly instead of tapping a plan layout.
        plans.selectedPlan = plan;
        plans.activityProductBinding.request.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup buttons = dialog.findViewById(R.id.plan_buttons);
        // Clicks each button whose text equals the label; a label that matches none clicks
        // nothing, and the dismissal check below then fails.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((TextView) buttons.getChildAt(i)).getText().toString().equals(label)) buttons.getChildAt(i).performClick();
        }
        assertFalse(dialog.isShowing());
        // The message is read, after dismissal, from the dialog's own view.
        return ((TextView) dialog.findViewById(R.id.tv_plan_message)).getText().toString();
    }

    private String choice() {
        // Joins the selected plan, plan amount, total amount and shown total with bars, as in
        // "3|4999.00|4999.00|Total Amount: 4999.00".
        return plans.selectedPlan + "|" + plans.planAmount + "|" + plans.totalAmount + "|" + plans.activityProductBinding.amount.getText();
    }

    private String clears(String plan, String label) throws Exception {
        String message = ask(plan, label);
        // After these actions the choice is reset: an empty plan, zero amounts and a zero total
        // shown.
        assertEquals("|0|0|Total Amount: 0", choice());
        return message;
    }

    @Test
    public void planDialogsDoEachAction() throws Exception {
        plans = open(PlanDetailsActivity.class);
        var view = plans.activityProductBinding;
        // Waits until the plans have loaded from the server, seen when the second layout shows the
        // Premium price.
        await(() -> view.secondText.getText().toString().startsWith("Premium: 4999.00"));
        // Tapping the second layout chooses plan "3" at 4999.00.
        view.secondLayout.performClick();
        assertEquals("3|4999.00|4999.00|Total Amount: 4999.00", choice());

        // Call Support shows a pending-payment message and then dials the support number.
        assertEquals("Plan request sent for Premium: payment pending", ask("3", "Call Support"));
        assertEquals("tel:9876500000", shadowOf(plans).getNextStartedActivity().getData().toString());
        clears("3", "Close");
        // Blanking the subscription text lets the wait below see Reload fill it again.
        view.subscription.setText("");
        clears("3", "Reload");
        await(() -> view.subscription.getText().toString().endsWith("Requested: Premium, payment UNPAID"));
        // Account opens the account screen.
        ask("3", "Account");
        assertEquals("AccountActivity", nextScreen(plans));

        // An unknown plan id gets a not-found message and also clears the choice.
        assertEquals("Plan 99 not found", clears("99", "Close"));
        view.subscription.setText("");
        clears("99", "Reload");
        await(() -> view.subscription.getText().length() > 0);

        // With the server stopped, the request fails as a connection error.
        TestSupport.stopServer();
        assertEquals("Please check your internet connection", clears("3", "Close"));
        // Retry restarts the plans screen with screen "HomeScreen" and new_user "0" in its extras.
        ask("3", "Retry");
        Intent restart = shadowOf(plans).getNextStartedActivity();
        assertEquals(PlanDetailsActivity.class.getName() + " HomeScreen 0",
                restart.getComponent().getClassName() + " " + restart.getStringExtra("screen") + " " + restart.getStringExtra("new_user"));
    }
}
