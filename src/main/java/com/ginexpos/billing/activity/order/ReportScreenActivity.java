/*
 * Base class of the report screens, holding the wiring and request plumbing they reuse. A subclass
 * sets its layout and calls setup to title the screen and bind the back, Reports and optional
 * search buttons. It then sends its call through ask. ask hides progress and passes a good body to
 * a Shower such as showSales, which formats rows for showRows. request and token supply the user
 * type and the auth token each call carries. loadOrders is static, so any activity can fill a
 * ReportListAdapter with it, one call per page.
 */
package com.ginexpos.billing.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.home.HomeReportActivity;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.model.ReportOutput;
import com.ginexpos.billing.model.SaleReportOutput;
import com.ginexpos.billing.model.SaleReportList;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import app.billing.dispatch.ConfirmClickListener;
import app.billing.dispatch.ReportListAdapter;
import app.billing.dispatch.ReportModeListener;
import app.report.mobile.DialogDismissClickListener;
import app.util.AppUtils;
import base.BaseActivity;
import kotlin.jvm.internal.Ref;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** What the report screens share: back to the report home, the bill/mobile search, the Reports button and the replies. */
public abstract class ReportScreenActivity extends BaseActivity {
    /** What a screen does with a reply's body. */
    protected interface Shower<T> {
        /**
         * Runs only for a successful reply with a non-null body.
         */
        void show(T body);
    }

    /** Titles the screen and wires its back, search (ReportModeListener mode; none below 0) and Reports (password case) buttons. */
    protected void setup(String title, int mode, int passwordCase) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // Back goes through the onBackPressed override below, not to the previous screen.
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        // passwordCase reaches showReportPassword unchanged; setup looks up views, so it must run
        // after setContentView.
        findViewById(R.id.btn_reports).setOnClickListener(v -> showReportPassword(passwordCase));
        // With a negative mode the search button gets no listener and does nothing when tapped.
        if (mode >= 0) findViewById(R.id.btn_search).setOnClickListener(v -> showSearch(mode));
    }

    @Override
    public void onBackPressed() {
        // Every report screen returns to HomeReportActivity and finishes itself, whatever screen
        // came before.
        startActivity(new Intent(this, HomeReportActivity.class));
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /** The bill/mobile search dialog, as the report home's; ConfirmClickListener takes the mode as its kind. */
    public void showSearch(int mode) {
        Dialog dialog = new Dialog(this);
        AppUtils.setupWindow(dialog.getWindow(), 0, dialog, R.layout.dialog_search).setLayout(-1, -2);
        AppCompatTextView title = dialog.findViewById(R.id.filter_title);
        RadioButton bill = dialog.findViewById(R.id.bill_option);
        TextInputLayout layout = dialog.findViewById(R.id.search_input_layout);
        TextInputEditText text = dialog.findViewById(R.id.search_input);
        title.setVisibility(View.GONE);
        Ref.ObjectRef<String> filter = new Ref.ObjectRef<>();
        // Starts in bill-number mode, matching the checked bill option; ReportModeListener updates
        // this holder, which ConfirmClickListener also reads.
        filter.element = "0";
        bill.setChecked(true);
        layout.setHint("Bill Number *");
        String prefix = appPreferences.getStr("BILL_PREFIX_TEXT");
        // Prefills the prefix and a dash: a prefix "A" gives "A-". A null or empty prefix leaves
        // the field blank.
        text.setText(prefix == null || prefix.isEmpty() ? "" : prefix + "-");
        // The mobile option stays only when the setting is exactly "1"; null or any other value
        // hides it.
        if (!"1".equals(appPreferences.getStr("MOBILENO_SEARCH_STATUS"))) dialog.findViewById(R.id.mobile_option).setVisibility(View.GONE);
        ((RadioGroup) dialog.findViewById(R.id.search_mode_group)).setOnCheckedChangeListener(
                new ReportModeListener(dialog.findViewById(R.id.search_label), layout, filter, text, this, mode));
        dialog.findViewById(R.id.negative_button).setOnClickListener(new DialogDismissClickListener(dialog, 0));
        // The same mode goes to ConfirmClickListener as its kind.
        dialog.findViewById(R.id.positive_button).setOnClickListener(new ConfirmClickListener(text, filter, this, title, dialog, mode));
        dialog.show();
    }

    /** A request body carrying the user's type, as every report route takes. */
    public static Input request(BaseActivity activity) {
        Input input = new Input();
        // The user type goes in the status field of every report body built here.
        input.setStatus(activity.appPreferences.getStr("USERTYPE"));
        return input;
    }

    public String token() {
        // The auth token passed as the first argument of each report call.
        return appPreferences.getStr("USERTOKEN");
    }

    /** Sends the call; hides progress (if any) on the reply, shows a good body, toasts a refusal or a failure. */
    protected <T> void ask(Call<T> call, View progress, Shower<T> shower) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (progress != null) progress.setVisibility(View.GONE);
                // Both conditions are needed: an unsuccessful call or an empty body falls to the
                // toast.
                if (AppUtils.isSuccessful(call, response) && response.body() != null) {
                    shower.show(response.body());
                } else {
                    // No body message is passed here, so serverMessage works from the response
                    // alone.
                    showToast(new Toast(ReportScreenActivity.this), serverMessage(response, null), ReportScreenActivity.this);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (progress != null) progress.setVisibility(View.GONE);
                // A transport failure always gets the connection message.
                showToast(new Toast(ReportScreenActivity.this), "Please check your internet connection", ReportScreenActivity.this);
            }
        });
    }

    /** Lists rows of text under their totals (activity_sales_report). */
    protected void showRows(List<String> rows, String totals) {
        ((TextView) findViewById(R.id.tv_totals)).setText(rows.isEmpty() ? "No data found" : totals);
        ((ListView) findViewById(R.id.report_rows)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /** Shows a sales report: a row per date, month or employee. */
    protected void showSales(SaleReportOutput out) {
        // A null data list yields no rows, and showRows then shows "No data found".
        List<String> rows = new ArrayList<>();
        if (out.getData() != null) for (SaleReportList r : out.getData())
            rows.add(r.getName() + ": " + r.getOrders() + " orders, total " + r.getTotalAmount() + ", paid " + r.getPaidAmount() + ", balance " + r.getBalanceAmount());
        // The totals come from the reply's own fields, not from summing the rows.
        showRows(rows, "Total " + out.getTotalAmount() + "  Paid " + out.getPaidAmount() + "  Balance " + out.getBalanceAmount());
    }

    /** Fills the adapter with every page of order_list; empty (if any) shows when there are none. */
    public static void loadOrders(BaseActivity activity, ReportListAdapter adapter, int page, View empty) {
        // Built on the given activity's preferences, so callers outside this class can use it too.
        Input input = request(activity);
        // The page number goes out as a string, for example "2" on the second call.
        input.setPage(String.valueOf(page));
        ApiUtils.INSTANCE.getAPIService(activity).getOrderList(activity.appPreferences.getStr("USERTOKEN"), input).enqueue(new Callback<ReportOutput>() {
            @Override
            public void onResponse(Call<ReportOutput> call, Response<ReportOutput> response) {
                ReportOutput body = response.body();
                // Clearing only on page 1 lets later pages append, and keeps a reload from
                // duplicating rows.
                if (page == 1) adapter.items.clear();
                // Items are appended and shown after every page, so the list grows while later
                // pages load.
                if (body != null && body.getData() != null) adapter.items.addAll(body.getData());
                adapter.notifyDataSetChanged();
                // count true means another page follows: the method calls itself with page + 1,
                // one request at a time.
                if (body != null && Boolean.TRUE.equals(body.getCount())) {
                    loadOrders(activity, adapter, page + 1, empty);
                } else if (empty != null) {
                    // The empty view is updated only after the last page, from the total gathered
                    // across pages.
                    empty.setVisibility(adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ReportOutput> call, Throwable t) {
                // A failure ends the chain: rows already loaded stay, and the empty view is left
                // as it was.
                showToast(new Toast(activity), "Please check your internet connection", activity);
            }
        });
    }
}
