package app.billing.dispatch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for a StatusResponse whose handling kind picks: 1 the sub-category order upload
 * (target SubCategorySequenceList), 9 the order payment update (target OrderDetailsActivity, arg
 * the order id).
 */
public final class ApiCallback implements Callback {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ApiCallback(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    public ApiCallback(Object target, int kind) {
        this(kind, target, null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 1:
                break;
            case 9:
                ((com.ginexpos.billing.activity.order.OrderDetailsActivity) target).answered(call, response, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 1:
                break;
            case 9:
                ((com.ginexpos.billing.activity.order.OrderDetailsActivity) target).onRequestFailed();
                break;
            default:
                break;
        }
    }
}
