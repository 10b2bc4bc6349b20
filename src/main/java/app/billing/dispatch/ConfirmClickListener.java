/*
 * Handles the OK tap of a search dialog that takes either a mobile number or a bill number,
 * switched by the shared filter holder. An empty field gets a toast naming the expected input and
 * leaves the dialog open. A mobile number closes the dialog and replaces the current screen with
 * the mobile-number report. A bill number is sent to searchOrders. Only a successful reply with
 * status true closes the dialog, then either lists the results on the home report (kind 0) or
 * opens the first result's details.
 */
package app.billing.dispatch;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.home.HomeReportActivity;
import com.ginexpos.billing.activity.order.MobileNoReportActivity;
import com.ginexpos.billing.activity.order.OrderDetailsActivity;
import com.ginexpos.billing.activity.order.ReportScreenActivity;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.model.StatusResponse;
import com.google.android.material.textfield.TextInputEditText;

import app.util.AppUtils;
import base.BaseActivity;
import kotlin.jvm.internal.Ref;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * OK of the bill/mobile search dialog. Filter "1" opens the mobile-number report for the number;
 * otherwise the bill is looked up (search_order): kind 0 (report home) lists it on the home, any
 * other kind (a report screen) opens its details. An empty field is refused.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final TextInputEditText input;
    /**
     * Kotlin ref holder shared with the dialog's filter choice and read at tap time, so the latest
     * choice counts.
     */
    public final Ref.ObjectRef<String> filter;
    public final BaseActivity activity;
    /** The dialog's title (its callers hide it). */
    public final AppCompatTextView title;
    public final Dialog dialog;
    public final int kind;

    public ConfirmClickListener(TextInputEditText input, Ref.ObjectRef<String> filter, BaseActivity activity,
                                AppCompatTextView title, Dialog dialog, int kind) {
        this.input = input;
        this.filter = filter;
        this.activity = activity;
        this.title = title;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Comparing with "1".equals makes a null filter count as a bill search instead of
        // throwing.
        boolean mobile = "1".equals(filter.element);
        if (AppUtils.textLength(input) == 0) {
            BaseActivity.showToast(new Toast(activity), mobile ? "Please enter the mobile number" : "Please enter the bill number", activity);
            return;
        }
        // Read only after the field is known to be non-empty; String.valueOf turns a null Editable
        // into text rather than failing.
        String text = String.valueOf(input.getText()).trim();
        ApiUtils.INSTANCE.hideKeyboard(activity);
        if (mobile) {
            dialog.dismiss();
            open(new Intent(activity, MobileNoReportActivity.class).putExtra("mobile_no", text));
            return;
        }
        // Starts from the request that ReportScreenActivity.request builds for this activity, then
        // sets the bill number on it, so the rest of that request goes along unchanged.
        Input request = ReportScreenActivity.request(activity);
        request.setBill_no(text);
        ApiUtils.INSTANCE.getAPIService(activity).searchOrders(activity.appPreferences.getStr("USERTOKEN"), request)
                .enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                        StatusResponse body = response.body();
                        // An unsuccessful call, a missing body or a status other than true shows
                        // the server's message and keeps the dialog open so the number can be
                        // corrected.
                        if (!AppUtils.isSuccessful(call, response) || body == null || !Boolean.TRUE.equals(body.getStatus())) {
                            BaseActivity.showToast(new Toast(activity), BaseActivity.serverMessage(response, body == null ? null : body.getMessage()), activity);
                            return;
                        }
                        dialog.dismiss();
                        if (kind == 0) {
                            ((HomeReportActivity) activity).showReports(body.getData());
                        } else {
                            // Opens only the first match, which needs data to hold at least one
                            // entry whenever status is true, or get(0) throws.
                            open(new Intent(activity, OrderDetailsActivity.class).putExtra("order_id", String.valueOf(body.getData().get(0).getId())));
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusResponse> call, Throwable t) {
                        BaseActivity.showToast(new Toast(activity), "Please check your internet connection", activity);
                    }
                });
    }

    /**
     * Order matters: the next screen is started and this one finished before
     * overridePendingTransition, which applies to the transition just begun.
     */
    private void open(Intent intent) {
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.end_activity, R.anim.start_activity);
    }
}
