/*
 * Lists the quantity and amount sold per product. After the shared setup it sends the request body
 * carrying the user type once. The handler given to ask turns each entry into a text row, and
 * showRows places the rows under the overall total.
 */
package com.ginexpos.billing.activity.order;

import android.os.Bundle;

import com.ginexpos.billing.R;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.ProductReportList;

import java.util.ArrayList;
import java.util.List;

/** Quantity and amount sold per product (product_based_report). */
public class ProductReportActivity extends ReportScreenActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_report);
        padSideInsets(4);
        setup("Product Report", 4, 23);
        // No progress view is passed. A null data list leaves rows empty, so showRows shows "No
        // data found" in place of the total.
        ask(ApiUtils.INSTANCE.getAPIService(this).getProductReport(token(), request(this)), null, out -> {
            List<String> rows = new ArrayList<>();
            if (out.getData() != null) for (ProductReportList r : out.getData())
                rows.add(r.getProductName() + ": qty " + r.getQty() + ", total " + r.getTotalAmount());
            showRows(rows, "Total " + out.getTotalAmount());
        });
    }
}
