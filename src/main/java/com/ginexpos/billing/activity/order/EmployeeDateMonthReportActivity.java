/*
 * Shows sales totals per employee: after the shared setup it sends the request body carrying the
 * user type once, and ask hands a good reply to showSales, one row per entry under the overall
 * totals.
 */
package com.ginexpos.billing.activity.order;

import android.os.Bundle;

import com.ginexpos.billing.R;
import com.ginexpos.billing.json.ApiUtils;

/** Sales per employee (employee_based_sales_report). */
public class EmployeeDateMonthReportActivity extends ReportScreenActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_report);
        buildUsbEventRouter(6).start();
        padSideInsets(1);
        setup("Employee Report", 2, 20);
        // No progress view is passed, so ask only toasts on a refusal or a failure.
        ask(ApiUtils.INSTANCE.getAPIService(this).getEmployeeSalesReport(token(), request(this)), null, this::showSales);
    }
}
