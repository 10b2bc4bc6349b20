/*
 * Shows the sales report grouped either by date or by month, with a mode button that flips between
 * the two and refetches. onCreate wires the shared report buttons through setup, then load builds
 * the request body carrying the user type, adds the current reportType and hands the call to ask,
 * which renders a good reply through showSales. reportType is the only state, and each tap changes
 * it before load reads it.
 */
package com.ginexpos.billing.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ginexpos.billing.R;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.Input;

/** Sales per date, or per month (sales_based_report). */
public class DateMonthReportActivity extends ReportScreenActivity {
    /**
     * Starts as "date", so the first load asks for per-date rows; the toggle only ever swaps it
     * between "date" and "month".
     */
    private String reportType = "date";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_report);
        buildUsbEventRouter(5).start();
        padSideInsets(0);
        // Mode 1 is handed to showSearch by the search button, and 19 to showReportPassword by the
        // Reports button.
        setup("Date / Month Report", 1, 19);
        TextView mode = findViewById(R.id.btn_report_mode);
        mode.setVisibility(View.VISIBLE);
        mode.setOnClickListener(v -> {
            reportType = "date".equals(reportType) ? "month" : "date";
            // The label names the mode a tap would switch to: after switching to "date" it reads
            // "By Month".
            mode.setText("date".equals(reportType) ? "By Month" : "By Date");
            // Refetches at once; showRows then replaces the earlier rows with a new adapter.
            load();
        });
        load();
    }

    private void load() {
        Input input = request(this);
        input.setReport_type(reportType);
        ask(ApiUtils.INSTANCE.getAPIService(this).getSalesReport(token(), input), null, this::showSales);
    }
}
