/*
 * Lists every order in a RecyclerView. onCreate starts the adapter with an empty list and calls
 * loadOrders from page 1. loadOrders clears the items, then appends page after page while the
 * server says more follow. When the last page leaves the list empty, it shows the no-data layout.
 */
package com.ginexpos.billing.activity.order;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ginexpos.billing.R;

import java.util.ArrayList;

import app.billing.dispatch.ReportListAdapter;
import databinding.ActivityReportBinding;

/** Every order (order_list); a row opens its details. */
public class ReportActivity extends ReportScreenActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        padSideInsets(5);
        setup("Bill Report", 5, 24);
        ActivityReportBinding binding = new ActivityReportBinding(this);
        // Starts empty; loadOrders fills adapter.items and notifies the adapter after each page.
        ReportListAdapter adapter = new ReportListAdapter(this, new ArrayList<>(), 0);
        binding.reportRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.reportRecyclerView.setAdapter(adapter);
        // Page 1 must come first, because only that page clears the list before appending.
        loadOrders(this, adapter, 1, binding.noDataLayout);
    }
}
