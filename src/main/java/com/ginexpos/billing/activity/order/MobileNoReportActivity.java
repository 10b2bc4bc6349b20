/*
 * Lists the orders placed under one mobile number, read from the "mobile_no" intent extra.
 * onCreate shows the progress layout, puts the number into the shared request body and enqueues
 * the mobile search. The reply goes to a ReportResponseCallback built on this activity instead of
 * through ask. preferences, the binding and progressView are public fields that code given this
 * activity can reach, and onRequestFailed uses progressView.
 */
package com.ginexpos.billing.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ginexpos.billing.R;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.service.AppPreferences;

import app.report.mobile.ReportResponseCallback;
import databinding.ActivityReportBinding;

/** The orders of one mobile number (extra "mobile_no"), through ReportResponseCallback. */
public class MobileNoReportActivity extends ReportScreenActivity {
    /** Read by ReportItemClickListener's delete; nothing sets another value. */
    public static int reportType;
    public AppPreferences preferences;
    public ActivityReportBinding activityReportBinding;
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        buildUsbEventRouter(7).start();
        padSideInsets(2);
        // The same preferences object the base class holds, kept under a second name.
        preferences = appPreferences;
        activityReportBinding = new ActivityReportBinding(this);
        progressView = activityReportBinding.progressLayout;
        String mobile = getIntent().getStringExtra("mobile_no");
        // If the extra is missing, string concatenation makes the title read "Orders of null".
        setup("Orders of " + mobile, 3, 21);
        // Shown before the call is enqueued; onRequestFailed hides it again.
        progressView.setVisibility(View.VISIBLE);
        Input input = request(this);
        input.setMobile_no(mobile);
        ApiUtils.INSTANCE.getAPIService(this).searchOrdersByMobile(token(), input).enqueue(new ReportResponseCallback(this, 1));
    }

    /**
     * Hides the progress layout and toasts a retry message. Nothing in this class calls it.
     */
    public void onRequestFailed() {
        progressView.setVisibility(View.GONE);
        showToast(new Toast(this), "Something went wrong, please try again", this);
    }
}
