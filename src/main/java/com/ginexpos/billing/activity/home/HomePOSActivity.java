/*
 * Builds the POS home: a bar of navigation buttons whose targets depend on stored permission
 * flags, and a pager of product tabs that appears once the category request ends. The flags come
 * from appPreferences (USERTYPE, INVENTRY_STATUS, stockStatus). Every navigation goes through
 * open, which either shows the restriction toast or starts the screen. Open finishes this activity
 * for inventory, stock and account.
 */
package com.ginexpos.billing.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.home.cart.CartActivity;
import com.ginexpos.billing.activity.home.cart.EditOrderActivity;
import com.ginexpos.billing.activity.home.search.SearchActivity;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.CategoryList;
import com.ginexpos.billing.model.CategoryOutput;
import com.ginexpos.billing.model.Input;
import com.google.android.material.tabs.TabLayout;

import app.billing.dispatch.PageChangeRouter;
import app.billing.dispatch.TabPagerAdapter;
import app.catalog.ProductsFragment;
import app.products.CategoryProductsFragment;
import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The POS home where login lands: products by category (a tap puts one in the cart) and the way to the other screens. */
public class HomePOSActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_pos);
        padInsets(13);
        checkForUpdate(1);
        String userType = appPreferences.getStr("USERTYPE");
        findViewById(R.id.nav_search).setOnClickListener(v -> open(true, SearchActivity.class, false));
        // With an ORDER_ID stored, the cart button edits that order instead of opening a new cart.
        // An empty or missing id counts as no order.
        findViewById(R.id.nav_cart).setOnClickListener(v -> open(true,
                TextUtils.isEmpty(appPreferences.getStr("ORDER_ID")) ? CartActivity.class : EditOrderActivity.class, false));
        findViewById(R.id.nav_reports).setOnClickListener(v -> showReportPassword(10));
        // Inventory is open to every user type except "3", and only while INVENTRY_STATUS is "1".
        findViewById(R.id.nav_inventory).setOnClickListener(v -> open(!"3".equals(userType)
                && "1".equals(appPreferences.getStr("INVENTRY_STATUS")), InventoryActivity.class, true));
        findViewById(R.id.nav_stock).setOnClickListener(v -> {
            boolean allowed = "1".equals(userType) && "1".equals(appPreferences.getStr("stockStatus"));
            // The network is checked only for a user who may open stock, so a restricted user gets
            // the restriction toast even when offline. A null from hasNetwork counts as no
            // network.
            if (allowed && !Boolean.TRUE.equals(ApiUtils.INSTANCE.hasNetwork(this))) {
                showToast(new Toast(this), "Please check your internet connection", this);
            } else {
                open(allowed, StockProductList.class, true);
            }
        });
        findViewById(R.id.nav_account).setOnClickListener(v -> open(true, AccountActivity.class, true));
        Input input = new Input();
        input.setStatus(userType);
        // The tabs are built only when this request ends; until then the pager has no adapter.
        ApiUtils.INSTANCE.getAPIService(this).getCategory(appPreferences.getStr("USERTOKEN"), input).enqueue(new Callback<CategoryOutput>() {
            @Override
            public void onResponse(Call<CategoryOutput> call, Response<CategoryOutput> response) {
                // An error response, like a failure, still builds the pager, with just the All
                // tab.
                showCategories(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<CategoryOutput> call, Throwable t) {
                showCategories(null);
            }
        });
    }

    /** One tab of all products, then one per category. */
    private void showCategories(CategoryOutput categories) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(ProductsFragment.of("", ""), "All");
        // Category tabs follow the server's order after All at index 0. For example, categories 4
        // and 9 give tabs All, then 4's name, then 9's name.
        if (categories != null && categories.getData() != null) {
            for (CategoryList category : categories.getData()) {
                adapter.addFragment(CategoryProductsFragment.of(String.valueOf(category.getCategoryId()), "0"), category.getCategoryName());
            }
        }
        ViewPager pager = findViewById(R.id.products_pager);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new PageChangeRouter(2, adapter));
        TabLayout tabs = findViewById(R.id.category_tabs);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabs.setupWithViewPager(pager);
    }

    /** Opens the screen when the user may, else says access is restricted. */
    private void open(boolean allowed, Class<?> screen, boolean finish) {
        if (!allowed) {
            showToast(new Toast(this), "Access Restricted by Admin", this);
            return;
        }
        startActivity(new Intent(this, screen));
        // Search and cart leave home on the back stack. When finish is true, home is closed, so
        // back from that screen does not return here.
        if (finish) {
            finish();
        }
    }
}
