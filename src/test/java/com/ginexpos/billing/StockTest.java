package com.ginexpos.billing;

import static com.ginexpos.billing.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.ginexpos.billing.activity.home.AccountActivity;
import com.ginexpos.billing.activity.home.HomePOSActivity;
import com.ginexpos.billing.activity.home.HomeReportActivity;
import com.ginexpos.billing.activity.home.InventoryActivity;
import com.ginexpos.billing.activity.home.StockProductList;
import com.ginexpos.billing.activity.home.cart.CartActivity;
import com.ginexpos.billing.activity.home.cart.EditOrderActivity;
import com.ginexpos.billing.activity.home.search.StockSearchActivity;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.SearchInput;
import com.ginexpos.billing.model.StockProductData;
import com.ginexpos.billing.service.AppPreferences;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.billing.dispatch.TabPagerAdapter;

/** The stock screen's buttons, its add dialog and tabs, and the stock search. */
@RunWith(RobolectricTestRunner.class)
public class StockTest {
    private final AppPreferences prefs = TestSupport.preferences();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.loginOwner();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    private static StockProductList open() {
        return Robolectric.buildActivity(StockProductList.class).setup().get();
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void enterReportPassword(Activity activity) throws Exception {
        Dialog gate = ShadowDialog.getLatestDialog();
        ((EditText) gate.findViewById(R.id.et_old_password)).setText(TestSupport.REPORT_PASSWORD);
        gate.findViewById(R.id.tv_save).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertOpens(HomeReportActivity.class, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void buttonsOpenTheirScreensWhenTheFlagsAllow() throws Exception {
        StockProductList stock = open();
        assertOpens(StockProductList.class, click(stock, R.id.nav_stock));
        assertOpens(InventoryActivity.class, click(stock, R.id.nav_inventory));
        prefs.setStr("stockStatus", "0");
        assertOpens(HomePOSActivity.class, click(stock, R.id.nav_home));
        assertEquals("2", prefs.getStr("stockStatus"));
        assertOpens(HomePOSActivity.class, click(stock, R.id.nav_billing));
        assertOpens(AccountActivity.class, click(stock, R.id.nav_account));
        Intent cart = click(stock, R.id.tv_cart);
        assertOpens(CartActivity.class, cart);
        assertEquals("CategoryActivity", cart.getStringExtra("activity"));
        prefs.setStr("ORDER_ID", "3");
        assertOpens(EditOrderActivity.class, click(stock, R.id.tv_cart));
        assertOpens(StockSearchActivity.class, click(stock, R.id.tv_search));
        stock.findViewById(R.id.tv_back).performClick();
        assertTrue(stock.isFinishing());

        StockProductList other = open();
        assertNull(click(other, R.id.tv_reports));
        enterReportPassword(other);
    }

    @Test
    public void buttonsAreRefusedWithoutTheirFlagsOrANetwork() {
        StockProductList stock = open();
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(null);
        assertNull(click(stock, R.id.nav_stock));
        assertEquals("Please check your internet connection", TestSupport.latestToast());
        for (String flag : new String[] {"stockStatus", "EMPLOYEE_STOCK_STATUS", "INVENTRY_STATUS", "REPORT_STATUS"}) {
            prefs.setStr(flag, "0");
        }
        for (int id : new int[] {R.id.nav_stock, R.id.nav_inventory, R.id.tv_reports}) {
            ShadowDialog.reset();
            assertNull(click(stock, id));
            assertEquals("Access Restricted by Admin", TestSupport.latestToast());
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void theAddDialogRefusesAMissingNameAndSavesAnItem() throws Exception {
        StockProductList stock = open();
        stock.findViewById(R.id.tv_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Spinner slabs = dialog.findViewById(R.id.s_tax_slabs);
        await(() -> slabs.getAdapter() != null && slabs.getCount() == 4);
        slabs.setSelection(2);

        dialog.findViewById(R.id.tv_add).performClick();
        assertEquals("Please Enter Product Name", TestSupport.latestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_category_name)).setText("Jasmine Tea 100g");
        ((EditText) dialog.findViewById(R.id.et_category_sellingprice)).setText("45");
        ((EditText) dialog.findViewById(R.id.et_category_qty)).setText("12");
        dialog.findViewById(R.id.tv_add).performClick();
        await(() -> !dialog.isShowing());
        assertEquals("Product added", TestSupport.latestToast());

        SearchInput search = new SearchInput();
        search.setSearch("Jasmine");
        StockProductData saved = ApiUtils.INSTANCE.getAPIService(stock)
                .searchStockProducts(prefs.getStr("USERTOKEN"), search).execute().body().getData().get(0);
        assertEquals("45.00", saved.getSellingPrice());
        assertEquals("12", saved.getStock());
        assertEquals("12", saved.getTaxPercent());
    }

    @Test
    public void tabsListEachStockCategoryWithItsProducts() throws Exception {
        StockProductList stock = open();
        TabLayout tabs = stock.findViewById(R.id.tabs);
        await(() -> tabs.getTabCount() == 3);
        assertEquals("Snacks", tabs.getTabAt(1).getText().toString());
        ViewPager pager = stock.findViewById(R.id.pager);
        TabPagerAdapter adapter = (TabPagerAdapter) pager.getAdapter();
        ListView first = (ListView) adapter.getItem(0).getView();
        await(() -> first.getCount() == 11);
        assertTrue(first.getItemAtPosition(0).toString().startsWith("Masala Tea 250g\nStock: 38"));

        pager.setCurrentItem(2);
        assertEquals(2, stock.currentPage);
        ListView third = (ListView) adapter.getItem(2).getView();
        await(() -> third.getCount() == 2);
        assertTrue(third.getItemAtPosition(1).toString().startsWith("Sunflower Oil 1L"));
    }

    @Test
    public void searchListsMatchingStockAndItsReportsButtonAsksThePassword() throws Exception {
        StockSearchActivity search = Robolectric.buildActivity(StockSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("coffee");
        search.findViewById(R.id.tv_search).performClick();
        ListView list = search.findViewById(R.id.list);
        await(() -> list.getCount() == 3);
        assertTrue(list.getItemAtPosition(0).toString().startsWith("Filter Coffee 200g\nStock: 17"));

        search.findViewById(R.id.tv_reports).performClick();
        enterReportPassword(search);
    }
}
