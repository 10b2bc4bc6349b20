/*
 * Drives the inventory screens under Robolectric against the stub server that the rule starts, and
 * checks what each screen shows, which screen it starts and what the server holds afterwards.
 * setUp builds the inventory activity before each test. Tests reach its pages through tab(), which
 * selects a tab and waits for its list, or productPage(), which waits for a sub-category page
 * inside the product tab. Clicks go through click() and row(). started() pops and checks the next
 * started activity, and server() reads lists back through the app's own API client. Many checks
 * poll with await because loads finish on background work.
 */
package com.ginexpos.billing;

import static com.ginexpos.billing.TestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ginexpos.billing.activity.additems.*;
import com.ginexpos.billing.activity.home.*;
import com.ginexpos.billing.activity.home.search.InventorySearchActivity;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.model.StatusUpdateInput;
import com.ginexpos.billing.model.StockProductData;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.api.BillingApi;
import app.billing.dispatch.TabPagerAdapter;
import app.dispatch.DispatchRunnable;
import app.inventory.*;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** The inventory's screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class InventoryTest {
    /**
     * Kept so a test can pause and resume the same inventory screen, which the plan-limit test
     * uses to make the category tab reload its count.
     */
    private ActivityController<InventoryActivity> controller;
    private InventoryActivity inventory;

    @Rule
    public final TestRule server = TestSupport.server(true);

    @Before
    public void setUp() throws Exception {
        // setup() runs create, start and resume, so the tabs and the pager exist before any test
        // looks them up.
        controller = Robolectric.buildActivity(InventoryActivity.class).setup();
        inventory = controller.get();
    }

    /**
     * Selecting the tab first lets the pager create the page. getItem(position) is cast unchecked
     * to whatever T the caller names, so a wrong type fails only where the caller uses it. For
     * list pages it waits for at least one row, so an empty server list makes it time out.
     */
    private <T extends Fragment> T tab(int position) throws Exception {
        ((TabLayout) inventory.findViewById(R.id.tabs)).getTabAt(position).select();
        T page = (T) ((TabPagerAdapter) ((ViewPager) inventory.findViewById(R.id.view_pager)).getAdapter()).getItem(position);
        if (page instanceof ItemListFragment) await(() -> ((ItemListFragment<?>) page).adapter.getItemCount() > 0);
        return page;
    }

    /**
     * Tab 3 holds one child ProductListFragment per sub-category. The method waits until more than
     * index children are attached, picks the one at index and waits until that page has rows; the
     * tests treat index 0 as the all-products page.
     */
    private ProductListFragment productPage(int index) throws Exception {
        CategoryListFragment products = tab(3);
        await(() -> products.getChildFragmentManager().getFragments().size() > index);
        ProductListFragment page = (ProductListFragment) products.getChildFragmentManager().getFragments().get(index);
        await(() -> page.adapter.getItemCount() > 0);
        return page;
    }

    /**
     * performClick runs the listener synchronously on the test thread, so its effects can be
     * checked on the next line.
     */
    private static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
    }

    /**
     * Finds the RecyclerView with id list under the given root, then the button in its position-th
     * child view, so position counts rows laid out on screen rather than adapter positions.
     */
    private static View row(View list, int position, int button) {
        return ((RecyclerView) list.findViewById(R.id.list)).getChildAt(position).findViewById(button);
    }

    /**
     * Pops the next started activity from the shadow's queue and fails unless it targets screen.
     * Because it pops, a second call checks the following start; if nothing started, the intent is
     * null and the check throws.
     */
    private static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Reads a list back from the server with the stored user token: what 0 gives categories, 1
     * sub-categories, 2 units, and 3 both product pages joined. Callers search the body's toString
     * for names.
     */
    private static String server(int what) throws Exception {
        BillingApi api = ApiUtils.INSTANCE.getAPIService(RuntimeEnvironment.getApplication());
        String token = TestSupport.preferences().getStr("USERTOKEN");
        Input input = new Input();
        Object body = what == 0 ? api.getAllItemCategories(token, input).execute().body()
                : what == 1 ? api.getAllSubCategories(token, input).execute().body() : api.getUnits(token, input).execute().body();
        // Set after the first request, so the first products call below uses a fresh Input and the
        // second asks for page 2. For what 3 the two bodies are concatenated into one string.
        input.setPage("2");
        return what < 3 ? body.toString() : api.getAllProducts(token, new Input()).execute().body() + "" + api.getAllProducts(token, input).execute().body();
    }

    @Test
    public void tabsFollowThePageAndListTheServersItems() throws Exception {
        // The stub server's lists give 4 categories, 5 sub-categories and 4 units. Because the
        // unit tab is selected last, currentPage reads 2.
        assertEquals(4, this.<CategoryFragment>tab(0).adapter.getItemCount());
        assertEquals(5, this.<ItemListFragment<?>>tab(1).adapter.getItemCount());
        assertEquals(4, this.<ItemListFragment<?>>tab(2).adapter.getItemCount());
        assertEquals(2, inventory.currentPage);
    }

    @Test
    public void addingACategoryStopsAtThePlanLimit() throws Exception {
        CategoryFragment categories = tab(0);
        // The server starts with 4 categories; one more reaches the limit at which the add button
        // is expected to stop.
        assertEquals(4, categories.currentCount);
        click(categories, R.id.btn_add);
        // The add screen is built from the intent the inventory started, so it receives the same
        // extras the app sends.
        AddCategory add = Robolectric.buildActivity(AddCategory.class, started(inventory, AddCategory.class)).setup().get();
        // Saving while the name is still empty must only toast.
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("Please Enter Name", TestSupport.latestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("Dairy");
        add.findViewById(R.id.btn_save).performClick();
        await(add::isFinishing);

        // Pausing and resuming makes the category tab fetch again, and its count must rise from 4
        // to 5 with the new Dairy category.
        controller.pause().resume();
        await(() -> categories.currentCount == 5);
        click(categories, R.id.btn_add);
        // At the limit no activity starts; instead the latest dialog offers an upgrade, and its
        // else_title button closes it and opens the plan details screen.
        assertNull(shadowOf(inventory).getNextStartedActivity());
        Dialog upgrade = ShadowDialog.getLatestDialog();
        upgrade.findViewById(R.id.else_title).performClick();
        assertFalse(upgrade.isShowing());
        started(inventory, PlanDetailsActivity.class);
    }

    @Test
    public void listButtonsOpenTheirScreensAndAddingProductsFollowsThePlan() throws Exception {
        // started() pops one intent per click, so the order of clicks and checks below must match.
        click(tab(0), R.id.btn_order);
        started(inventory, CategorySequenceList.class);
        Fragment subCategories = tab(1);
        click(subCategories, R.id.btn_add);
        started(inventory, AddSubCategory.class);
        click(subCategories, R.id.btn_order);
        started(inventory, SubCategorySequenceList.class);
        click(tab(2), R.id.btn_add);
        started(inventory, AddUnit.class);

        ProductListFragment products = productPage(0);
        click(products, R.id.btn_order);
        started(inventory, ProductSequenceList.class);
        click(products, R.id.btn_add);
        started(inventory, AddProducts.class);
        // With productAvailableStatus set to "0", the add button is refused: nothing starts and a
        // dialog shows.
        TestSupport.preferences().setStr("productAvailableStatus", "0");
        click(products, R.id.btn_add);
        assertNull(shadowOf(inventory).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Joins the named string extras with spaces; a missing extra appears as "null".
     */
    private static String extras(Intent intent, String... keys) {
        StringBuilder values = new StringBuilder();
        for (String key : keys) values.append(intent.getStringExtra(key)).append(' ');
        return values.toString().trim();
    }

    @Test
    public void editRowsHandTheirItemToTheEditScreens() throws Exception {
        // Row 1 of categories is id 2 Snacks. Row 2 of sub-categories is id 3 Chips under category
        // 2 Snacks. Row 3 of units is id 4 Packet.
        row(tab(0).getView(), 1, R.id.btn_edit).performClick();
        assertEquals("2 Snacks", extras(started(inventory, EditCategory.class), "categoryId", "categoryName"));
        row(tab(1).getView(), 2, R.id.btn_edit).performClick();
        assertEquals("3 2 Chips Snacks", extras(started(inventory, EditSubCategory.class), "subcategoryId", "categoryId", "subcategoryName", "categoryName"));
        row(tab(2).getView(), 3, R.id.btn_edit).performClick();
        assertEquals("4 Packet", extras(started(inventory, EditUnit.class), "unitId", "unitName"));
    }

    @Test
    public void productRowsEditAndDelete() throws Exception {
        // Page 1 is a sub-category page whose first product has id 1.
        ProductListFragment products = productPage(1);
        row(products.getView(), 0, R.id.btn_edit).performClick();
        assertEquals("1", started(inventory, EditProducts.class).getStringExtra("productId"));

        ProductListFragment all = productPage(0);
        // The delete happens on the sub-category page, while all is kept to check that the
        // all-products page also drops the item.
        row(products.getView(), 0, R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.else_title).performClick();
        await(() -> "Item Delete Successfully".equals(TestSupport.latestToast()));
        // Lets delayed main-looper work run so the reload that follows the deletion is posted
        // before the server is queried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(server(3).contains("Masala Tea"));
        // After the deletion the sub-category page holds 5 products.
        await(() -> products.adapter.getItemCount() == 5);
        await(() -> !all.adapter.items.toString().contains("Masala Tea"));

        // a product the server no longer holds: the server's message, no success
        StatusUpdateInput gone = new StatusUpdateInput();
        // Deleting through the API leaves the row on screen, so the next delete from the UI
        // targets an id the server no longer has.
        gone.setId(String.valueOf(((StockProductData) products.adapter.items.get(0)).getProductId()));
        ApiUtils.INSTANCE.getAPIService(inventory).deleteProduct(TestSupport.preferences().getStr("USERTOKEN"), gone).execute();
        row(products.getView(), 0, R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.else_title).performClick();
        await(() -> ("Product " + gone.getId() + " not found").equals(TestSupport.latestToast()));
    }

    @Test
    public void productListLoadsCachesSearchesPagesAndShowsAFailedLoad() throws Exception {
        // The first page holds 10 products and is written to a cache file on external storage
        // whose name carries page 1.
        ProductListFragment all = productPage(0);
        assertEquals(10, all.adapter.getItemCount());
        File cache = new File(Environment.getExternalStoragePublicDirectory("/Android/media/com.ginexpos.billing/.GinexPOS/Inventory/"),
                "get_inventory_products_1.json");
        await(cache::exists);
        assertTrue(new String(Files.readAllBytes(cache.toPath())).contains("Masala Tea 250g"));

        // The query filters rows already loaded, since the count is checked without waiting:
        // coffee matches 3. Clearing the query restores the list before scrolling.
        all.binding.searchView.setQuery("coffee", false);
        assertEquals(3, all.adapter.getItemCount());
        all.binding.searchView.setQuery("", false);
        // Scrolling 3000 pixels reaches the end and loads page 2, which adds one product for 11
        // and leaves hasMore false.
        all.binding.productList.scrollBy(0, 3000);
        await(() -> all.adapter.getItemCount() == 11);
        assertFalse(all.hasMore);

        // With the server stopped, the reload fails and the page shows its empty layout in place
        // of the list.
        TestSupport.stopServer();
        ProductListFragment.reloadProducts(all);
        await(() -> all.binding.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, all.binding.productList.getVisibility());
    }

    @Test
    public void eachCategoryTabHasAProductPagePerSubCategory() throws Exception {
        // all is the first category's all-products page, kept to check that it is removed once
        // another category is chosen.
        ProductListFragment all = productPage(0);
        View products = tab(3).getView();
        TabLayout categories = products.findViewById(R.id.category_tabs), subs = products.findViewById(R.id.sub_tabs);
        // There are 4 category tabs, and the first category's sub-tabs read All, Tea, Coffee.
        assertEquals(4, categories.getTabCount());
        assertEquals("All Tea Coffee", subs.getTabAt(0).getText() + " " + subs.getTabAt(1).getText() + " " + subs.getTabAt(2).getText());
        // Choosing category 1 replaces the sub-tabs with 3, Chips second, and detaches the old
        // pages.
        categories.getTabAt(1).select();
        await(() -> subs.getTabCount() == 3 && "Chips".equals(subs.getTabAt(1).getText()));
        assertFalse(all.isAdded());
        ProductListFragment snacks = productPage(0);
        assertEquals(3, snacks.adapter.getItemCount());
        // Selecting the same category tab again rebuilds its pages: the old page is detached and a
        // new one shows the same 3 products.
        categories.getTabAt(1).select();
        await(() -> !snacks.isAdded());
        assertEquals(3, productPage(0).adapter.getItemCount());
        // an error reply to the sub-category request leaves the pages as they are
        new DispatchRunnable(tab(3), Response.error(500, ResponseBody.create(null, "{}")), 1, 3).run();
        assertEquals(3, subs.getTabCount());
    }

    @Test
    public void searchFindsProductsOnTheServer() throws Exception {
        inventory.findViewById(R.id.btn_search).performClick();
        // The search screen is built from the intent the inventory started.
        InventorySearchActivity search = Robolectric.buildActivity(InventorySearchActivity.class, started(inventory, InventorySearchActivity.class)).setup().get();
        EditText text = search.findViewById(R.id.et_search);
        text.setText("coffee");
        // IME_ACTION_SEARCH runs a server search: coffee gives 3, and the third row's edit button
        // opens product id 9.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> search.adapter.getItemCount() == 3);
        row(search.getWindow().getDecorView(), 2, R.id.btn_edit).performClick();
        assertEquals("9", started(search, EditProducts.class).getStringExtra("productId"));
        text.setText("g");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> search.adapter.getItemCount() == 13);
        // Repeating the action and then searching tea leaves requests overlapping. After 300 ms
        // and an idle looper the count must still be 6, so no earlier reply replaces the tea
        // result.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        text.setText("tea");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> search.adapter.getItemCount() == 6);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, search.adapter.getItemCount());
    }

    @Test
    public void orderListsUploadTheirOrder() throws Exception {
        Class[] screens = {CategorySequenceList.class, SubCategorySequenceList.class, ProductSequenceList.class};
        for (int i = 0; i < 3; i++) {
            // Each screen is started directly, its row 1 button pressed and the order saved, and a
            // toast naming the list is awaited.
            SequenceListActivity list = (SequenceListActivity) Robolectric.buildActivity((Class<Activity>) screens[i]).setup().get();
            await(() -> list.adapter.getItemCount() > 2);
            row(list.getWindow().getDecorView(), 1, R.id.btn_edit).performClick();
            list.findViewById(R.id.btn_save).performClick();
            String saved = new String[] {"Category", "Sub-category", "Product"}[i] + " order saved";
            await(() -> saved.equals(TestSupport.latestToast()));
        }
        // Snacks, row 1 in the category list, must now come before Beverages; likewise Coffee
        // before Tea and Green Tea before Masala Tea. Each server() call makes its own request.
        assertTrue(server(0).indexOf("Snacks") < server(0).indexOf("Beverages"));
        assertTrue(server(1).indexOf("Coffee") < server(1).indexOf("Tea"));
        assertTrue(server(3).indexOf("Green Tea") < server(3).indexOf("Masala Tea"));
    }

    @Test
    public void addAndEditScreensRefuseAnEmptyNameAndSave() throws Exception {
        // Each case gives the screen, its start intent, the name it must show first, the new name,
        // and the server() list that must then hold it.
        Object[][] cases = {
                {AddSubCategory.class, new Intent(), "", "Juices", 1},
                {EditSubCategory.class, new Intent().putExtra("subcategoryId", "1").putExtra("subcategoryName", "Tea"), "Tea", "Herbal Tea", 1},
                {AddUnit.class, new Intent(), "", "Dozen", 2},
                {EditUnit.class, new Intent().putExtra("unitId", "1").putExtra("unitName", "Piece"), "Piece", "Pc", 2},
                {EditCategory.class, new Intent().putExtra("categoryId", "2").putExtra("categoryName", "Snacks"), "Snacks", "Namkeen", 0},
                {AddProducts.class, new Intent(), "", "Paneer 200g", 3},
                {EditProducts.class, new Intent().putExtra("productId", "12"), "Potato Chips 50g", "Potato Chips 90g", 3},
        };
        for (Object[] c : cases) {
            // setClass points each intent at its own screen so the extras reach it.
            Activity screen = Robolectric.buildActivity((Class<Activity>) c[0], ((Intent) c[1]).setClass(RuntimeEnvironment.getApplication(), (Class<?>) c[0])).setup().get();
            EditText name = screen.findViewById(R.id.et_name);
            Spinner categories = screen.findViewById(R.id.s_category);
            // Waits for the prefilled name and for the category spinner to be filled or hidden.
            // For EditProducts it also waits until the sub-category spinner shows Chips, so saving
            // does not run on a half-loaded form.
            await(() -> name.getText().toString().equals(c[2]));
            await(() -> categories.getVisibility() == View.GONE || categories.getCount() > 0);
            Spinner sub = screen.findViewById(R.id.s_sub_category);
            await(() -> !(screen instanceof EditProducts) || "Chips".equals(sub.getSelectedItem()));
            // A name of one space must count as empty.
            name.setText(" ");
            screen.findViewById(R.id.btn_save).performClick();
            assertEquals("Please Enter Name", TestSupport.latestToast());
            name.setText((String) c[3]);
            ((TextView) screen.findViewById(R.id.et_selling_price)).setText("90");
            screen.findViewById(R.id.btn_save).performClick();
            await(screen::isFinishing);
            // The list's toString is searched for "=" plus the name, so the new name must appear
            // as a field value.
            assertTrue(c[3] + " saved", server((Integer) c[4]).contains("=" + c[3]));
        }
    }
}
