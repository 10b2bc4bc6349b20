/*
 * Base for the order screens: setUp inflates the shared layout and creates adapter, input builds
 * request bodies, sequence turns the rows into an upload, and Loaded delivers reply bodies.
 * Subclasses call setUp right after super.onCreate, because adapter is null until then and
 * sequence and their own code read it.
 */
package com.ginexpos.billing.activity.home;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ginexpos.billing.R;
import com.ginexpos.billing.model.CategoryList;
import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.model.StockProductData;
import com.ginexpos.billing.model.SubCategoryDetails;
import com.ginexpos.billing.model.SubCategorySequence;

import java.util.ArrayList;
import java.util.List;

import app.billing.dispatch.FilterableListAdapter;
import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What the order lists share: R.layout.activity_sequence_list, rows that move up
 * (FilterableListAdapter kind 4), Back, and the rows' order as 1-based positions.
 */
public abstract class SequenceListActivity extends BaseActivity {
    public FilterableListAdapter adapter;

    protected void setUp(int insetsKind, String title) {
        setContentView(R.layout.activity_sequence_list);
        padInsets(insetsKind);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        adapter = new FilterableListAdapter(this, null, 4);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        list.setAdapter(adapter);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
    }

    /**
     * A null page leaves the page unset, as the unpaged category and sub-category lists use it.
     * ProductSequenceList passes the page number as text.
     */
    protected Input input(String page) {
        Input input = new Input();
        input.setStatus(appPreferences.getStr("USERTYPE"));
        input.setPage(page);
        return input;
    }

    /** The rows in their order on screen, as (id, position) pairs. */
    protected List<SubCategorySequence> sequence() {
        List<SubCategorySequence> rows = new ArrayList<>();
        // Position is the row's index plus one at the time of the call: rows [category 7, category
        // 3] give (7, "1") and (3, "2"). Any item that is neither a CategoryList nor a
        // SubCategoryDetails must be a StockProductData, or the cast throws.
        for (Object item : adapter.items) {
            Integer id = item instanceof CategoryList ? ((CategoryList) item).getCategoryId()
                    : item instanceof SubCategoryDetails ? ((SubCategoryDetails) item).getSubcategoryId()
                    : ((StockProductData) item).getProductId();
            rows.add(new SubCategorySequence(id, String.valueOf(rows.size() + 1)));
        }
        return rows;
    }

    /** A callback that hands a reply's body on, ignoring failures (the list stays as it was). */
    protected abstract static class Loaded<T> implements Callback<T> {
        protected abstract void loaded(T body);

        @Override
        public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
            // Retrofit gives a null body for an error status, so error replies are dropped just
            // like failures.
            if (response.body() != null) loaded(response.body());
        }

        @Override
        public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        }
    }
}
