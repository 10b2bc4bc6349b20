/*
 * Shows the sub-categories as a reorderable list with this screen's navigation bar, and loads them
 * in one request. Every button is handled by SubCategorySequenceListClickListener, keyed by its
 * index in the buttons array.
 */
package com.ginexpos.billing.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.home.cart.CartActivity;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.SubCategoryDetails;
import com.ginexpos.billing.model.SubCategoryOutput;

import java.util.List;

import app.billing.dispatch.SubCategorySequenceListClickListener;

/** The sub-categories' order, with the app's navigation; SubCategorySequenceListClickListener runs every button. */
public class SubCategorySequenceList extends SequenceListActivity {
    /** The rows in their order on screen (the adapter's rows). */
    public List<SubCategoryDetails> subCategoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(19, "Sub Category Order");
        // Taken after setUp, because adapter is null before it. The field refers to the same list
        // object that adapter.items held at that moment, not a copy.
        subCategoryList = adapter.items;
        // The shared layout's nav bar is made visible here; the category and product order screens
        // leave it untouched.
        findViewById(R.id.nav).setVisibility(View.VISIBLE);
        int[] buttons = {R.id.btn_reports, R.id.btn_home, R.id.btn_inventory, R.id.btn_account, R.id.btn_stock,
                R.id.btn_save, R.id.btn_search, R.id.btn_back, R.id.tv_title, R.id.btn_cart};
        // Action numbers run from 0 to 9 in array order; for example, 5 is Save and 9 is the cart.
        for (int action = 0; action < buttons.length; action++)
            findViewById(buttons[action]).setOnClickListener(new SubCategorySequenceListClickListener(this, action));
        ApiUtils.INSTANCE.getAPIService(this).getAllSubCategories(appPreferences.getStr("USERTOKEN"), input(null)).enqueue(new Loaded<SubCategoryOutput>() {
            @Override
            protected void loaded(SubCategoryOutput body) {
                adapter.setItems(body.getData());
            }
        });
    }

    /** The cart button. */
    public void onOtherClick() {
        // The cart opens on top without finishing this screen, so back returns here.
        startActivity(new Intent(this, CartActivity.class));
        overridePendingTransition(R.anim.slide_left_stock, R.anim.slide_right_stock);
    }
}
