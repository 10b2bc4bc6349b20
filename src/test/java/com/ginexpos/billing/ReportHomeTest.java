/*
 * Drives the real report home screen under Robolectric, clicking its buttons and dialog views and
 * checking the resulting toasts, started activities, list contents and stored preferences. Each
 * test builds a fresh screen with home(). Started-activity checks go through next(), which
 * consumes the intent it reads, so consecutive clicks on one screen are each checked against their
 * own intent. List assertions use await because the rows arrive asynchronously from the server set
 * up by the rule. The gating test changes preferences and the logged-in user before building a new
 * screen, so each screen reflects the state in force when it was built.
 */
package com.ginexpos.billing;

import static com.ginexpos.billing.TestSupport.await;
import static com.ginexpos.billing.TestSupport.latestToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.ginexpos.billing.activity.IntroActivity;
import com.ginexpos.billing.activity.home.*;
import com.ginexpos.billing.activity.home.cart.CartActivity;
import com.ginexpos.billing.activity.home.cart.EditOrderActivity;
import com.ginexpos.billing.activity.order.*;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.SearchInput;
import com.ginexpos.billing.model.StockProductData;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.billing.dispatch.ReportListAdapter;

/** The report home: its buttons, dialogs and list (HomeReportClickListener through the real screen). */
@RunWith(RobolectricTestRunner.class)
public class ReportHomeTest {
    @Rule
    public final TestRule server = TestSupport.server(true);

    /**
     * setup() runs the activity through create, start, resume and visible, so its views and
     * listeners are live when returned.
     */
    static HomeReportActivity home() {
        return Robolectric.buildActivity(HomeReportActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so a second call only
     * sees a later start; null means nothing was started.
     */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * The cast gives access to the adapter's items, which the search test reads to check the bill
     * number left in the list.
     */
    private static ReportListAdapter list(HomeReportActivity activity) {
        return (ReportListAdapter) ((RecyclerView) activity.findViewById(R.id.report_list)).getAdapter();
    }

    /**
     * Asserts by class name, so it fails with a readable mismatch when the click starts the wrong
     * screen or none (null).
     */
    private static void click(Activity activity, int id, Class<?> opens) {
        activity.findViewById(id).performClick();
        assertEquals(opens.getName(), next(activity));
    }

    /**
     * Counting toasts before and after proves that this click showed exactly one new toast, not an
     * earlier one left over; no activity may start.
     */
    private static void refused(Activity activity, int id) {
        int shown = ShadowToast.shownToastCount();
        activity.findViewById(id).performClick();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("Access Restricted by Admin", latestToast());
        assertNull(next(activity));
    }

    @Test
    public void buttonsOpenTheReportScreens() {
        // ids[i] pairs with screens[i]; the last pair is the report-home button, which reopens
        // this same screen.
        int[] ids = {R.id.btn_date_month, R.id.btn_employee, R.id.btn_bill_report, R.id.btn_product_report, R.id.btn_report_home};
        Class<?>[] screens = {DateMonthReportActivity.class, EmployeeDateMonthReportActivity.class, ReportActivity.class,
                ProductReportActivity.class, HomeReportActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // A new screen each time, because every one of these clicks finishes the screen
            // (asserted below).
            HomeReportActivity activity = home();
            click(activity, ids[i], screens[i]);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void gatedButtonsFollowTheUserTypeAndTheShopFlags() throws Exception {
        // With TestSupport's default login and flags, each gated button opens its screen.
        HomeReportActivity owner = home();
        click(owner, R.id.btn_inventory, InventoryActivity.class);
        click(owner, R.id.btn_home, HomePOSActivity.class);
        click(owner, R.id.btn_pos, HomePOSActivity.class);
        click(owner, R.id.btn_account, AccountActivity.class);
        click(owner, R.id.btn_stock, StockProductList.class);
        click(owner, R.id.btn_cart, CartActivity.class);
        // Once an ORDER_ID is stored, the cart button opens the edit screen instead of the cart.
        TestSupport.preferences().setStr("ORDER_ID", "2");
        click(owner, R.id.btn_cart, EditOrderActivity.class);

        // Both flags are switched off before the next screen is built, and only inventory and
        // stock are expected to refuse.
        TestSupport.preferences().setStr("INVENTRY_STATUS", "0");
        TestSupport.preferences().setStr("stockStatus", "0");
        HomeReportActivity flagsOff = home();
        refused(flagsOff, R.id.btn_inventory);
        refused(flagsOff, R.id.btn_stock);

        TestSupport.loginEmployee();
        HomeReportActivity employee = home();
        // An employee is refused all six of these buttons, each with the same admin toast and no
        // started screen.
        for (int id : new int[] {R.id.btn_inventory, R.id.btn_home, R.id.btn_pos, R.id.btn_add_product, R.id.btn_cart, R.id.btn_stock})
            refused(employee, id);
        // For an employee the account button shows a logout dialog instead of opening
        // AccountActivity; confirming it returns to the intro screen and clears AppLogin.
        employee.findViewById(R.id.btn_account).performClick();
        Dialog logout = ShadowDialog.getLatestDialog();
        logout.findViewById(R.id.logout_yes).performClick();
        assertEquals(IntroActivity.class.getName(), next(employee));
        assertFalse(TestSupport.preferences().getBool("AppLogin"));
    }

    @Test
    public void contactDialogCallsAndTellsWhenMailOrWhatsAppIsMissing() {
        HomeReportActivity activity = home();
        activity.findViewById(R.id.btn_contact).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Nothing in the test environment handles the mail or WhatsApp intents, so each button
        // falls back to its toast.
        dialog.findViewById(R.id.email_button).performClick();
        assertEquals("No Email App Found", latestToast());
        dialog.findViewById(R.id.whatsapp_button).performClick();
        assertEquals("Whatsapp app not installed in your phone", latestToast());

        // The call view starts a dial intent for the shop's number and dismisses the dialog.
        dialog.findViewById(R.id.call_or_no).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals("tel:9876500000", dial.getData().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void searchListsABillReloadListsAllAndMobileSearchOpensTheNumbersReport() throws Exception {
        HomeReportActivity activity = home();
        await(() -> list(activity).getItemCount() == 3);
        activity.findViewById(R.id.btn_search).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.search_input);
        // The field starts prefilled with the bill prefix; a lone space counts as empty.
        assertEquals("INV-", field.getText().toString());
        field.setText(" ");
        dialog.findViewById(R.id.positive_button).performClick();
        assertEquals("Please enter the bill number", latestToast());
        // An unknown bill only toasts, and the reply is asynchronous, hence await.
        field.setText("INV-9");
        dialog.findViewById(R.id.positive_button).performClick();
        await(() -> "No order found for bill number INV-9".equals(latestToast()));
        // A known bill narrows the list to that single order and closes the dialog.
        field.setText("INV-2");
        dialog.findViewById(R.id.positive_button).performClick();
        await(() -> list(activity).getItemCount() == 1);
        assertEquals("INV-2", list(activity).items.get(0).getBillNo());
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.btn_reload).performClick();
        // Reload empties the list at once and refills it from the server afterwards.
        assertEquals(0, list(activity).getItemCount());
        await(() -> list(activity).getItemCount() == 3);

        activity.findViewById(R.id.btn_search).performClick();
        Dialog mobile = ShadowDialog.getLatestDialog();
        // The mobile option switches the same dialog to number search; a valid number starts the
        // numbers report with mobile_no set.
        mobile.findViewById(R.id.mobile_option).performClick();
        mobile.findViewById(R.id.positive_button).performClick();
        assertEquals("Please enter the mobile number", latestToast());
        ((EditText) mobile.findViewById(R.id.search_input)).setText("9000011111");
        mobile.findViewById(R.id.positive_button).performClick();
        assertEquals("9000011111", shadowOf(activity).getNextStartedActivity().getStringExtra("mobile_no"));
    }

    @Test
    public void quickAddSavesTheProductOnTheServerAndRefusesAMissingName() throws Exception {
        HomeReportActivity activity = home();
        activity.findViewById(R.id.btn_add_product).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Advancing the main looper by 500 ms runs work posted for that window before the spinner
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Spinner units = dialog.findViewById(R.id.unit_spinner);
        await(() -> units.getAdapter() != null && units.getAdapter().getCount() == 4);
        // Position 1 is the unit later read back as "Kg".
        units.setSelection(1);
        ((EditText) dialog.findViewById(R.id.price_input)).setText("45");
        // A price alone is refused; the name is required.
        dialog.findViewById(R.id.positive_button).performClick();
        assertEquals("Please Enter Product Name", latestToast());
        ((EditText) dialog.findViewById(R.id.product_name_input)).setText("Paneer 200g");
        dialog.findViewById(R.id.positive_button).performClick();
        await(() -> !dialog.isShowing());
        assertEquals("Product added", latestToast());

        // Confirms the save through the app's own API client with the stored token, taking the
        // first search hit.
        SearchInput search = new SearchInput();
        search.setSearch("Paneer");
        StockProductData saved = ApiUtils.INSTANCE.getAPIService(RuntimeEnvironment.getApplication())
                .searchInventoryProducts(TestSupport.preferences().getStr("USERTOKEN"), search).execute().body().getData().get(0);
        assertEquals("Paneer 200g", saved.getProductName());
        assertEquals("Kg", saved.getUnitName());
    }

    @Test
    public void backAsksTwiceBeforeLeaving() {
        HomeReportActivity activity = home();
        // The first press only warns and keeps the screen open.
        activity.findViewById(R.id.btn_back).performClick();
        assertEquals("Press back again to exit", latestToast());
        assertFalse(activity.isFinishing());
        // After two idle seconds the busy flag has cleared, so the next press warns again and only
        // a second press straight after it finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.busy);
        activity.findViewById(R.id.btn_back).performClick();
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
