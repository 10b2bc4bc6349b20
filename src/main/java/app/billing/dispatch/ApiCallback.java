/*
 * Routes a StatusResponse reply to one of two screens, chosen by the kind fixed at construction.
 * Kind 1 toasts a message on a BaseActivity target. Kind 9 hands the call and response to
 * OrderDetailsActivity.answered with false, and on failure calls onRequestFailed. Any other kind
 * does nothing in either handler. The target must be of the class its kind casts to, or the cast
 * throws ClassCastException when the reply arrives.
 */
package app.billing.dispatch;

import android.widget.Toast;

import com.ginexpos.billing.model.StatusResponse;

import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for a StatusResponse whose handling kind picks: 1 an order list's upload
 * (target the order screen), 9 the order payment update (target OrderDetailsActivity, arg
 * the order id).
 */
public final class ApiCallback implements Callback<StatusResponse> {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ApiCallback(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Takes target before kind, the reverse of the main constructor, and leaves arg null.
     */
    public ApiCallback(Object target, int kind) {
        this(kind, target, null);
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        switch (kind) {
            case 1: {
                // The order upload's reply: the server's message, yes or no.
                BaseActivity activity = (BaseActivity) target;
                StatusResponse body = response.body();
                // The body is null on a reply without one, so null is passed in place of its
                // message rather than dereferencing it.
                BaseActivity.showToast(new Toast(activity), BaseActivity.serverMessage(response, body == null ? null : body.getMessage()), activity);
                break;
            }
            case 9:
                ((com.ginexpos.billing.activity.order.OrderDetailsActivity) target).answered(call, response, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable t) {
        switch (kind) {
            case 1:
                // This toast is for no reply at all; a reply of any status takes the onResponse
                // path instead.
                BaseActivity.showToast(new Toast((BaseActivity) target), "Please check your internet connection", (BaseActivity) target);
                break;
            case 9:
                ((com.ginexpos.billing.activity.order.OrderDetailsActivity) target).onRequestFailed();
                break;
            default:
                break;
        }
    }
}
