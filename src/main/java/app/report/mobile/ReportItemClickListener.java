/*
 * Handles a tap on one report row in one of two modes chosen by kind: kind 0 shows the progress
 * layout and requests that order's list, and any other kind asks the server to delete the order.
 * Both modes first dismiss the dialog if it is showing, then read the row's order id from the
 * adapter's items at the stored position. Both send the user type and token from the activity's
 * preferences. The reply goes to a ReportResponseCallback, with kind 1 for the list request and
 * kind 0 for the delete, so the two classes must agree on those codes.
 */
package app.report.mobile;

import android.app.Dialog;
import android.view.View;

import app.api.BillingApi;
import app.billing.dispatch.ReportListAdapter;

import com.ginexpos.billing.activity.order.MobileNoReportActivity;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.model.InputField;
import com.ginexpos.billing.model.ReportList;
import com.ginexpos.billing.service.AppPreferences;

import java.util.List;

import databinding.ActivityReportBinding;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;

public final class ReportItemClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final MobileNoReportActivity activity;
    public final ReportListAdapter adapter;
    /**
     * Index into adapter.items, read only when the click happens; if the list has shrunk below it
     * by then, List.get throws IndexOutOfBoundsException.
     */
    public final int position;
    /**
     * Selects the action: 0 loads the order list, and any other value deletes the order.
     */
    public final int kind;

    public ReportItemClickListener(Dialog dialog, MobileNoReportActivity activity,
                                   ReportListAdapter adapter, int position, int kind) {
        this.dialog = dialog;
        this.activity = activity;
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                if (dialog.isShowing()) dialog.dismiss();
                List<ReportList> items = (List<ReportList>) adapter.items;
                ReportList item = items.get(position);
                Intrinsics.checkNotNull(item);
                Integer orderId = item.getId();
                ActivityReportBinding binding = activity.activityReportBinding;
                if (binding != null) {
                    binding.progressLayout.setVisibility(View.VISIBLE);
                } else {
                    // The helper throws when the binding was never set, so the throw after it is
                    // not reached but lets Java see that the branch ends.
                    Intrinsics.throwUninitializedPropertyAccessException("activityReportBinding");
                    throw null;
                }
                // Exceptions while building or queuing the request, such as a null preferences
                // object or order id, go to onRequestFailed; network errors arrive later in the
                // callback's onFailure.
                try {
                    Input input = new Input();
                    AppPreferences preferences = activity.preferences;
                    Intrinsics.checkNotNull(preferences);
                    input.setStatus(preferences.getStr("USERTYPE"));
                    Intrinsics.checkNotNull(orderId);
                    // The id is sent as decimal text; for example, 42 becomes "42".
                    input.setOrder_id(String.valueOf(orderId.intValue()));
                    BillingApi apiService = ApiUtils.INSTANCE.getAPIService(activity);
                    AppPreferences preferences2 = activity.preferences;
                    Intrinsics.checkNotNull(preferences2);
                    // Kind 1 makes the callback fill the report list from the reply.
                    apiService.getOrderList(String.valueOf(preferences2.getStr("USERTOKEN")), input)
                            .enqueue(new ReportResponseCallback(activity, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.onRequestFailed();
                }

                break;
            // This path shows no progress layout and has no try block, so an exception here
            // propagates out of onClick.
            default:
                if (dialog.isShowing()) dialog.dismiss();

                items = (List<ReportList>) adapter.items;
                item = items.get(position);
                Intrinsics.checkNotNull(item);
                orderId = item.getId();

                int reportType = MobileNoReportActivity.reportType;
                InputField inputField = new InputField();
                // String.valueOf on the boxed Integer yields "null" for a null id instead of
                // throwing as the kind 0 path does.
                inputField.setOrder_id(String.valueOf(orderId));

                AppPreferences preferences3 = activity.preferences;
                Intrinsics.checkNotNull(preferences3);
                inputField.setStatus(String.valueOf(preferences3.getStr("USERTYPE")));
                BillingApi apiService2 = ApiUtils.INSTANCE.getAPIService(activity);
                AppPreferences preferences4 = activity.preferences;
                Intrinsics.checkNotNull(preferences4);
                Call call = apiService2.deleteOrder(String.valueOf(preferences4.getStr("USERTOKEN")), inputField);
                Intrinsics.checkNotNull(call);
                // Kind 0 makes the callback treat the reply as a delete and open the home report
                // screen on success.
                call.enqueue(new ReportResponseCallback(activity, 0));
        }

    }
}
