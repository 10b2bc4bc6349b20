package com.ginexpos.billing.activity.home;

import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.order.ReportScreenActivity;
import com.ginexpos.billing.model.ReportList;

import java.util.ArrayList;
import java.util.List;

import app.billing.dispatch.HomeReportClickListener;
import app.billing.dispatch.HomeReportRunnable;
import app.billing.dispatch.ReportListAdapter;
import base.BaseActivity;
import kotlin.Unit;
import usb.UsbEventRouter;

/** The report home: a button per HomeReportClickListener action and the list of orders. */
public class HomeReportActivity extends BaseActivity {
    /** Set by the first back press; HomeReportRunnable kind 0 clears it two seconds later. */
    public boolean busy;
    private ReportListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_report);
        padInsets(14);
        checkForUpdate(2);
        // the printer button (action 12) starts this router; no ActivityCallback or ActivityResetAction kind names this screen
        usbEventRouter = new UsbEventRouter(this, device -> {
            handleUsbDevice((UsbDevice) device);
            return Unit.INSTANCE;
        }, null);
        // index = the listener's action; 13 and 14 are the contact dialog's, 18 stands for its default
        int[] buttons = {R.id.btn_date_month, R.id.btn_employee, R.id.btn_contact, R.id.btn_inventory, R.id.btn_home,
                R.id.btn_pos, R.id.btn_account, R.id.btn_search, R.id.btn_add_product, R.id.btn_cart, R.id.btn_back,
                R.id.btn_reload, R.id.btn_printer, 0, 0, R.id.btn_stock, R.id.btn_report_home, R.id.btn_bill_report,
                R.id.btn_product_report};
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] != 0) findViewById(buttons[i]).setOnClickListener(new HomeReportClickListener(this, i));
        }
        RecyclerView list = findViewById(R.id.report_list);
        adapter = new ReportListAdapter(this, new ArrayList<>(), 0);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        loadReports();
    }

    /** Clears a search's rows from the list. */
    public void resetSearch() {
        adapter.items.clear();
        adapter.notifyDataSetChanged();
    }

    /** Lists every order from the server. */
    public void loadReports() {
        ReportScreenActivity.loadOrders(this, adapter, 1, null);
    }

    /** Lists the rows a bill search found. */
    public void showReports(List<ReportList> rows) {
        adapter.items.clear();
        adapter.items.addAll(rows);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if (busy) {
            super.onBackPressed();
            return;
        }
        busy = true;
        showToast(new Toast(this), "Press back again to exit", this);
        new Handler(Looper.getMainLooper()).postDelayed(new HomeReportRunnable(this, 0), 2000);
    }
}
