/*
 * Runs one of three order actions from OrderDetailsActivity, chosen by a code: 0 sends an order
 * payment update, 1 deletes the order, and any other code resets local cart and customer state and
 * opens EditOrderActivity for the same order. Both network actions build a request from the
 * activity's order id and the stored "USERTYPE" preference, and authorize it with the stored
 * "USERTOKEN". They enqueue the request through Retrofit, so the reply arrives later in a callback
 * that holds the activity. The dialog is closed if showing in every branch, without waiting for
 * any reply.
 */
package app.report.mobile;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ginexpos.billing.activity.home.cart.EditOrderActivity;
import com.ginexpos.billing.activity.order.OrderDetailsActivity;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.InputField;
import com.ginexpos.billing.model.UpdateOrderInput;
import com.ginexpos.billing.service.AppPreferences;

import app.api.BillingApi;
import app.billing.dispatch.ApiCallback;
import databinding.ActivityOrderDetailsBinding;
import dialogs.CartDatabase;
import app.callbacks.RequestCallback;

import retrofit2.Call;

public final class OrderDetailsActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Dialog dialog;
    public final OrderDetailsActivity activity;

    /**
     * The two-argument constructor fixes the code at 1, so its clicks delete the order.
     */
    public OrderDetailsActionClickListener(Dialog dialog, OrderDetailsActivity activity) {
        this.actionType = 1;
        this.dialog = dialog;
        this.activity = activity;
    }

    public OrderDetailsActionClickListener(OrderDetailsActivity activity, Dialog dialog, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.actionType) {
            case 0: {
                final String id = this.activity.orderId;
                final ActivityOrderDetailsBinding orderBinding = this.activity.binding;
                // The loading view is made visible before the request is built; this listener
                // never hides it again.
                orderBinding.loadingView.setVisibility(View.VISIBLE);
                try {
                    final UpdateOrderInput requestbody = new UpdateOrderInput();
                    requestbody.setOrder_id(id.toString());
                    final AppPreferences statusPreferences = this.activity.preferences;
                    requestbody.setStatus(statusPreferences.getStr("USERTYPE"));
                    final ApiUtils apiUtils = ApiUtils.INSTANCE;
                    final OrderDetailsActivity orderActivity = this.activity;
                    final BillingApi api = apiUtils.getAPIService(orderActivity);
                    final AppPreferences tokenPreferences = this.activity.preferences;
                    final Call updateCall = api.updateOrderPayment(String.valueOf(tokenPreferences.getStr("USERTOKEN")), requestbody);
                    // enqueue returns at once; ApiCallback receives code 9, the activity and the
                    // order id to handle the reply.
                    updateCall.enqueue(new ApiCallback(9, this.activity, id));
                }
                catch (Exception e) {
                    // Any exception while building or enqueuing the request ends up here and
                    // reports failure through the activity. The dialog below is still closed
                    // afterwards.
                    e.printStackTrace();
                    this.activity.onRequestFailed();
                }

                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                break;
            }
            case 1: {
                // Unlike case 0, the dialog closes before the request is built, and this branch
                // has no catch, so an exception here propagates out of onClick.
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }

                final String orderId = activity.orderId;
                InputField input = new InputField();
                input.setOrder_id(orderId);
                AppPreferences preferences = activity.preferences;
                input.setStatus(String.valueOf(preferences.getStr("USERTYPE")));

                BillingApi apiService = ApiUtils.INSTANCE.getAPIService(activity);
                AppPreferences prefs = activity.preferences;
                Call deleteCall = apiService.deleteOrder(String.valueOf(prefs.getStr("USERTOKEN")), input);

                // Code 2 selects how RequestCallback treats the delete reply for this activity.
                RequestCallback callback = new RequestCallback(2, activity);
                deleteCall.enqueue(callback);
                break;
            }
            default: {
                CartDatabase loadingDialog = activity.loadingDialog;
                // Before the edit screen starts, the cart store is emptied and the four customer
                // and order keys are set to empty strings. The order to edit travels in the intent
                // extra instead.
                loadingDialog.clearCart();

                AppPreferences pref1 = activity.preferences;
                pref1.setStr("customer_name", "");

                AppPreferences pref2 = activity.preferences;
                pref2.setStr("customer_number", "");

                AppPreferences pref3 = activity.preferences;
                pref3.setStr("customer_address", "");

                AppPreferences pref4 = activity.preferences;
                pref4.setStr("ORDER_ID", "");

                Intent intent = new Intent(activity, EditOrderActivity.class);
                // toString() throws NullPointerException if the activity's order id is null,
                // before the activity is started.
                intent.putExtra("order_id", activity.orderId.toString());
                activity.startActivity(intent);

                // Close dialog if needed
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }
}
