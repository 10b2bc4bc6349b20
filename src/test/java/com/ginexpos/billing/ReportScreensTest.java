/*
 * Opens each report screen with the intent extra it needs and checks what it shows once the
 * server's data arrives: formatted rows and totals, recycler lists, and the no-data layout. It
 * also checks the password-gated reports button, the search dialog, and row taps that open, delete
 * or reject an order. Order details are driven through their payment dialog, covering rejected
 * entries and partial, split and full payments, and then paid, edit and delete actions. Intents
 * are checked with next(), which consumes them, after waiting with peekNextStartedActivity, which
 * does not. Server state changes made by one step, such as deletions, are seen by later steps and
 * screens.
 */
package com.ginexpos.billing;

import static com.ginexpos.billing.ReportHomeTest.next;
import static com.ginexpos.billing.TestSupport.await;
import static com.ginexpos.billing.TestSupport.latestToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ginexpos.billing.activity.home.*;
import com.ginexpos.billing.activity.home.cart.EditOrderActivity;
import com.ginexpos.billing.activity.order.*;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.model.InputField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.billing.dispatch.ReportListAdapter;

/** The report screens, the mobile-number report and order details with payment entry. */
@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {
    @Rule
    public final TestRule server = TestSupport.server(true);

    /**
     * Puts one string extra on the launch intent; callers pass null for both key and value when
     * the screen needs none.
     */
    private static <T extends Activity> T open(Class<T> screen, String key, String value) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value)).setup().get();
    }

    /**
     * Returns "" while the adapter is missing or has too few rows, so awaiting a non-empty row can
     * poll safely while the data loads.
     */
    private static String row(Activity activity, int position) {
        ListView rows = activity.findViewById(R.id.report_rows);
        return rows.getAdapter() == null || rows.getAdapter().getCount() <= position ? "" : (String) rows.getAdapter().getItem(position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A RecyclerView only creates view holders during layout, and findViewHolderForAdapterPosition
     * gives null for positions not laid out, so the list is measured and laid out at a fixed 1000
     * by 2000 first.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Peeking leaves the intent queued for next(), which then consumes it and compares the class
     * name.
     */
    private static void awaitScreen(Activity activity, Class<?> screen) throws Exception {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(screen.getName(), next(activity));
    }

    /**
     * True only for a successful order-detail response; used after a deletion to show the order is
     * gone.
     */
    private static boolean orderExists(String id) throws Exception {
        Input input = new Input();
        input.setOrder_id(id);
        return ApiUtils.INSTANCE.getAPIService(RuntimeEnvironment.getApplication())
                .getOrderDetail(TestSupport.preferences().getStr("USERTOKEN"), input).execute().isSuccessful();
    }

    @Test
    public void eachReportListsTheServersData() throws Exception {
        // Each row reads balance = total - paid; here 283.50 - 0.00 = 283.50.
        DateMonthReportActivity dates = open(DateMonthReportActivity.class, null, null);
        await(() -> !row(dates, 1).isEmpty());
        assertEquals("2025-02-03: 1 orders, total 283.50, paid 0.00, balance 283.50", row(dates, 0));
        // The mode button regroups rows by month; the totals line keeps the same rule: 1003.50 -
        // 540.00 = 463.50.
        dates.findViewById(R.id.btn_report_mode).performClick();
        await(() -> row(dates, 1).startsWith("2025-01:"));
        assertEquals("Total 1003.50  Paid 540.00  Balance 463.50", text(dates, R.id.tv_totals));

        EmployeeDateMonthReportActivity employees = open(EmployeeDateMonthReportActivity.class, null, null);
        await(() -> !row(employees, 1).isEmpty());
        // 663.50 - 200.00 = 463.50 for the first employee row.
        assertEquals("Anil: 2 orders, total 663.50, paid 200.00, balance 463.50", row(employees, 0));

        ProductReportActivity products = open(ProductReportActivity.class, null, null);
        // Waiting for index 5 means at least six product rows have loaded before the first row and
        // the 1010.00 total are read.
        await(() -> !row(products, 5).isEmpty());
        assertEquals("Green Tea 100g: qty 1, total 150.00", row(products, 0));
        assertEquals("Total 1010.00", text(products, R.id.tv_totals));

        ReportActivity bills = open(ReportActivity.class, null, null);
        RecyclerView list = bills.findViewById(R.id.report_list);
        await(() -> list.getAdapter().getItemCount() == 3);
        // Tapping the first bill opens its details with order_id "3".
        clickRow(list, 0);
        assertEquals("3", shadowOf(bills).getNextStartedActivity().getStringExtra("order_id"));
    }

    @Test
    public void eachScreensSearchAndReportsButtonsWork() throws Exception {
        // The numbers report needs mobile_no and order details needs order_id; the other four take
        // no extra.
        Activity[] screens = {open(DateMonthReportActivity.class, null, null), open(EmployeeDateMonthReportActivity.class, null, null),
                open(MobileNoReportActivity.class, "mobile_no", "9000011111"), open(ProductReportActivity.class, null, null),
                open(ReportActivity.class, null, null), open(OrderDetailsActivity.class, "order_id", "1")};
        for (Activity screen : screens) {
            // The reports button shows a password gate; the right password leads to the report
            // home.
            screen.findViewById(R.id.btn_reports).performClick();
            Dialog gate = ShadowDialog.getLatestDialog();
            ((EditText) gate.findViewById(R.id.et_old_password)).setText(TestSupport.REPORT_PASSWORD);
            gate.findViewById(R.id.tv_save).performClick();
            awaitScreen(screen, HomeReportActivity.class);
            // Order details are checked only for the gate; the other five also get a mobile
            // search.
            if (screen instanceof OrderDetailsActivity) continue;
            screen.findViewById(R.id.btn_search).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.mobile_option).performClick();
            ((EditText) dialog.findViewById(R.id.search_input)).setText("9000022222");
            dialog.findViewById(R.id.positive_button).performClick();
            assertEquals("9000022222", shadowOf(screen).getNextStartedActivity().getStringExtra("mobile_no"));
        }
        // screens[3] is the product report; its bill search for INV-1 opens a screen with order_id
        // "1".
        screens[3].findViewById(R.id.btn_search).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.search_input)).setText("INV-1");
        dialog.findViewById(R.id.positive_button).performClick();
        await(() -> shadowOf(screens[3]).peekNextStartedActivity() != null);
        assertEquals("1", shadowOf(screens[3]).getNextStartedActivity().getStringExtra("order_id"));
    }

    @Test
    public void mobileReportShowsTheOrdersOrTheNoDataLayout() throws Exception {
        MobileNoReportActivity filled = open(MobileNoReportActivity.class, "mobile_no", "9000011111");
        // The hidden progress view marks loading as done before rows and the no-data layout are
        // checked.
        await(() -> filled.progressView.getVisibility() == View.GONE);
        assertEquals(2, filled.activityReportBinding.reportRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, filled.activityReportBinding.noDataLayout.getVisibility());

        // A number with no orders shows the no-data layout.
        MobileNoReportActivity empty = open(MobileNoReportActivity.class, "mobile_no", "9999999999");
        await(() -> empty.activityReportBinding.noDataLayout.getVisibility() == View.VISIBLE);

        // With the server stopped, a failed request also ends on the no-data layout with progress
        // hidden.
        TestSupport.stopServer();
        MobileNoReportActivity failed = open(MobileNoReportActivity.class, "mobile_no", "9000011111");
        await(() -> failed.activityReportBinding.noDataLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.progressView.getVisibility());
    }

    @Test
    public void mobileReportRowShowsThatOrderAloneOrDeletesIt() throws Exception {
        MobileNoReportActivity report = open(MobileNoReportActivity.class, "mobile_no", "9000011111");
        RecyclerView list = report.activityReportBinding.reportRecyclerView;
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // In this row's dialog the cancel view deletes the order, leaving only the row with id 1.
        clickRow(list, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, (int) ((ReportListAdapter) list.getAdapter()).items.get(0).getId());
        clickRow(list, 0);
        // The else_title view opens that order and returns to the report home.
        ShadowDialog.getLatestDialog().findViewById(R.id.else_title).performClick();
        awaitScreen(report, HomeReportActivity.class);

        // A fresh screen lists one row, so the deletion above happened on the server.
        MobileNoReportActivity again = open(MobileNoReportActivity.class, "mobile_no", "9000011111");
        RecyclerView rows = again.activityReportBinding.reportRecyclerView;
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Order 3 is deleted on the server after the list has loaded; choosing the row then toasts
        // that it was not found and starts nothing.
        InputField gone = new InputField();
        gone.setOrder_id("3");
        ApiUtils.INSTANCE.getAPIService(again).deleteOrder(TestSupport.preferences().getStr("USERTOKEN"), gone).execute();
        clickRow(rows, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.else_title).performClick();
        await(() -> "Order 3 not found".equals(latestToast()));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    private static OrderDetailsActivity details(String id) throws Exception {
        OrderDetailsActivity activity = open(OrderDetailsActivity.class, "order_id", id);
        // The bill line only appears once the detail has loaded, so it serves as the ready signal.
        await(() -> shows(activity, "Bill INV-" + id));
        return activity;
    }

    private static boolean shows(OrderDetailsActivity activity, String text) {
        return activity.binding.orderText.getText().toString().contains(text);
    }

    /** The payment dialog with amount, cash and UPI typed (null: left). */
    private static Dialog pay(OrderDetailsActivity activity, boolean split, String amount, String cash, String upi) {
        // split selects cash-plus-UPI mode before typing; a null value leaves its field as the
        // dialog set it.
        activity.binding.payButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (split) dialog.findViewById(R.id.btn_cash_upi).performClick();
        String[] values = {amount, cash, upi};
        int[] ids = {R.id.et_amount, R.id.et_cash, R.id.et_upi};
        for (int i = 0; i < 3; i++) if (values[i] != null) ((EditText) dialog.findViewById(ids[i])).setText(values[i]);
        return dialog;
    }

    @Test
    public void paymentDialogRefusesBadEntriesAndPaysInPartSplitAndInFull() throws Exception {
        OrderDetailsActivity activity = details("2");
        // Each row is amount, cash, UPI, expected toast; a non-null cash value selects split mode.
        // "." counts as no amount; 180.5 exceeds the 180.00 balance; 20 + 20 does not make 50.
        String[][] refused = {{"", null, null, "Please enter billing amount"}, {".", null, null, "Please enter billing amount"},
                {"180.5", null, null, "Billing amount should not be greater than balance amount"},
                {"50", "50", null, "Please enter both cash and UPI amounts"}, {"50", ".", "50", "Please enter both cash and UPI amounts"},
                {"50", "20", "20", "Cash and UPI amounts must add up to the billing amount"}};
        for (String[] c : refused) {
            Dialog dialog = pay(activity, c[1] != null, c[0], c[1], c[2]);
            dialog.findViewById(R.id.positive_button).performClick();
            assertEquals(c[3], latestToast());
            // A refused entry keeps its dialog open.
            assertTrue(dialog.isShowing());
        }
        assertTrue(shows(activity, "Balance: 180.00"));
        // A UPI payment of 100 leaves 180.00 - 100 = 80.00.
        Dialog upiPart = pay(activity, false, "100", null, null);
        upiPart.findViewById(R.id.btn_upi).performClick();
        // Choosing UPI shows its text in white and the cash button's in dark_text.
        assertEquals(activity.getColor(R.color.white), ((TextView) upiPart.findViewById(R.id.btn_upi)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.dark_text), ((TextView) upiPart.findViewById(R.id.btn_cash)).getCurrentTextColor());
        upiPart.findViewById(R.id.positive_button).performClick();
        await(() -> shows(activity, "Balance: 80.00"));
        assertTrue(shows(activity, "(cash 0.00, UPI 300.00)"));
        // A split of 20 cash + 30 UPI covers 50, leaving 80.00 - 50 = 30.00; cash shows 20.00 and
        // UPI 330.00.
        pay(activity, true, "50", "20", "30").findViewById(R.id.positive_button).performClick();
        await(() -> shows(activity, "Balance: 30.00"));
        assertTrue(shows(activity, "(cash 20.00, UPI 330.00)"));

        Dialog dialog = pay(activity, true, null, null, null);
        // The paid button fills in the whole remaining balance; with no cash or UPI typed,
        // confirming counts it all as cash: 20.00 + 30.00 = 50.00.
        dialog.findViewById(R.id.btn_paid).performClick();
        assertEquals("30.00", ((EditText) dialog.findViewById(R.id.et_amount)).getText().toString());
        dialog.findViewById(R.id.positive_button).performClick();
        assertFalse(dialog.isShowing());
        await(() -> shows(activity, "Balance: 0.00"));
        assertTrue(shows(activity, "(cash 50.00, UPI 330.00)"));
        assertTrue(shows(activity, "CASH  PAID"));
    }

    @Test
    public void markPaidEditAndDeleteTheOrder() throws Exception {
        OrderDetailsActivity activity = details("3");
        // Confirming mark-paid clears the balance to 0.00.
        activity.binding.paidButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.else_title).performClick();
        await(() -> shows(activity, "Balance: 0.00"));

        // A stored customer_name is cleared when the edit screen opens with this order's id.
        TestSupport.preferences().setStr("customer_name", "Suresh");
        activity.binding.editButton.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditOrderActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("3", edit.getStringExtra("order_id"));
        assertEquals("", TestSupport.preferences().getStr("customer_name"));

        // Confirming delete returns to the report home, and the server no longer has order 3.
        activity.binding.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.else_title).performClick();
        awaitScreen(activity, HomeReportActivity.class);
        assertFalse(orderExists("3"));
    }
}
