/*
 * Runs the POS home, its product pages, search and the cart under Robolectric against the stub
 * server, then reads orders back through the app's API client. Helpers build the home and wait for
 * its pager, wait for a page to finish loading, and lay out a RecyclerView so rows can be clicked.
 * The cart tests seed the cart database with two items and drive the discount, credit and value
 * dialogs through their buttons. They rely on ShadowDialog's latest dialog being the one just
 * opened. Totals, the cache file and the server's orders are checked step by step.
 */
package com.ginexpos.billing;

import static com.ginexpos.billing.TestSupport.await;
import static com.ginexpos.billing.TestSupport.preferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ginexpos.billing.activity.home.HomePOSActivity;
import com.ginexpos.billing.activity.home.cart.CartActivity;
import com.ginexpos.billing.activity.home.cart.EditOrderActivity;
import com.ginexpos.billing.activity.home.search.SearchActivity;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.model.OrderItem;
import com.ginexpos.billing.model.ReportList;
import com.ginexpos.billing.model.StatusUpdateInput;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.api.BillingApi;
import app.billing.dispatch.TabPagerAdapter;
import app.binding.ProductsBinding;
import app.catalog.ProductsFragment;
import app.products.CategoryProductsFragment;
import dialogs.CartDatabase;

/** The POS home, its product pages and search, and the cart up to the order on the server. */
@RunWith(RobolectricTestRunner.class)
public class PosTest {
    /**
     * The cache file for the first page of POS products. setUp fixes its path, and tests check its
     * contents or whether its parent directory exists.
     */
    private File cache;

    @Rule
    public final TestRule server = TestSupport.server(true);

    @Before
    public void setUp() throws Exception {
        cache = new File(Environment.getExternalStoragePublicDirectory("/Android/media/com.ginexpos.billing/.GinexPOS/PA/"), "get_pos_category_products_1_0.json");
    }

    /**
     * Uses the app's own client, so requests reach the stub server with the app's settings.
     */
    private static BillingApi api() {
        return ApiUtils.INSTANCE.getAPIService(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the home only once the products pager has an adapter, so page() can look up its
     * fragments.
     */
    private static HomePOSActivity home() throws Exception {
        HomePOSActivity home = Robolectric.buildActivity(HomePOSActivity.class).setup().get();
        await(() -> pager(home).getAdapter() != null);
        return home;
    }

    private static ViewPager pager(Activity home) {
        return home.findViewById(R.id.products_pager);
    }

    /** Tab i's page once it shows products or its empty view. */
    private static ProductsBinding page(HomePOSActivity home, int i) throws Exception {
        // A page is either a ProductsFragment or a CategoryProductsFragment. The binding is read
        // again on each poll because it stays null until the page's view exists.
        Fragment f = ((TabPagerAdapter) pager(home).getAdapter()).fragments.get(i);
        Supplier<ProductsBinding> page = () -> f instanceof ProductsFragment ? ((ProductsFragment) f).binding : ((CategoryProductsFragment) f).binding;
        await(() -> page.get() != null && page.get().progress.getVisibility() == View.GONE);
        return page.get();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying the list out at a fixed 480 by 400 makes it bind view holders
        // without a window. A position outside the laid-out rows gives a null holder.
        list.measure(0, 0);
        list.layout(0, 0, 480, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Deletes each id directly on the server with the stored token; no screen is told.
     */
    private void deleteProducts(String... ids) throws Exception {
        for (String id : ids) {
            StatusUpdateInput product = new StatusUpdateInput();
            product.setId(id);
            api().deleteProduct(preferences().getStr("USERTOKEN"), product).execute();
        }
    }

    @Test
    public void pagesLoadCacheAndPageOnAndATappedProductGoesToTheCart() throws Exception {
        // Deleting the cache first means the file read below must have been written during this
        // run.
        cache.delete();
        HomePOSActivity home = home();
        ProductsBinding beverages = page(home, 1), all = page(home, 0);
        // Page 1, beverages, first shows 10 products, and the cache then holds Masala Tea 250g.
        assertEquals(10, beverages.adapter.items.size());
        assertTrue(new String(Files.readAllBytes(cache.toPath())).contains("\"productName\":\"Masala Tea 250g\""));
        // Two taps on the same product give one cart line with quantity 2.
        row(all.recyclerView, 0).performClick();
        row(all.recyclerView, 0).performClick();
        assertEquals("2", firstInCart().getQty());
        // Laying beverages out first lets its scroll reach the end; the next pages bring beverages
        // to 11 and all to 15.
        row(beverages.recyclerView, 0);
        beverages.recyclerView.scrollBy(0, 5000);
        all.recyclerView.scrollBy(0, 5000);
        await(() -> beverages.adapter.items.size() == 11 && all.adapter.items.size() == 15);
    }

    @Test
    public void pagesShowTheEmptyViewWhenRefusedEmptyOrFailed() throws Exception {
        HomePOSActivity home = home();
        String token = preferences().getStr("USERTOKEN");
        // With an expired token the server refuses the load, and page 2, which the pager builds
        // beside page 1, shows its empty view.
        preferences().setStr("USERTOKEN", "expired");
        pager(home).setCurrentItem(1, false);
        assertEquals(View.VISIBLE, page(home, 2).emptyView.getVisibility());

        preferences().setStr("USERTOKEN", token);
        // With products 15 and 16 deleted, page 3's category has nothing left and shows the empty
        // view.
        deleteProducts("15", "16");
        pager(home).setCurrentItem(3, false);
        assertEquals(View.VISIBLE, page(home, 3).emptyView.getVisibility());

        // With the server stopped, page 1's load fails on the way back to 0, and it shows the
        // empty view.
        TestSupport.stopServer();
        pager(home).setCurrentItem(0, false);
        assertEquals(View.VISIBLE, page(home, 1).emptyView.getVisibility());
    }

    /**
     * Long-clicks a row, then confirms in the dialog that opens.
     */
    private static void recommend(ProductsBinding page, int position) {
        row(page.recyclerView, position).performLongClick();
        click(dialog(), R.id.else_title);
    }

    @Test
    public void recommendingClearsTheCacheAndReloadsOrToastsTheRefusal() throws Exception {
        ProductsBinding beverages = page(home(), 1);
        // Recommending row 1 deletes the cache directory. The reloaded page then again holds 10,
        // with row 1 carrying recommended "1".
        recommend(beverages, 1);
        await(() -> !cache.getParentFile().exists());
        // Runs delayed main-looper work so the reload is posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        await(() -> beverages.adapter.items.size() == 10 && "1".equals(beverages.adapter.items.get(1).getRecommended()));

        // With an expired token the server refuses the change, and the toast shows Unauthorized.
        preferences().setStr("USERTOKEN", "expired");
        recommend(beverages, 2);
        await(() -> TestSupport.latestToast() != null);
        assertEquals("Unauthorized", TestSupport.latestToast());
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void searchAndTheHomeLeadToOtherScreensAsTheUserMay() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText text = search.findViewById(R.id.search_text);
        text.setText("coffee");
        // 3 is EditorInfo.IME_ACTION_SEARCH. coffee gives 3 products, and tapping the first puts
        // Filter Coffee 200g in the cart.
        text.onEditorAction(3);
        RecyclerView list = search.findViewById(R.id.products_list);
        await(() -> list.getAdapter().getItemCount() == 3);
        row(list, 0).performClick();
        assertEquals("Filter Coffee 200g", firstInCart().getProductName());
        text.setText("g");
        text.onEditorAction(3);
        await(() -> list.getAdapter().getItemCount() == 12);
        // The same query is sent twice, then croissant right after. After 300 ms and an idle
        // looper the list must still be empty, so no earlier reply fills it again.
        text.setText("g");
        text.onEditorAction(3);
        text.setText("croissant");
        text.onEditorAction(3);
        await(() -> list.getAdapter().getItemCount() == 0);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());

        HomePOSActivity home = home();
        // With no ORDER_ID stored the cart button opens CartActivity; with one stored it opens
        // EditOrderActivity.
        home.findViewById(R.id.nav_cart).performClick();
        assertEquals(CartActivity.class.getName(), next(home));
        preferences().setStr("ORDER_ID", "1");
        home.findViewById(R.id.nav_cart).performClick();
        assertEquals(EditOrderActivity.class.getName(), next(home));

        // An employee login gets a toast instead of the stock screen.
        TestSupport.loginEmployee();
        HomePOSActivity employee = home();
        employee.findViewById(R.id.nav_stock).performClick();
        assertEquals("Access Restricted by Admin", TestSupport.latestToast());
    }

    private static OrderItem firstInCart() {
        // try-with-resources closes the database after the first cart line is read.
        try (CartDatabase cart = new CartDatabase(RuntimeEnvironment.getApplication())) {
            return cart.items().get(0);
        }
    }

    /**
     * Seeds 2 × 120.00 and 5 × 20.00, a subtotal of 340.00, before the cart screen is built so the
     * screen loads these items.
     */
    private static CartActivity cart() {
        try (CartDatabase cart = new CartDatabase(RuntimeEnvironment.getApplication())) {
            cart.addItem(1, "Masala Tea 250g", "120.00", 2);
            cart.addItem(12, "Potato Chips 50g", "20.00", 5);
        }
        return Robolectric.buildActivity(CartActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * total_text reads "Total " followed by the amount.
     */
    private static void total(String total, Activity cart) {
        assertEquals("Total " + total, text(cart, R.id.total_text));
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static Dialog click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        return dialog;
    }

    private static Dialog value(Dialog dialog, String value) {
        ((EditText) dialog.findViewById(R.id.value_input)).setText(value);
        return dialog;
    }

    /**
     * The discount needs the report password. Only after it is saved does the value dialog with
     * value_input open, and that dialog is returned.
     */
    private static Dialog discount(Activity cart) throws Exception {
        cart.findViewById(R.id.discount_button).performClick();
        ((EditText) dialog().findViewById(R.id.et_old_password)).setText(TestSupport.REPORT_PASSWORD);
        click(dialog(), R.id.tv_save);
        await(() -> dialog().findViewById(R.id.value_input) != null);
        return dialog();
    }

    private static Dialog credit(Activity cart) {
        cart.findViewById(R.id.credit_tab).performClick();
        return dialog();
    }

    @Test
    public void totalsFollowDiscountTaxOtherChargesAndCredit() throws Exception {
        CartActivity cart = cart();
        // 357.00 is 340.00 plus 5%. A flat 40 gives (340 − 40) × 1.05 = 315.00.
        total("357.00", cart);
        click(value(click(discount(cart), R.id.flat_label), "40"), R.id.value_submit);
        total("315.00", cart);
        // Choosing percent and then cancelling removes the discount, bringing the total back to
        // 357.00.
        click(discount(cart), R.id.percent_label).cancel();
        shadowOf(Looper.getMainLooper()).idle();
        total("357.00", cart);

        Dialog percent = value(click(discount(cart), R.id.percent_label), "10");
        ((EditText) percent.findViewById(R.id.value_input)).onEditorAction(6);
        EditText other = cart.findViewById(R.id.other_charges);
        other.setText("10");
        other.onEditorAction(6);
        total("331.30", cart);

        // A credit of 100 is shown but leaves the total alone. Removing the tax sets SHOP_TAX to
        // "0" and leaves 306 + 10 = 316.00.
        click(value(credit(cart), "100"), R.id.value_submit);
        assertEquals("100", text(cart, R.id.credit_amount_text));
        cart.findViewById(R.id.tax_remove).performClick();
        click(dialog(), R.id.else_title);
        assertEquals("0", preferences().getStr("SHOP_TAX"));
        total("316.00", cart);

        // Without the discount the total is 340 + 10 = 350.00; removing the credit then hides its
        // layout.
        click(discount(cart), R.id.value_remove);
        total("350.00", cart);
        click(credit(cart), R.id.value_remove);
        assertEquals(View.GONE, cart.findViewById(R.id.credit_amount_layout).getVisibility());
        for (boolean done : new boolean[]{false, true}) {
            // a credit of 0 clears the credit shown, by button or by Done
            click(value(credit(cart), "100"), R.id.value_submit);
            Dialog zero = value(credit(cart), "0");
            if (done) ((EditText) zero.findViewById(R.id.value_input)).onEditorAction(6); else click(zero, R.id.value_submit);
            assertFalse(zero.isShowing());
            assertEquals(View.GONE, cart.findViewById(R.id.credit_amount_layout).getVisibility());
        }
    }

    /**
     * Checks the alert's text and dismisses it with else_title.
     */
    private static void alert(String message) {
        assertEquals(message, ((TextView) dialog().findViewById(R.id.alert_title)).getText().toString());
        click(dialog(), R.id.else_title);
    }

    @Test
    public void dialogsRefuseBadValuesAndClearResetsTheCart() throws Exception {
        preferences().setStr("customer_name", "Meena");
        CartActivity cart = cart();
        assertEquals("Meena", text(cart, R.id.customer_name));
        cart.findViewById(R.id.discount_button).performClick();
        // Saving with no password raises an alert. The toast for a wrong one sent with Done
        // arrives later, so it is awaited.
        EditText password = click(dialog(), R.id.tv_save).findViewById(R.id.et_old_password);
        alert("Please Enter Password");
        password.setText("9999");
        password.onEditorAction(6);
        await(() -> TestSupport.latestToast() != null);
        assertEquals("Wrong password", TestSupport.latestToast());

        EditText other = cart.findViewById(R.id.other_charges);
        // A lone "." as other charges is ignored, and the total stays 357.00.
        other.setText(".");
        other.onEditorAction(6);
        total("357.00", cart);
        // An empty value, a "." submitted by button and a "." sent with Done each raise "Please
        // enter value".
        Dialog discount = click(discount(cart), R.id.value_submit);
        alert("Please enter value");
        click(value(discount, "."), R.id.value_submit);
        alert("Please enter value");
        ((EditText) discount.findViewById(R.id.value_input)).onEditorAction(6);
        alert("Please enter value");
        // The segments set discountMode: 2 for percent, 1 for flat.
        click(discount, R.id.percent_segment);
        assertEquals(2, cart.discountMode);
        click(discount, R.id.flat_segment);
        assertEquals(1, cart.discountMode);
        // With discountType "0", a cart discount is refused in favour of item discounts.
        preferences().setStr("discountType", "0");
        click(value(discount, "5"), R.id.value_submit);
        alert("Individual Item discount available");

        // An empty credit raises an alert by button, but by Done it closes the dialog with credit
        // 0.
        Dialog credit = click(credit(cart), R.id.value_submit);
        alert("Please enter value");
        ((EditText) credit.findViewById(R.id.value_input)).onEditorAction(6);
        assertFalse(credit.isShowing());
        assertEquals(0, cart.creditAmount, 0);
        // "." is refused both by button and by Done.
        click(value(credit(cart), "."), R.id.value_submit);
        alert("Please enter value");
        ((EditText) value(credit(cart), ".").findViewById(R.id.value_input)).onEditorAction(6);
        alert("Please enter value");

        // Clear empties the cart database and the stored customer name, starts the home and
        // finishes the cart.
        cart.findViewById(R.id.clear_button).performClick();
        click(dialog(), R.id.else_title);
        assertTrue(cart.cartDatabase.items().isEmpty());
        assertEquals("", preferences().getStr("customer_name"));
        assertEquals(HomePOSActivity.class.getName(), next(cart));
        assertTrue(cart.isFinishing());
    }

    /**
     * Takes the first entry of the server's order list as the newest order.
     */
    private ReportList newestOrder() throws Exception {
        return api().getOrderList(preferences().getStr("USERTOKEN"), new Input()).execute().body().getData().get(0);
    }

    /**
     * Waits for an alert with a title rather than any dialog, checks and dismisses it, then
     * expects an empty cart and the home started.
     */
    private static void save(EditOrderActivity activity, String answer) throws Exception {
        activity.findViewById(R.id.save_button).performClick();
        await(() -> dialog().isShowing() && dialog().findViewById(R.id.alert_title) != null);
        alert(answer);
        assertTrue(activity.cartDatabase.items().isEmpty());
        assertEquals(HomePOSActivity.class.getName(), next(activity));
    }

    @Test
    public void anOrderIsPlacedAndLaterEditedOnTheServer() throws Exception {
        CartActivity cart = cart();
        // A credit of 57 on a total of 357.00 is stored as a balance of 57.00.
        click(value(credit(cart), "57"), R.id.value_submit);
        save(cart, "Order placed");
        ReportList placed = newestOrder();
        assertEquals("357.00", placed.getTotalAmount());
        assertEquals("57.00", placed.getBalanceAmount());

        // The edit screen loads the order by id from the server and must show its 2 lines.
        Intent intent = new Intent(cart, EditOrderActivity.class).putExtra("order_id", String.valueOf(placed.getId()));
        EditOrderActivity edit = Robolectric.buildActivity(EditOrderActivity.class, intent).setup().get();
        await(() -> edit.itemSource.getItemCount() == 2);
        // Tapping row 0 drops Masala Tea from 2 to 1: (120 + 100) × 1.05 = 231.00. The server then
        // holds this total, and ORDER_ID is cleared.
        row(edit.findViewById(R.id.cart_list), 0).performClick();
        total("231.00", edit);
        save(edit, "Order updated");
        ReportList edited = newestOrder();
        assertEquals("1", edited.getItems().get(0).getQty());
        assertEquals("231.00", edited.getTotalAmount());
        assertEquals("", preferences().getStr("ORDER_ID"));
    }
}
