/*
 * Builds the inventory screen: a four-tab pager whose order is fixed here (Category 0, Sub
 * Category 1, Unit 2, Products 3), so currentPage values are these positions. Two PageChangeRouter
 * listeners watch the pager, one given this activity and one given the adapter. The top bar offers
 * back, reports and search.
 */
package com.ginexpos.billing.activity.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.home.search.InventorySearchActivity;
import com.google.android.material.tabs.TabLayout;

import app.billing.dispatch.PageChangeRouter;
import app.billing.dispatch.TabPagerAdapter;
import app.inventory.CategoryFragment;
import app.inventory.CategoryListFragment;
import app.inventory.SubCategoryFragment;
import app.inventory.UnitFragment;
import base.BaseActivity;

/** Inventory: tabs for the categories, sub-categories, units and products. */
public class InventoryActivity extends BaseActivity {
    /** The tab on screen, kept by PageChangeRouter. */
    public int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory);
        padInsets(15);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new CategoryFragment(), "Category");
        adapter.addFragment(new SubCategoryFragment(), "Sub Category");
        adapter.addFragment(new UnitFragment(), "Unit");
        adapter.addFragment(new CategoryListFragment(), "Products");
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new PageChangeRouter(1, this));
        pager.addOnPageChangeListener(new PageChangeRouter(0, adapter));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
        // Back takes the same path as the system back key.
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_reports).setOnClickListener(v -> showReportPassword(11));
        findViewById(R.id.btn_search).setOnClickListener(v -> {
            // Search opens over this screen without finishing it, so back from search returns
            // here.
            startActivity(new Intent(this, InventorySearchActivity.class));
            overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
        });
    }
}
